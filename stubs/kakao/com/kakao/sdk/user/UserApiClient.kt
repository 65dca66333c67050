// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user): sign-in with a Kakao account. Kakao sign-in is
// not rebuilt here, so it signs nobody in.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

/**
 * Answers every sign-in as cancelled by the user.
 */
class UserApiClient private constructor() {

    /** KakaoTalk is not installed on this phone. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    /** Reports at once that the user cancelled. */
    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.Cancelled))
    }

    /** Reports at once that the user cancelled. */
    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.Cancelled))
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
