/*
 * Posts the session token as a form field to a room's callback endpoint on the live-streaming
 * service. A successful response is only logged. An error code is turned into errorState through
 * BaseViewModel.createError, and nothing is returned to the caller.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.util.HashMap

internal suspend fun CircleViewModel.circleCallback(
    bookMarkItem: BookMarkViewItem,
    roomId: String,
    sessionToken: String
) {
    val authData = bookMarkItem.url
    val path = with(Extension) {
        buildRestUrl(
            authData,
            "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/callback"
        )
    }
    // The form body has a single entry, which circleCallbackResult sends through
    // postCircleFormCommand.
    val postData = HashMap<String, String>()
    postData["sessionToken"] = sessionToken

    when (val response = safeApiCall {
        circleCallbackResult(path, postData)
    }) {
        is ApiResult.Success -> {
            val result =
                (response.data as CircleBaseResponseData)
            Extension.logScreenWithReset("circleCallback = $result")
        }
        is ApiResult.Error -> {
            errorState.value = BaseViewModel.createError(response.code)
        }
    }
}
