/*
 * Starts an ask-anything session for a circle room. It builds the room's start URL from the active
 * bookmark, packs the question, image key and duration into a string map, and posts it. The caller
 * learns the outcome only through the callback, which gets the response data on success and null
 * on any error result.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.launch
import java.util.HashMap

fun CircleViewModel.setCircleAskStart(
        activeBookmark: BookMarkViewItem,
        roomId: String,
        question: String,
        imagePathKey: String,
        duration: Long,
        callback: (AskAnythingStarUserSummaryResponse?) -> Unit
) {
    viewModelScope.launch {

        // Extension.getBaseUrl supplies the prefix from the bookmark URL, so for roomId "42" the
        // URL ends in /circle/rooms/42/ask-anything/start.
        val roomUrl = Extension.getBaseUrl(activeBookmark.url) +
                "/svc/live-streaming/mapi/v2/circle/rooms/" + roomId + "/ask-anything/start"

        val map = HashMap<String, String>()
        map[Constants.Key.sdkConstants.title] = question
        map[Constants.Key.sdkConstants.imagePathKey] = imagePathKey
        // Every map value is a string, so a duration of 30 is sent as "30".
        map[Constants.Key.sdkConstants.questionTimeInMinutesKey] = duration.toString()

        // The callback runs inside viewModelScope, which dispatches on the main thread, so the
        // caller can use the result in the UI directly.
        when (val result = safeApiCall { com.elrivan.bstage.browser.ui.circle.askStartRequest(roomUrl, map) }) {
            is ApiResult.Success -> {
                callback.invoke(result.data)
            }
            is ApiResult.Error -> {
                callback.invoke(null)
            }
        }
    }
}
