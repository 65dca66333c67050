/*
 * Sends a question to one ask-anything item, posting message and removeSuffixText as form fields
 * and reading the reply as a string. callback gets null on success and the ApiResult.Error on
 * failure, which is the reverse of the close and finish calls.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.askhandlers.SheetAskSendHandler
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun CircleViewModel.setCircleAskQuestion(
    item: BookMarkViewItem,
    roomId: String,
    askId: String,
    message: String,
    removeSuffixText: String,
    callback: SheetAskSendHandler
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/$askId/question"
    )
    val params = hashMapOf<String, String>()
    params[Constants.Key.sdkConstants.messageKey] = message
    params[Constants.Key.sdkConstants.gradientImageKey] = removeSuffixText
    // The response body is not used, so only success or failure reaches callback.
    when (val result = safeApiCall { RestApiService.getInstance().postMapForString(url, params) }) {
        is ApiResult.Success -> callback.invoke(null)
        is ApiResult.Error -> callback.invoke(result)
    }
}
