/*
 * Asks the server to switch a circle room's mode by posting a JSON body to the room's change-mode
 * endpoint, then reports back through callback. The body always holds mode, sessionToken, theme
 * and liveScreenOrientationType; the nullable arguments are added only when present. On success,
 * lastModeChangedAt goes to rtmpPreviewState before callback receives the response. On error,
 * callback gets null and no error state is set.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal suspend fun CircleViewModel.circleChangeMode(
    bookMarkItem: BookMarkViewItem,
    roomId: String?,
    mode: String,
    sessionToken: String,
    theme: String,
    showParticipantCount: Boolean?,
    liveEventId: String?,
    roomLivePlatformType: String?,
    screenOrientationType: String,
    mutedTypes: Array<String>?,
    callback: (CircleBaseResponseData?) -> Unit,
) {
    val authData = bookMarkItem.url
    val path = with(Extension) {
        buildRestUrl(
            authData,
            "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/change-mode"
        )
    }
    val postData = JsonObject().apply {
        addProperty("mode", mode)
        addProperty("sessionToken", sessionToken)
        addProperty("theme", theme)
        // A null argument leaves its key out entirely rather than sending a JSON null.
        if (showParticipantCount != null) {
            addProperty("showParticipantCount", showParticipantCount)
        }

        if (liveEventId != null) {
            addProperty("liveEventId", liveEventId)
        }
        if (roomLivePlatformType != null) {
            addProperty("roomLivePlatformType", roomLivePlatformType)
        }
        addProperty("liveScreenOrientationType", screenOrientationType)

        if (mutedTypes != null) {
            // Each muted type becomes one array element, so arrayOf("a", "b") gives "liveMute":
            // ["a","b"]. An empty array is still sent, as [].
            val array = JsonArray()
            mutedTypes.forEach {
                array.add(it)
            }
            add("liveMute", array)
        }
    }


    when (val response = safeApiCall {
        circleChangeModeResult(path, postData)
    }) {
        is ApiResult.Success -> {
            val result = (response.data as CircleBaseResponseData)
            Extension.logScreenWithReset(
                "circleChangeMode = $result"
            )
            rtmpPreviewState.value = result.lastModeChangedAt
            callback(result)
        }

        is ApiResult.Error -> {
            callback(null)
        }
    }
}
