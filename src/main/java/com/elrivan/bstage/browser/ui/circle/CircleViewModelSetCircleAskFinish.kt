/*
 * Finishes one ask-anything item through postMapForJsonPayload and reports the outcome to the
 * SheetChatPlusMenuAction passed in, which is invoked once either way.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.askhandlers.SheetChatPlusMenuAction
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun CircleViewModel.setCircleAskFinish(
    item: BookMarkViewItem,
    roomId: String,
    askId: String,
    action: SheetChatPlusMenuAction
) {
    val url = Extension.buildRestUrl(
        item.url,
        "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/$askId/finish"
    )
    // The form is empty, as in the other ask calls.
    val params = hashMapOf<String, String>()
    // action gets result.data on success and null on failure, so it must accept a null argument.
    when (val result = safeApiCall { RestApiService.getInstance().postMapForJsonPayload(url, params) }) {
        is ApiResult.Success -> action.invoke(result.data)
        is ApiResult.Error -> action.invoke(null)
    }
}
