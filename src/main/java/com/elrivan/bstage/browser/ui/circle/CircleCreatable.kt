/*
 * Asks the server whether a circle room can be created for the bookmarked site and, on success,
 * publishes the reply into circleRoomInfoState for observers; failures are only logged and leave
 * that state as it was.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend inline fun CircleViewModel.circleCreatable(item: BookMarkViewItem) {
    val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/creatable")

    when( val result = safeApiCall { circleCreatableResult(url) })
    {
        is ApiResult.Success -> {
            val response = result.data
            Extension.logScreenWithReset("circleCreatable = $response")
            circleRoomInfoState.value  = response
        }
        is ApiResult.Error -> {
            // Nothing is published on error, so circleRoomInfoState keeps whatever value it held
            // before this call.
            Extension.logScreenWithReset("code = ${result.code} / message = ${result.message}")
        }
    }
}
