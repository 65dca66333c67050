/*
 * Requests one page of private circle history from the given URL, passing the optional token and a
 * fixed page size of 30.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryResponseData
import retrofit2.Response

internal suspend fun fetchPrivateHistoryPage(service: RestApiService, url: String, token: String?): Response<CircleHistoryResponseData> {
    return service.getCircleHistoryPage(url, token, 30)
}
