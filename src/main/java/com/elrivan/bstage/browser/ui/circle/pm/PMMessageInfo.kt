/*
 * Fetches the messages of one offline room for either the host or the participant side. A
 * two-argument handler reports the result: the data with null on success, or null with the error
 * text on failure.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.callback.PrivateMessageTwoArgHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun PrivateMessageViewModel.getPMMessageInfo(
    isHost: Boolean,
    item: BookMarkViewItem,
    circleId: String,
    roomId: String,
    callback: PrivateMessageTwoArgHandler,
) {
    val role = if (isHost) "hosts" else "participants"
    val path = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/${circleId}/offline-rooms/rooms/${roomId}/${role}/messages")
    when (val result = safeApiCall { api.getCirclePrivateMessageItem(path) }) {
        is ApiResult.Success -> callback.invoke(result.data, null)

        is ApiResult.Error -> {
            errorMessage.postValue(BaseViewModel.errorMessageOf(result.code))
            // Unlike the theme lookups, a failure also reaches the callback, after errorMessage is
            // posted, so the caller gets both the shared message and the raw one.
            callback.invoke(null, result.message)
        }
    }
}
