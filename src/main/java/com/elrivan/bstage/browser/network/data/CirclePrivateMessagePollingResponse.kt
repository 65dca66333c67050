/*
 * Carries one private-message poll result: message totals, the polled messages, an optional
 * bookmark id and optional live-room state.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CirclePrivateMessagePollingResponse(
    val circleLive: CircleLiveData?,
    val numberOfTotalMessages: Long,
    @SerializedName(value = "polledMessages", alternate = ["polledHostMessages", "polledUserInboxMessages", "polledThreadMessages"])
    val polledMessages: CirclePrivateMessageResponse,
    val bookmarkedMessageId: String? = null,  /* nullable */
    val numberOfTotalMessagesWithoutHidden: Long?  /* nullable */
) {
    @Keep
    data class CircleLiveData(
        val liveStatus: String?,  /* nullable */
        val liveRoomId: String?,  /* nullable */
        val lastRoomCreatedAt: String?,  /* nullable */
        val lastRoomEndedAt: String?  /* nullable */
    )
}
