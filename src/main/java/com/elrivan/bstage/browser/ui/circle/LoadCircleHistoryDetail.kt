/*
 * Builds the circle-item endpoint URL from the bookmark's base URL and the given circle and item
 * IDs, then fetches that item through safeApiCall. The callback gets the parsed CircleHistoryItem
 * on success and null on any error, so a caller cannot tell which error happened.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadCircleHistoryDetail(
        bookMarkItem: BookMarkViewItem,
        circleId: String,
        itemId: String,
        callback: (CircleHistoryItem?) -> Unit
) {
    val url =
            Extension.buildRestUrl(
                    bookMarkItem.url,
                    "/svc/live-streaming/mapi/v2/circles/$circleId/circle-items/$itemId"
            )
    when (val result =
                    safeApiCall {
                        // The literal "Widevine" is passed as the second argument on every call,
                        // and callers have no way to change it.
                        REST_API_SERVICE.getCircleHistoryItem(
                                url,
                                "Widevine"
                        )
                    }
    ) {
        is ApiResult.Success ->
                callback.invoke(result.data)
        is ApiResult.Error ->
                callback.invoke(null)
    }
}
