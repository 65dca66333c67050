/*
 * Polls a circle's offline-room private messages and publishes the result on the view model's
 * LiveData. The host flag chooses the hosts or participants path. safeApiCall turns failures into
 * ApiResult.Error, so this function does not throw for request errors. A success posts the data to
 * offlineRoomThemeList, and an error is logged and then posted to errorLiveData.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadPollingList(model: PrivateMessageViewModel, item: BookMarkViewItem, circleId: String, lastId: String, token: String, isHost: Boolean) {
    val roomType = if (isHost) "hosts" else "participants"
    val pollUrl = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/$roomType/messages/polling")
    val result = safeApiCall {
        // The request passes lastId, the number 20 and the token along with the built URL.
        RestApiService.getInstance().getCirclePrivateMessagePolling(pollUrl, lastId, 20, token)
    }
    when (result) {
        is ApiResult.Success -> model.offlineRoomThemeList.postValue(result.data)
        is ApiResult.Error -> {
            Extension.logScreenWithReset(result.message)
            model.errorLiveData.postValue(BaseViewModel.errorStateOf(result.code))
        }
    }
}
