/*
 * Sends a leave request for a circle room, built from the bookmark's base URL and the session
 * token. On either Success or Error it removes any pending post of cancelRunnable from the handler
 * and then runs it at once, so the cleanup happens now and not again later.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Handler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

suspend fun circleLeaveJob(
    bookMarkItem: BookMarkViewItem,
    roomId: String,
    sessionToken: String,
    handler: Handler,
    cancelRunnable: Runnable
) {
    val queryUrl = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/leave"
    val urlPath = Extension.buildRestUrl(bookMarkItem.url, queryUrl)
    val queryMap = HashMap<String, String>()
    // The session token is the only entry in the query map.
    queryMap["sessionToken"] = sessionToken
    when (val response = safeApiCall { circleLeaveRequest(handler, cancelRunnable, urlPath, queryMap) }) {
        is ApiResult.Success -> {
            Extension.logScreenWithReset("circleLeave >>>> Success")
            try {
                handler.removeCallbacks(cancelRunnable)
            } catch (ex: Exception) {

            }
            // run() executes the cleanup directly on the current thread, not through the handler.
            cancelRunnable.run()
        }
        is ApiResult.Error -> {
            Extension.logScreenWithReset("circleLeave >>>> Error")
            try {
                handler.removeCallbacks(cancelRunnable)
            } catch (ex: Exception) {

            }
            cancelRunnable.run()
        }
    }
    Extension.logScreenWithReset("circleLeave >>>> end")
}
