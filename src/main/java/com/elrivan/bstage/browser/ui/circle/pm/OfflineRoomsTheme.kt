/*
 * Loads one circle's offline-room background theme and hands the parsed response straight to a
 * CircleActivityLoadCallback. Any failure is turned into a text message posted to errorMessage
 * instead.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.callback.CircleActivityLoadCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun PrivateMessageViewModel.getOfflineRoomsTheme(
    item: BookMarkViewItem,
    circleId: String,
    callback: CircleActivityLoadCallback,
) {
    val path = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/${circleId}/offline-rooms")
    val result = safeApiCall { api.getOfflineRoomUserBackgroundTheme(path) }
    when (result) {
        is ApiResult.Success -> callback.invoke(result.data)
        is ApiResult.Error -> {
            // As in the theme list lookup, the callback is not called on failure, so callers learn
            // of it only by observing errorMessage.
            errorMessage.postValue(BaseViewModel.errorMessageOf(result.code))
        }
    }
}
