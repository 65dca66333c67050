/*
 * Loads one page of a circle's offline-room private messages and publishes it to the view model's
 * LiveData. The hosts or participants endpoint is chosen from isHost, and on success the items are
 * sorted newest first before posting. On error the function posts a null payload and an error
 * event instead. In both cases isSending is reset to false and onComplete reports success as true
 * or false.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun getPMNewList(
    isHost: Boolean,
    item: BookMarkViewItem,
    circleId: String,
    viewModel: PrivateMessageViewModel,
    threadKey: String,
    onComplete: ((Boolean) -> Unit)?,
    pageToken: String?,
    cursor: String?
) {
    with(viewModel) {
            // For example, isHost = true builds the path .../offline-rooms/hosts/messages.
            val dataType = if (isHost) "hosts" else "participants"
            val url = Extension.buildRestUrl(
                item.url,
                "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/$dataType/messages"
            )

            val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit).getCirclePrivateMessagesTranslated(
                    url,
                    threadKey,
                    pageToken,
                    false,
                    30,
                    cursor
                )
            }
            if (result is ApiResult.Success) {
                val items = result.data?.items
                // Sorting is skipped for a null list or a list with one item; sortByDescending
                // reorders the list in place, so the posted data carries the new order.
                if (items != null && items.size > 1) {
                    items.sortByDescending { it.writtenAt }
                }
                // postValue can be called from any thread. The page is paired with threadKey, and
                // on success the page may itself be null if the data was null.
                mediaFileDownUrl.postValue(Pair(threadKey, result.data))
                isSending.postValue(false)

                // onComplete runs after the posts are queued, but postValue delivers on the main
                // thread later, so observers may not have received the value yet.
                onComplete?.invoke(true)
            } else if (result is ApiResult.Error) {
                mediaFileDownUrl.postValue(Pair(threadKey, null))
                isSending.postValue(false)
                errorEvent.postValue(
                    BaseViewModel.toErrorEvent(result.code)
                )

                onComplete?.invoke(false)
            }

    }
}
