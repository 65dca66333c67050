/*
 * Fetches the list of live circles from the bookmark's host and hands the parsed CircleApiResponse
 * to the callback, or null on any error. The request itself is made by the view model's
 * getLiveCirclesResult, which receives only the URL.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun CircleViewModel.loadLiveCircles(
        bookMarkItem: BookMarkViewItem,
        token: String,
        callback: (CircleApiResponse?) -> Unit
) {
    val loadLiveCirclesUrl =
            Extension.buildRestUrl(bookMarkItem.url, "/svc/live-streaming/mapi/v2/circles")
    val headers: MutableMap<String, String> = HashMap()
    headers["sessionToken"] = token // thêm sessionToken
    when (val result = safeApiCall { getLiveCirclesResult(loadLiveCirclesUrl) }) {
        is ApiResult.Success ->
                callback(result.data)

        is ApiResult.Error ->
                callback(null)
    }
}
