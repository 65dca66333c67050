/*
 * Posts an answer to one question in a circle room's ask-anything session. The callback receives
 * the response data on success, or null on any error.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun setCircleAskAnswer(
    item: BookMarkViewItem,
    roomId: String,
    anythingId: String,
    questionId: String,
    message: String,
    type: String,
    callback: (result: Any?) -> Unit
) {
    with(Extension) {
        // The IDs are appended as given, with no encoding. For example, room r1, anything a2 and
        // question q3 give
        // /svc/live-streaming/mapi/v2/circle/rooms/r1/ask-anything/a2/questions/q3/answer.
        val newUrl = item.url.buildRestUrl(
            StringBuilder().apply {
                append("/svc/live-streaming/mapi/v2/circle/rooms/")
                append(roomId)
                append("/ask-anything/")
                append(anythingId)
                append("/questions/")
                append(questionId)
                append("/answer")
            }.toString()
        )
        val body = HashMap<String, Any>()
        body[Constants.Key.sdkConstants.messageKey] = message
        // The type argument is sent under the gradientImageKey constant.
        body[Constants.Key.sdkConstants.gradientImageKey] = type

        when(val response = safeApiCall { RestApi.getInstance().delegate.getApi().postMapForJsonBody(newUrl, body)}){
            is ApiResult.Success -> {
                callback(response.data)
            }
            is ApiResult.Error -> callback(null)
        }
    }
}
