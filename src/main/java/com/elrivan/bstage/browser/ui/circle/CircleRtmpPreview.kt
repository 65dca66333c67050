/*
 * Requests the live-prepare data for a circle room inside the view model scope and hands the
 * outcome to a caller-supplied callback instead of posting to view model state. On success the
 * callback gets the response with a null code and message. On failure it gets a null response with
 * the error's code and message. Both outcomes are logged.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.BSRestCall
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

import kotlinx.coroutines.launch

/**
 * Whatever the callback returns is ignored.
 */
fun CircleViewModel.getCircleRtmpPreview(bookMarkItem: BookMarkViewItem, onResult: (CircleRoomPreviewResponse?, Int?, String?) -> Any?) = viewModelScope.launch {
    val url = Extension.buildRestUrl(bookMarkItem.url, "/svc/live-streaming/mapi/v2/circle/rooms/live-prepare")
    when (val result = safeApiCall { BSRestCall.circleApiService.getCircleRtmpPreview(url) }) {
        is ApiResult.Success -> {
            val response = result.data
            // The endpoint is logged only on success; the failure branch logs the code
            // and message instead.
            Extension.logScreenWithReset("getCircleRtmpPreview = success | ${response.endpoint}")
            onResult.invoke(response, null, null)
        }
        is ApiResult.Error -> {
            val errorMessage = result.message
            val errorCode = result.code
            Extension.logScreenWithReset("getCircleRtmpPreview = fail | $errorCode // $errorMessage")
            onResult.invoke(null, errorCode, errorMessage)
        }
    }
}
