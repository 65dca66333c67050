/*
 * Polls the messages of a single thread, always through the hosts path, and publishes the result
 * on the view model. Like loadPollingList, success goes to offlineRoomThemeList and failure
 * becomes an error state. Unlike loadPollingList, errors are not logged first. The threadId is
 * placed directly in the path, and lastId, 20 and the token go with the request.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadPollingThreadList(item: BookMarkViewItem, circleId: String, threadId: String, model: PrivateMessageViewModel, lastId: String, token: String) {
    val pollUrl = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/hosts/messages/$threadId/polling")
    val result = safeApiCall {
        RestApiService.getInstance().getCirclePrivateMessagePolling(pollUrl, lastId, 20, token)
    }
    when (result) {
        is ApiResult.Success -> model.offlineRoomThemeList.postValue(result.data)
        is ApiResult.Error -> model.errorLiveData.postValue(BaseViewModel.errorStateOf(result.code))
    }
}
