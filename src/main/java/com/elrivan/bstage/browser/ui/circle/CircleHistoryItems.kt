/*
 * Fetches the circle items for a streaming id in the view model scope and posts the result to the
 * moderator state as a pair keyed by that streaming id.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.BSRestCall
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

import kotlinx.coroutines.launch

fun CircleViewModel.getCircleHistoryItems(bookMarkItem: BookMarkViewItem, circleId: String, streamingId: String?) = viewModelScope.launch {
    val url = Extension.buildRestUrl(bookMarkItem.url, "/svc/live-streaming/mapi/v2/circles/$circleId/circle-items")
    when (val result = safeApiCall { BSRestCall.circleApiService.getCircleHistoryItems(url, streamingId) }) {
        is ApiResult.Success -> {
            circleModeratorState.postValue(streamingId to result.data)
        }
        is ApiResult.Error -> {
            // On failure the pair still carries the streaming id, with a null payload, and the
            // error type derived from the result code is posted after it.
            circleModeratorState.postValue(streamingId to null)
            errorState.postValue(BaseViewModel.getErrorType(result.code))
        }
    }
}
