/*
 * Requests download URLs for the offline-room media messages listed in downloadList within one
 * circle, and passes the server's reply to callback.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getMediaFileDownUrls(
    cleanUrl: BookMarkViewItem,
    circleId: String,
    downloadList: ArrayList<String>,
    callback: (ArrayList<*>?) -> Unit,
) {
    val mediaDownloadUrl = Extension.buildRestUrl(
        cleanUrl.url,
        "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-messages/media-messages/downloads",
    )
    val result = safeApiCall { com.google.protobuf.AppHelpers.restService(Unit).getOfflineRoomMediaMessages(mediaDownloadUrl, downloadList) }
    when (result) {
        is ApiResult.Success -> {
            callback.invoke(result.data)
        }

        is ApiResult.Error -> {
            // Errors reach the caller only as null, so callback must treat null as a failed
            // request rather than as an empty list.
            callback.invoke(null)
        }
    }
}
