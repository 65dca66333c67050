/*
 * Fetches one circle history item from a complete detail URL through the shared REST service and
 * returns the raw Retrofit Response.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import retrofit2.Response

internal suspend fun fetchCircleHistoryItem(itemDetailUrl: String): Response<CircleHistoryItem> {
    // Obtains the shared RestApiService
    return com.google.protobuf.AppHelpers.restService(Unit).getCircleHistoryItem(itemDetailUrl, "Widevine")
}
