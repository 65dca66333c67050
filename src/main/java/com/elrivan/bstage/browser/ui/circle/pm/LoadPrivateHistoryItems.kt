/*
 * Loads the circle-item list for an offline-room message and publishes it on adminThemeList,
 * paired with themeListKey. On failure, it publishes a null list for the same key and sets
 * errorMessage from the error code.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun PrivateMessageViewModel.loadPrivateHistoryItems(
    isHost: Boolean,
    history: BookMarkViewItem,
    circleId: String,
    messageId: String,
    themeListKey: String?
) {
    val offlineRooms = if (isHost) "hosts" else "participants"
    // This is the same path as the single-item detail URL but without an item id. For host,
    // circleId c1 and message m1, it ends in
    // /circles/c1/offline-rooms/hosts/messages/m1/circle-items.
    val themeListUrl = Extension.buildRestUrl(
        history.url,
        StringBuilder("/svc/live-streaming/mapi/v2/circles/").append(circleId).append("/offline-rooms/").append(offlineRooms).append("/messages/").append(messageId).append("/circle-items").toString()
    )
    when (val themeListResult = safeApiCall { fetchPrivateHistoryPage(com.google.protobuf.AppHelpers.restService(Unit), themeListUrl, themeListKey) }) {
        is ApiResult.Success -> {
            // Pairing the key with the data lets observers tell which key, possibly null, the page
            // belongs to.
            adminThemeList.value = Pair(themeListKey, themeListResult.data)
        }
        is ApiResult.Error -> {
            // Clear the list for this key and report the error
            adminThemeList.value = Pair(themeListKey, null)
            errorMessage.value = BaseViewModel.errorMessageOf(themeListResult.code)
        }
    }
}
