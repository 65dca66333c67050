package app.ui.callbacks

import com.kakao.sdk.auth.model.OAuthToken

/**
 * Result of a Kakao login started from the web page: forwarded to CircleCallbackDispatcher kind 6
 * with the web view activity and this callback, which reports it to the page or, after a
 * KakaoTalk failure, retries with Kakao account login through this same callback.
 */
class KakaoLoginCallback(private val activity: Any) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        CircleCallbackDispatcher(activity, this, 6).invoke(token, error)
    }
}
