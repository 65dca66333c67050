/*
 * Ends a circle room by posting to its finish endpoint. The outcome is reported as true or false
 * through the optional callback. On success the reply is also stored in circleHistoryState.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleFinishResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * noinline is required because a nullable function parameter cannot be inlined.
 */
internal suspend inline fun CircleViewModel.circleFinish(item: BookMarkViewItem,
                               roomId: String,
                               noinline function: ((Boolean) -> Unit)? ) {
    val url = Extension.buildRestUrl(item.url,
                        "/svc/live-streaming/mapi/v2/circle/rooms/" + roomId + "/finish")

    when( val  result = safeApiCall { CircleRestApi.getInstance().api.postCircleFinish(url) }) {
        is ApiResult.Success -> {
            // The callback fires before circleHistoryState is set, so it cannot expect the finish
            // result to be there yet.
            function?.invoke(true)
            val response = result.data
            Extension.logScreenWithReset("circleFinish = $response")
            circleHistoryState.value = response
        }
        is ApiResult.Error-> {
            // On failure no error state is published; false passed to the callback is the only
            // signal.
            function?.invoke(false)
        }
    }
}
