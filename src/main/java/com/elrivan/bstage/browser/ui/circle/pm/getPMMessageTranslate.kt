/*
 * Sends a translation request for one offline-room message in a circle and reports the outcome
 * through callback. The callback gets the response data on success or null on any API error, and
 * it is invoked exactly once for each call.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject

internal suspend fun getPMMessageTranslate(
    item: BookMarkViewItem,
    circleId: String,
    messageId: String,
    languageCode: String?,
    callback: androidx.lifecycle.a_2
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/messages/$messageId/translate"
    )
    val json = JsonObject()
    // A null languageCode sends an empty JSON object with no languageCode field.
    languageCode?.let { json.addProperty("languageCode", it) }
    val result = safeApiCall { com.google.protobuf.AppHelpers.restService(Unit).putCirclePrivateMessageTranslate(url, json) }
    when (result) {
        is ApiResult.Success -> callback.invoke(result.data)
        is ApiResult.Error -> callback.invoke(null)
    }
}
