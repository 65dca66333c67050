package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * Calls the circle creatable API and passes the response data to the callback,
 * or null when the request fails.
 *
 * @param item The bookmark view item
 * @param callback Callback with the creatable response data
 */
internal suspend fun privateMessageCreatable(item: BookMarkViewItem, callback: (CircleCreatableResponseData?) -> Unit) {
    with(Extension) {
        val newUrl = item.url.buildRestUrl("/svc/live-streaming/mapi/v2/circles/creatable")
        // The callback is invoked once on either branch, with the data on success and null on
        // error, so callers must handle null.
        val response = safeApiCall {
            circleCreatableResult(newUrl)
        }
        when (response) {
            is ApiResult.Success -> {
                // This lambda parameter shadows the outer response and holds the response data,
                // not the ApiResult.
                response.data.let { response ->
                    "circleCreatable = $response".logScreenWithReset()
                    callback(response)
                }
            }
            is ApiResult.Error -> {
                "code = ${response.code} / message = ${response.message}".logScreenWithReset()
                callback(null)
            }
        }
    }
}
