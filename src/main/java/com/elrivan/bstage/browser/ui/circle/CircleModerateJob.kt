/*
 * Posts a moderation action of the given type against a user in a circle room's chat. On success
 * the response is logged, and on error a message mapped from the response code is shown through
 * the view model.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

suspend fun circleModerateJob(
    bookMarkItem: BookMarkViewItem,
    roomId: String,
    chatId: String,
    userId: String,
    type: String,
    viewModel: CircleViewModel
) {
    val queryUrl = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/moderate"
    val urlPath = Extension.buildRestUrl(bookMarkItem.url, queryUrl)
    val queryMap = HashMap<String, String?>()
    queryMap["chatId"] = chatId
    queryMap["userId"] = userId
    queryMap["type"] = type
    // The seconds key is added explicitly with a null value rather than left out, so postFormJson
    // receives four keys.
    queryMap["seconds"] = null
    val response = safeApiCall {
        CircleRestApi.getInstance().api.postFormJson(urlPath, queryMap)
    }
    when (response) {
        is ApiResult.Success -> {
            val data = response.data
            Extension.logScreenWithReset("circleModerate = $data")
        }
        is ApiResult.Error -> {
            viewModel.errorHandler.showError(BaseViewModel.errorMessage(response.code))
        }
    }
}
