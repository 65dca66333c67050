package com.elrivan.bstage.browser.ui.circle.pm

import app.circle.askhandlers.NicknameSettingHandler
import app.circle.callback.CircleResultHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import retrofit2.Response

/**
 * Reports the result only through the two callbacks and never through errorLiveData. Success is
 * always reported as true.
 */
suspend fun PrivateMessageViewModel.putOfflineRoomNickname(
    bookmark: BookMarkViewItem,
    circleId: String,
    isEnabled: Boolean,
    nickname: String,
    onSuccess: CircleResultHandler,
    onError: NicknameSettingHandler
) {
    // Builds the URL with stageRestUrl, passing the circle id as its own piece between the path
    // prefix and the suffix, together with the bookmark URL.
    val baseUrl = com.google.protobuf.AppHelpers.stageRestUrl(Extension, "/svc/live-streaming/mapi/v2/circles/", circleId, "/offline-rooms/nickname", bookmark.url)
    val params = hashMapOf<String, String>()
    // The flag is sent as the text "true" or "false", because every value in the map is a String.
    params.put("enable", isEnabled.toString())
    params.put("nickname", nickname)

    // A failed call gives the mapped error type to onError so that the caller can react to it.
    when (val response = safeApiCall { putOfflineRoomNicknameRequest(baseUrl, params) }) {
        is ApiResult.Success -> onSuccess.invoke(true)
        is ApiResult.Error -> onError.invoke(BaseViewModel.toErrorType(response.code))
    }
}

/**
 * Sends the map with putMapForString and returns the raw response for safeApiCall.
 */
private suspend fun putOfflineRoomNicknameRequest(
    url: String,
    params: HashMap<String, String>
): Response<String> {
    return com.google.protobuf.AppHelpers.restService(Unit).putMapForString(url, params)
}
