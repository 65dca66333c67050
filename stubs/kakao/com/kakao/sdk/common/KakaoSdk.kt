// Stand-in for the Kakao SDK (com.kakao.sdk:v2-common): the SDK entry point. Kakao sign-in is not
// rebuilt here.
package com.kakao.sdk.common

import android.content.Context

/**
 * Keeps the app key and scheme; nothing is sent anywhere.
 */
object KakaoSdk {
    lateinit var appKey: String
        private set
    lateinit var customScheme: String
        private set

    fun init(context: Context, appKey: String, customScheme: String) {
        this.appKey = appKey
        this.customScheme = customScheme
    }
}
