/*
 * Carries one circle room from the network layer as a serializable data object. Two computed
 * properties derive their values from other fields instead of returning only what was stored.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.network.data.CircleRoomInfoResponseData.Chat
import com.elrivan.bstage.browser.network.data.CircleRoomInfoResponseData.Creator
import com.elrivan.bstage.browser.network.data.CircleRoomInfoResponseData.Live
import com.elrivan.bstage.browser.network.data.CircleRoomInfoResponseData.RoomSyncDocument
import java.io.Serializable

@Keep
data class LiveCirclesRoomDataItem(
    val chat: Chat,
    val creatorType: String,
    val creator: Creator,
    val id: String,
    val lives: List<Live>,
    val mode: String,
    val roomSyncDocument: RoomSyncDocument?,
    val status: String,
    val title: String,
    val theme: String?,
    val isSubscribe: Boolean,
    val isLive: Boolean,
    val liveRoomId: String?,
    val liveStatus: String?,
    val privateMessageEnabledAt: String?,
    val latestOfflineRoomMessage: LatestOfflineRoomMessage?
) : Serializable {
    // privateMessageEnabledAt 값이 있으면 항상 true
    var hasPrivateMessage = false
        get() {
            // Any non-null timestamp, even an empty string, forces true whatever value was
            // assigned.
            if (privateMessageEnabledAt != null) {
                return true
            }
            // Without a timestamp, the last assigned value is returned, which is false by default.
            return field
        }

    // 기본값은 공백, 비어 있으면 creator의 id를 사용
    val creatorId: String = ""
        get() {
            return if (!field.isNullOrEmpty()) field else creator.id
        }
}
