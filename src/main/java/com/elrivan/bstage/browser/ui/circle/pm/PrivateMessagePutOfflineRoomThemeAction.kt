/*
 * Sends a PUT that stores the user's offline-room background theme for a circle. The fields depend
 * on the theme's type: they are first gathered into a string map, then copied into a JSON object
 * nested under "backgroundTheme". On success onSuccess is called. On error nothing else runs, and
 * the mapped error code is posted to the view model's errorPhincode.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject

import java.util.HashMap

internal class PrivateMessagePutOfflineRoomThemeAction(
    private val item: BookMarkViewItem,
    private val circleId: String,
    private val theme: OfflineRoomUserTheme,
    private val onSuccess: () -> Unit,
    private val viewModel: PrivateMessageViewModel,
) {
    suspend operator fun invoke() {
        val requestUrl = Extension.getApiUrl("/svc/live-streaming/mapi/v2/circles/${circleId}/offline-rooms/theme", item.url)

        val backgroundTheme = HashMap<String, String>()
        // A type other than the four listed adds no fields, so an empty backgroundTheme object is
        // sent. A missing color, image id or image is sent as an empty string.
        when (theme.type) {
            "COLOR" -> {
                backgroundTheme["type"] = "COLOR"
                backgroundTheme["backgroundColor"] = theme.backgroundColor ?: ""
            }
            "PRESET_IMAGE" -> {
                backgroundTheme["type"] = "PRESET_IMAGE"
                backgroundTheme["backgroundImageId"] = theme.backgroundImageId ?: ""
                // The flag is sent in its string form, not as a JSON boolean, because the map
                // holds only strings.
                backgroundTheme["textInversionEnable"] = "${theme.textInversionEnabled}"
            }
            "USER_IMAGE" -> {
                backgroundTheme["type"] = "USER_IMAGE"
                backgroundTheme["backgroundImage"] = theme.backgroundImage ?: ""
                backgroundTheme["textInversionEnable"] = "${theme.textInversionEnabled}"
            }
            "HOST" -> {
                backgroundTheme["type"] = "HOST"
            }
        }

        val param = HashMap<String, JsonObject>()
        // Every value is added with addProperty as a string, so the JSON object mirrors the map
        // one key at a time.
        param["backgroundTheme"] = JsonObject().apply {
            backgroundTheme.keys.forEach { it ->
                addProperty(it, backgroundTheme[it])
            }
        }

        when (val result = safeApiCall { RestApiService.getInstance().putJsonMap(requestUrl, param) }) {
            is ApiResult.Success -> {
                onSuccess()
            }
            is ApiResult.Error -> {
                viewModel.errorPhincode.postValue(BaseViewModel.apiErrorHandling(result.code))
            }
        }
    }
}
