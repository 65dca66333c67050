/*
 * Builds the REST service and posts the form map to the given full URL, returning the Retrofit
 * response.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import retrofit2.Response
import java.util.HashMap

internal suspend fun circleCallbackResult(
    path: String,
    postData: HashMap<String, String>
): Response<CircleBaseResponseData> = RestApiServiceFactory.build().postCircleFormCommand(path, postData)
