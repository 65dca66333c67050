/*
 * Fetches one page of a circle's media messages and passes it to callback. isJoin picks the
 * endpoint: true reads the hosts' offline-room media messages, false reads the offline-room inbox
 * media messages. Both use the same request with read status, notification flag, cursor and page
 * size.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getMediaList(
    cleanUrl: BookMarkViewItem,
    circleId: String?,
    isJoin: Boolean,
    cursor: String?,
    readStatus: String?,
    canReceiveNotifications: Boolean?,
    pageSize: Int,
    callback: (CirclePrivateMessageResponse?) -> Unit,
) {
    val mediaMessagePath =
        if (isJoin) {
            "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-messages/hosts/media-messages"
        } else {
            "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-inbox-messages/media-messages"
        }
    val url = Extension.buildRestUrl(cleanUrl.url, mediaMessagePath)
    // cursor and pageSize pass through unchanged, so the caller drives paging by passing back the
    // cursor it holds.
    val result = safeApiCall {
        com.google.protobuf.AppHelpers.restService(Unit).getCirclePrivateMessagesCentered(
            url,
            readStatus,
            canReceiveNotifications,
            cursor,
            pageSize,
        )
    }
    when (result) {
        is ApiResult.Success -> {
            val data = result.data
            callback.invoke(data)
        }

        is ApiResult.Error -> {
            // On any error, callback receives null instead of a response page.
            callback.invoke(null)
        }
    }
}
