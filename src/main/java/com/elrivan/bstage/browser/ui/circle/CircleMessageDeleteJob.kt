/*
 * Deletes one chat message in a circle room by posting the message text to a path built from the
 * room, chat and message ids. On success the response is only logged. On error the response code
 * is mapped through BaseViewModel.errorMessage and shown by the view model's error handler.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

suspend fun circleMessageDeleteJob(
    bookMarkItem: BookMarkViewItem,
    roomId: String,
    chatId: String,
    messageId: String,
    message: String,
    viewModel: CircleViewModel
) {
    val queryUrl = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/chats/${chatId}/messages/${messageId}/delete"
    val urlPath = Extension.buildRestUrl(bookMarkItem.url, queryUrl)
    val queryMap = HashMap<String, String?>()
    // The map holds a single entry, keyed "message".
    queryMap["message"] = message
    val response = safeApiCall {
        CircleRestApi.getInstance().api.postMapForJsonResult(urlPath, queryMap)
    }
    when (response) {
        is ApiResult.Success -> {
            val data = response.data
            Extension.logScreenWithReset("circleMessageDelete = $data")
        }
        is ApiResult.Error -> {
            viewModel.errorHandler.showError(BaseViewModel.errorMessage(response.code))
        }
    }
}
