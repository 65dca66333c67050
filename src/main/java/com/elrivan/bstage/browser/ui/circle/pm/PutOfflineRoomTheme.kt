/*
 * Sends a string map as a PUT with putJsonMap and returns the unwrapped response.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import retrofit2.Response

suspend fun putOfflineRoomThemeRequest(
    url: String,
    params: HashMap<String, String>
): Response<String> {
    return com.google.protobuf.AppHelpers.restService(Unit).putJsonMap(url, params)
}
