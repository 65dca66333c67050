/*
 * Loads one circle item attached to a private message, using the hosts or participants path
 * depending on isHost. The call is wrapped by safeApiCall, so failures come back as
 * ApiResult.Error. A success is posted to offlineRoomNickname and an error to errorLiveData. No
 * token is sent, only the literal "Widevine" together with the URL.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadPrivateHistoryDetail(model: PrivateMessageViewModel, item: BookMarkViewItem, circleId: String, messageId: String, itemId: String, isHost: Boolean) {
    val roomType = if (isHost) "hosts" else "participants"
    val detailUrl = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/$roomType/messages/$messageId/circle-items/$itemId")
    val result = safeApiCall {
        RestApiService.getInstance().getCircleHistoryItem(detailUrl, "Widevine")
    }
    when (result) {
        is ApiResult.Success -> model.offlineRoomNickname.postValue(result.data)
        is ApiResult.Error -> model.errorLiveData.postValue(BaseViewModel.errorStateOf(result.code))
    }
}
