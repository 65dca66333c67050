/*
 * Fetches the preset background images for a circle's offline-room themes and passes them to the
 * callback. A failed call never reaches the callback and only posts a message to the view model's
 * shared errorMessage.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun PrivateMessageViewModel.getOfflineRoomsAdminThemeList(
    item: BookMarkViewItem,
    circleId: String,
    callback: (Any) -> Unit,
) {
    val path = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/${circleId}/offline-rooms/theme")
    when (val result = safeApiCall { api.getOfflineRoomBackgroundParent(path) }) {
        is ApiResult.Success -> {
            callback.invoke(result.data.backgroundPresetImages)
        }

        is ApiResult.Error -> {
            // The callback is skipped on error, so this errorMessage post is the only sign that
            // the lookup failed.
            errorMessage.postValue(BaseViewModel.errorMessageOf(result.code))
        }
    }
}
