/*
 * Fetches one page of a host thread's private messages and posts it to mediaList, keyed by
 * threadKey. On an API error it posts a null payload and an error event instead. Unlike
 * getPMThreadNewList, it keeps the items in the order the response gives them and does not change
 * isSending.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getPMThreadList(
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
                    AesUtil.getInstance()
                        .decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev",
                    30
                )
            }
            if (result is ApiResult.Success) {
                // If the success carries null data, the posted pair still holds threadKey, with
                // null as its second value.
                mediaList.postValue(Pair(threadKey, result.data))
            } else if (result is ApiResult.Error) {
                mediaList.postValue(Pair(threadKey, null))
                errorEvent.postValue(
                    BaseViewModel.toErrorEvent(result.code)
                )
            }

    }
}
