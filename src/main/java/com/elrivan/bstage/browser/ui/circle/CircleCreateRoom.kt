/*
 * Builds a JSON body from the room settings and posts it to the circle rooms endpoint. On success
 * the reply becomes circleDetail, its lastModeChangedAt seeds rtmpPreviewState, and the same reply
 * is passed to the callback. On failure the error code is mapped into circleErrorState and the
 * callback is never invoked.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal suspend inline fun CircleViewModel.circleCreateRoom(item: BookMarkViewItem,
                                                      title      : String,
                                                      mode              : String,
                                                      roomLivePlatformType: String? ="",
                                                      liveEventId: String? = null,
                                                      sessionToken: String? = null,
                                                      theme: String? = "light",
                                                      showParticipantCount: Boolean=true,
                                                      liveScreenOrientationType: String,
                                                      liveMute: Array<String>? = emptyArray(),
                                                      function: (CircleBaseResponseData) -> Unit) {
    val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms")
    val param = JsonObject().apply {
        addProperty("title", title)
        addProperty("mode", mode)
        // roomLivePlatformType defaults to an empty string, which is non-null and so is still sent
        // as an empty value; only an explicit null leaves the key out.
        if(roomLivePlatformType!=null) {
            addProperty("roomLivePlatformType", roomLivePlatformType)
        }
        if(liveEventId!=null) {
            addProperty("liveEventId", liveEventId)
        }
        if(sessionToken!=null) {
            addProperty("sessionToken", sessionToken)
        }
        // theme is sent as "light" unless the caller passes null, which drops the key entirely.
        if(theme!=null) {
            addProperty("theme", theme)
        }
        addProperty("showParticipantCount", showParticipantCount)
        addProperty("liveScreenOrientationType", liveScreenOrientationType)
        // The default empty array still produces an empty liveMute array in the body; only null
        // omits the key. For example, arrayOf("x", "y") is sent as ["x","y"].
        if(liveMute!=null){
            val jsonArray = JsonArray().apply {
                liveMute.forEach {
                    add(it)
                }
            }
            add("liveMute",  jsonArray)
        }
    }
    when( val result = safeApiCall { CircleRestApi.getInstance().api.postCircleBase(url, param)  })
    {
        is ApiResult.Success -> {
            val response = result.data
            Extension.logScreenWithReset("circleCreateRoom = $response")
            circleDetail.value = response
            // Both states are set before the callback runs, so code inside the callback already
            // sees the new room in circleDetail and rtmpPreviewState.
            rtmpPreviewState.value = response.lastModeChangedAt
            function(response)
        }
        is ApiResult.Error ->   {
                // On failure the callback is skipped, so callers learn of the failure only by
                // observing circleErrorState.
                circleErrorState.value = BaseViewModel.toErrorResult(result.code)
        }
    }
}
