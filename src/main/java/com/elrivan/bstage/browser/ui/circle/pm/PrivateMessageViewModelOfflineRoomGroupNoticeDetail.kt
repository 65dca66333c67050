/*
 * Loads one notice of a circle, chosen by noticeId, and passes its detail to callback.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeDetailResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getOfflineRoomGroupNoticeDetail(
    cleanUrl: BookMarkViewItem,
    circleId: String,
    noticeId: String,
    callback: (OfflineRoomGroupNoticeDetailResponseData?) -> Unit,
) {
    // This is the same circle notices path as the pinned lookup, with noticeId in place of pinned.
    val offlineRoomGroupDetail = Extension.buildRestUrl(cleanUrl.url, "/svc/live-streaming/mapi/v2/circles/$circleId/notices/$noticeId")
    val result = safeApiCall { com.google.protobuf.AppHelpers.restService(Unit).getOfflineRoomGroupNoticeDetail(offlineRoomGroupDetail) }
    // Only success calls callback; an error is dropped, so callback may never run.
    when (result) {
        is ApiResult.Success -> {
            callback.invoke(result.data)
        }

        is ApiResult.Error -> {
        }
    }
}
