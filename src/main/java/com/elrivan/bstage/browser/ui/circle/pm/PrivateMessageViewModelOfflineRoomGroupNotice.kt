/*
 * Loads the pinned notice of a circle's offline room group and passes it to callback.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getOfflineRoomGroupNotice(
    cleanUrl: BookMarkViewItem,
    circleId: String,
    callback: (OfflineRoomGroupNoticeResponseData?) -> Unit,
) {
    // The pinned path takes no notice id; the detail request in this package puts a noticeId in
    // this position.
    val offlineRoomGroupDetail = Extension.buildRestUrl(
        cleanUrl.url,
        "/svc/live-streaming/mapi/v2/circles/$circleId/notices/pinned",
    )
    val result = safeApiCall({ com.google.protobuf.AppHelpers.restService(Unit).getOfflineRoomGroupNotice(offlineRoomGroupDetail) })
    // Unlike the media requests, an error here leaves callback uncalled, so callers only ever see
    // successful results.
    when (result) {
        is ApiResult.Success -> {
            callback.invoke(result.data)
        }

        is ApiResult.Error -> {
        }
    }
}
