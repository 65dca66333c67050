/*
 * Posts the map body to the given URL and returns the raw Retrofit response, leaving status
 * handling to the caller.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.RestApi
import com.google.gson.JsonObject
import retrofit2.Response

internal suspend fun setCircleAskAnsweringResult(newUrl: String, body: HashMap<String, Any>, ): Response<JsonObject> =
    RestApi.getInstance().delegate.getApi().postMapForJsonRequest(newUrl, body)
