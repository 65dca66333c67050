package com.elrivan.bstage.browser.ui.circle

import android.os.Handler
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import retrofit2.Response

/**
 * Sends the leave with its session token. cancelRunnable is posted first, 3 s on, so the screen
 * still closes when the server does not answer; circleLeaveJob removes it once an answer comes.
 */
internal suspend fun circleLeaveRequest(
    handler: Handler,
    cancelRunnable: Runnable,
    url: String,
    body: Map<String, String>
): Response<CircleBaseResponseData> {
    handler.postDelayed(cancelRunnable, 3000L)
    return REST_API_SERVICE.postCircleFormCommand(url, body)
}
