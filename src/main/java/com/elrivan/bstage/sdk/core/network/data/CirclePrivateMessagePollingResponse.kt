/*
 * Wraps one polling result: optional live-room data, total message counts, the polled messages and
 * an optional bookmarked message ID. Gson fills polledMessages from the polledMessages key or from
 * any one of three alternate keys.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CirclePrivateMessagePollingResponse(
    val circleLive: CircleLiveData?,
    val numberOfTotalMessages: Long,
    @SerializedName(
        value = "polledMessages",
        alternate = ["polledHostMessages", "polledUserInboxMessages", "polledThreadMessages"]
    )
    val polledMessages: CirclePrivateMessageResponse,
    val bookmarkedMessageId: String? = null,
    val numberOfTotalMessagesWithoutHidden: Long?,) {

    /**
     * Live room status and room ID, with created and ended times kept as raw strings; every field
     * may be null.
     */
    @Keep
    data class CircleLiveData(
        val liveStatus: String?,
        val liveRoomId: String?,
        val lastRoomCreatedAt: String?,
        val lastRoomEndedAt: String?,
    )
}
