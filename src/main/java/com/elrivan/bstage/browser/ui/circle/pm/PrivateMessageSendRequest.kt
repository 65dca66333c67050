/*
 * Wraps the service's private-message POST of a JSON body to a URL as a suspend call, returning
 * whatever the service returns.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.RestApiService
import com.google.gson.JsonObject

internal class PrivateMessageSendRequest(
    private val url: String,
    private val body: JsonObject,
) {
    suspend operator fun invoke() =
        RestApiService.getInstance().postCirclePrivateMessage(url, body)
}
