// Stand-in for the Kakao SDK (com.kakao.sdk:v2-common): its logger.
package com.kakao.sdk.common.util

import android.util.Log

/**
 * Writes the SDK's log lines to the Android log.
 */
object SdkLog {
    /** Logs an error. */
    fun e(logged: Any?) {
        Log.e("KakaoSdk", logged.toString())
    }
}
