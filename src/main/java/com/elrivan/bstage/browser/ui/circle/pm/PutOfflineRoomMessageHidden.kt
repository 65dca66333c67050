/*
 * Hides or unhides an offline-room message with a PUT to a message-specific URL. The hidden flag
 * is not sent to the server; it only chooses which message id goes into the path. On success the
 * whole item is published to offlineRoomHidden, and on failure the mapped error goes to
 * errorLiveData.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import retrofit2.Response

/**
 * 오프라인 방 메시지를 숨김처리하기 위한 요청을 수행한다.
 */
suspend fun PrivateMessageViewModel.putOfflineRoomMessageHidden(
    hidden: Boolean,
    postItem: CirclePrivateMessageItem,
    bookmark: BookMarkViewItem,
    circleId: String
 ) {
    // When hiding, the item's own id is used. When unhiding, originMessageId is used if present;
    // for example, an originMessageId of "m1" on an item with id "m2" targets "m1".
    val messageId: String =
        if (hidden) {
            postItem.id
        } else {
            postItem.originMessageId ?: postItem.id
        }
    val baseUrl = Extension.buildRestUrl(bookmark.url, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/messages/$messageId/hidden")
    // Observers receive the same postItem that was passed in, not only its id.
    when (val response = safeApiCall { putOfflineRoomMessageHiddenRequest(baseUrl) }) {
        is ApiResult.Success -> offlineRoomHidden.value = postItem
        is ApiResult.Error -> errorLiveData.value = BaseViewModel.toErrorType(response.code)
    }
}

private suspend fun putOfflineRoomMessageHiddenRequest(url: String): Response<String> {
    return com.google.protobuf.AppHelpers.restService(Unit).putForString(url = url)
}
