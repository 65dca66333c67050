/*
 * Closes one ask-anything item by posting an empty form, and calls callback exactly once: with the
 * response data on success or with null on failure.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun CircleViewModel.setCircleAskClose(
    item: BookMarkViewItem,
    roomId: String,
    askId: String,
    callback: (Any?) -> Unit
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/$askId/close"
    )
    val params = hashMapOf<String, String>()
    // Unlike the answering calls, this one uses postMapForJson, and a failure reaches callback
    // only as null, without the error.
    when (val result = safeApiCall { RestApiService.getInstance().postMapForJson(url, params) }) {
        is ApiResult.Success -> callback.invoke(result.data)
        is ApiResult.Error -> callback.invoke(null)
    }
}
