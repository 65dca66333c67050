/*
 * Asks the server to withdraw the answering mark on one ask-anything item, with the same
 * empty-form call and failure-only reporting as setCircleAskAnswering; only the ending of the path
 * differs.
 */
package com.elrivan.bstage.browser.ui.circle

import app.callbacks.DispatchFunction1
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * state receives the ApiResult.Error itself, not a message, and with a null state nothing is
 * reported.
 */
internal suspend fun CircleViewModel.setCircleAskCancelAnswering(
    item: BookMarkViewItem,
    roomId: String,
    askId: String,
    state: ((Any?) -> Unit)?
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/$askId/canceledAnswering"
    )
    val params = hashMapOf<String, String>()
    // Only a failure is passed on, to state.
    when (val result = safeApiCall { RestApiService.getInstance().postMapForJsonRequest(url, params) }) {
        is ApiResult.Success -> Unit
        is ApiResult.Error -> state?.invoke(result)
    }
}
