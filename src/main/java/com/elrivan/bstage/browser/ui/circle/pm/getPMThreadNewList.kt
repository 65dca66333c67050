/*
 * Fetches a page of a host thread's private messages from the same endpoint as getPMThreadList,
 * always passing false for the boolean argument. The items are sorted newest first by writtenAt
 * and posted to mediaFileDownUrl, keyed by threadKey. Errors post a null payload plus an error
 * event, and no completion callback or isSending update happens here.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getPMThreadNewList(
    item: BookMarkViewItem,
    circleId: String,
    threadId: String,
    viewModel: PrivateMessageViewModel,
    threadKey: String,
    pageToken: String?
) {
    with(viewModel) {
            val url = Extension.buildRestUrl(
                item.url,
                "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/hosts/messages/$threadId"
            )

            val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit).getCirclePrivateMessages(
                    url,
                    threadKey,
                    pageToken,
                    false,
                    30
                )
            }
            if (result is ApiResult.Success) {
                val items = result.data?.items
                // Lists with zero or one item are left alone. For example, writtenAt values 1, 3,
                // 2 become 3, 2, 1, and the reordered list is the one that gets posted.
                if (items != null && items.size > 1) {
                    items.sortByDescending { it.writtenAt }
                }
                mediaFileDownUrl.postValue(Pair(threadKey, result.data))
            } else if (result is ApiResult.Error) {
                // Observers of mediaFileDownUrl receive a null page for this threadKey rather than
                // no update at all.
                mediaFileDownUrl.postValue(Pair(threadKey, null))
                errorEvent.postValue(
                    BaseViewModel.toErrorEvent(result.code)
                )
            }

    }
}
