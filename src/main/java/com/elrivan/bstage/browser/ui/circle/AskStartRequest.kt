/*
 * Posts the given key-value map to a room's ask-anything start URL through the shared RestApi
 * client and returns the Retrofit response unchanged for the caller to inspect.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import retrofit2.Response
import java.util.HashMap

internal suspend fun askStartRequest(
    roomUrl: String,
    map: HashMap<String, String>
): Response<AskAnythingStarUserSummaryResponse> {
    return RestApi.getInstance().delegate.api.postAskAnythingStarUserSummary(roomUrl, map)
}
