/*
 * Builds the REST service and posts the JSON object as the body to the given full URL.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.google.gson.JsonObject
import retrofit2.Response

internal suspend fun circleChangeModeResult(
    path: String,
    jsonElement: JsonObject
): Response<CircleBaseResponseData> = RestApiServiceFactory.build().postCircleJsonCommand(path, jsonElement)
