/*
 * Mutes the author of a given message in a circle's offline room by sending a POST with no body.
 * The user id and circle id go into the URL path, and safeApiCall turns the raw response into an
 * ApiResult. On success the caller's callback runs. On failure the error code is mapped and
 * published to errorLiveData.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.ui.callbacks.ActionTask
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import retrofit2.Response

/**
 * 오프라인 방 특정 사용자 음소거를 요청한다.
 */
suspend fun PrivateMessageViewModel.postOfflineRoomUserMute(
    postItem: CirclePrivateMessageItem,
    bookmark: BookMarkViewItem,
    circleId: String,
    onSuccess: ActionTask
) {
    // The id comes from the message's author, not from the message itself.
    val userId: String = postItem.user?.id ?: ""
    val baseUrl = Extension.buildRestUrl(bookmark.url, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/users/$userId/mute")
    val response = safeApiCall { postOfflineRoomUserMuteRequest(baseUrl) }
    when (response) {
        is ApiResult.Success -> onSuccess.invoke()
        is ApiResult.Error -> errorLiveData.value = BaseViewModel.toErrorType(response.code)
    }
}

/**
 * Returns the unwrapped response so that safeApiCall can classify it.
 */
private suspend fun postOfflineRoomUserMuteRequest(url: String): Response<String> {
    return com.google.protobuf.AppHelpers.restService(Unit).postForStringNoBody(url = url)
}
