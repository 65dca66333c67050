/*
 * Requests the live reception details for one room and reports them through a two-argument
 * callback. On success it logs the response through Extension.logScreenWithReset and passes the
 * data with a null second argument. On error it passes null data with the error's string form, so
 * the second argument is non-null only on failure.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun CircleViewModel.loadLiveReceptionInfo(
        bookMarkItem: BookMarkViewItem,
        roomId: String,
        callback: (RoomLiveIVSReceptionResponse?, String?) -> Unit
) {
    val getLiveRoomIvsReceptionUrl =
            Extension.buildRestUrl(
                    bookMarkItem.url,
                    "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/live/reception"
            )

    when (val result = safeApiCall {
        REST_API_SERVICE.getRoomLiveIvsReception(getLiveRoomIvsReceptionUrl)
    }) {
        is ApiResult.Success -> {
            val responseData = result.data
            Extension.logScreenWithReset("getLiveReceptionInfo = $responseData")
            callback(responseData, null)
        }

        is ApiResult.Error ->
                callback(null, result.toString())
    }
}
