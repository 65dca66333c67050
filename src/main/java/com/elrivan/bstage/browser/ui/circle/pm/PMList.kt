/*
 * Requests one page of translated private messages for an offline room from the host or
 * participant endpoint. It publishes the page to mediaList paired with the caller's key, so
 * observers can match the page to its request. On failure it posts the same key with a null page
 * and then an error message.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun PrivateMessageViewModel.getPMList(
    isHost: Boolean,
    item: BookMarkViewItem,
    circleId: String,
    key: String,
    roomId: String,
    cursor: String,
) {
    val role = if (isHost) "hosts" else "participants"
    val path = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/${circleId}/offline-rooms/${role}/messages")

    when (val result = safeApiCall {
        // The debug flag is true only when the decrypted constant equals "dev". It is recomputed
        // inside the call block on every request and sent along with a fixed page size of 30 and
        // the cursor.
        val debugSwitch = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev"
        api.getCirclePrivateMessagesTranslated(path, key, roomId, debugSwitch, 30, cursor)
    }) {
        is ApiResult.Success -> mediaList.postValue(Pair(key, result.data))
        is ApiResult.Error -> {
            mediaList.postValue(Pair(key, null))
            errorMessage.postValue(BaseViewModel.errorMessageOf(result.code))
        }
    }
}
