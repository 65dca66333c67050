/*
 * Builds the REST URL for a single circle item under an offline-room message, fetches it through
 * fetchCircleHistoryItem wrapped in safeApiCall, and delivers the item to the callback, or null on
 * failure.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadCircleHistoryDetail(
    isHost: Boolean,
    history: BookMarkViewItem,
    circleId: String,
    messageId: String,
    circleItemId: String,
    onResult: (CircleHistoryItem?) -> Unit
) {
    // Hosts and participants read from different path segments, and isHost picks which one is
    // used.
    val offlineRooms = if (isHost) "hosts" else "participants"
    // For circleId c1, message m1 and item i1, the path ends in
    // /circles/c1/offline-rooms/hosts/messages/m1/circle-items/i1 before it is resolved against
    // history.url.
    val itemDetailUrl = Extension.buildRestUrl(
        history.url,
        StringBuilder("/svc/live-streaming/mapi/v2/circles/").append(circleId)
            .append("/offline-rooms/").append(offlineRooms).append("/messages/").append(messageId)
            .append("/circle-items/").append(circleItemId).toString()
    )
    when (val itemDetailResult = safeApiCall { fetchCircleHistoryItem(itemDetailUrl) }) {
        is ApiResult.Success -> {
            onResult(itemDetailResult.data)
        }
        is ApiResult.Error -> {
            // The callback gets no error code, so a failure reaches it only as null.
            onResult(null)
        }
    }
}
