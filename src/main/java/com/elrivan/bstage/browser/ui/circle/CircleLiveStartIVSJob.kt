/*
 * Asks the server to start the live stream for a circle room and reports the outcome to onResult,
 * passing true on Success and false on Error.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.delay

suspend fun circleLiveStartIVSJob(
    bookMarkItem: BookMarkViewItem,
    roomId: String,
    onResult: (result: Boolean) -> Any?
    ) {
    val queryUrl = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/live/start"
    val urlPath = Extension.buildRestUrl(bookMarkItem.url, queryUrl)
    val response = safeApiCall {
        // The request is sent only after a three-second suspension inside the wrapped call, so
        // onResult fires no earlier than that.
        delay(3000)
        CircleRestApi.getInstance().api.putEmptyJson(urlPath)
    }
    when (response) {
        is ApiResult.Success -> {
            val data = response.data
            onResult.invoke(true)
        }
        is ApiResult.Error -> {
            onResult.invoke(false)
        }
    }
}
