/*
 * Re-enters an existing circle room by posting the asHostDevice flag to that room's entrance
 * endpoint. On success the reply replaces circleDetail and is handed to the callback. On failure
 * the error code goes to circleErrorState and the callback receives null. Either way the callback
 * is invoked once.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject

internal suspend inline fun CircleViewModel.circleEntranceReconnect(item: BookMarkViewItem,
                                                                    roomId: String,
                                                                    asHostDevice: Boolean,
                                                                    function: (CircleBaseResponseData?) -> Unit) {
    Extension.logScreenWithReset("okhttp.grpc.circleEntranceReconnect() ..")
    // roomId is concatenated into the path as given, so it must already be a single valid path
    // segment.
    val url = Extension.buildRestUrl(item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/" + roomId + "/entrance")
    val param = JsonObject().apply {
        addProperty("asHostDevice", asHostDevice)
    }

    when( val result = safeApiCall { CircleRestApi.getInstance().api.postCircleCommand(url, param)  })
    {
        is ApiResult.Success -> {
            val response = result.data
            Extension.logScreenWithReset("circleEntranceReconnect = $response")
            // circleDetail is updated before the callback runs, so the callback can rely on the
            // refreshed room state.
            circleDetail.value = response
            function(response)
        }
        is ApiResult.Error ->   {
            circleErrorState.value = BaseViewModel.toErrorResult(result.code)
            function(null)
        }
    }
}
