/*
 * Puts a translation body to the url and returns the raw api result, without safeApiCall or error
 * posting.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.google.gson.JsonObject

internal suspend fun PrivateMessageViewModel.getPMMessageTranslateResult(url: String, body: JsonObject) = api.putCirclePrivateMessageTranslate(url, body)
