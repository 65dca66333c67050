package app.network

import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.network.HttpLogsBuffer
import com.elrivan.bstage.sdk.core.network.RestApiInterface
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device id header (X-BMF-DID, as the chat client sends it) to every request, and to a
 * stage's request that names no user the signed-in user's token of that stage (its bookmark's, as
 * the page's setAuthToken stores it). Built by a RestApiImp, it also writes each call to
 * HttpLogsBuffer while that one's logging is on.
 */
class AuthHeaderInterceptor(private val restApi: RestApiInterface? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("X-BMF-DID", (BmfSdkManager.get().extension as ExtensionImp).getAndroidId(BmfSdkManager.getContext()))
        val token = stages[origin(chain.request().url)]?.accessToken
        if (chain.request().header("Authorization") == null && !token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
        val request = builder.build()
        val response = chain.proceed(request)
        if (restApi?.getLoggingEnabled() == true) {
            HttpLogsBuffer.log("${request.method} ${request.url} ${response.code}")
        }
        return response
    }

    companion object {
        /** Each stage's bookmark by origin, as its page holds it (the tokens are read at each request). */
        private val stages = ConcurrentHashMap<String, BookMarkViewItem>()

        private fun origin(url: HttpUrl) = "${url.scheme}://${url.host}:${url.port}"

        /** The stage of item (its origin) signs its requests with item's tokens from now on. */
        @JvmStatic
        fun track(item: BookMarkViewItem) {
            item.url.toHttpUrlOrNull()?.let { stages[origin(it)] = item }
        }
    }
}
