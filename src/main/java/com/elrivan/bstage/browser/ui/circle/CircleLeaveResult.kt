/*
 * Schedules the given runnable on the handler 500 ms ahead, then posts the leave parameters to the
 * URL and returns the raw JSON response.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Handler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.CircleRestApi
import com.google.gson.JsonObject
import com.sendbird.live.internal.a_2
import retrofit2.Response

internal suspend inline fun circleLeaveResult(handler: Handler, runnable: a_2, url: String, param: HashMap<String, Any?>): Response<JsonObject> {
    Extension.logScreenWithReset("circleLeave >>>> call")
    // the close task runs shortly after the leave request is sent
    handler.postDelayed(runnable, 500L)

    // The delay counts from posting, not from the reply, so the runnable may run before this call
    // returns. There is no safeApiCall wrapper, so failures reach the caller directly.
    return CircleRestApi.getInstance().api.postMapForJsonReply(url, param)
}
