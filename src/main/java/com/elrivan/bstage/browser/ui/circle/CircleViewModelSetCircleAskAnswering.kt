/*
 * Asks the server to mark one ask-anything item in a circle room as being answered, by posting an
 * empty form to a path built from item.url, roomId and askId.
 */
package com.elrivan.bstage.browser.ui.circle

import app.callbacks.DispatchFunction1
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * A null state drops failures silently, and a success never calls state.
 */
internal suspend fun CircleViewModel.setCircleAskAnswering(
    item: BookMarkViewItem,
    roomId: String,
    askId: String,
    state: ((Any?) -> Unit)?
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/$askId/answering"
    )
    // No form fields are sent.
    val params = hashMapOf<String, String>()
    // Only a failure is passed on, to state.
    when (val result = safeApiCall { RestApiService.getInstance().postMapForJsonRequest(url, params) }) {
        is ApiResult.Success -> Unit
        is ApiResult.Error -> state?.invoke(result)
    }
}
