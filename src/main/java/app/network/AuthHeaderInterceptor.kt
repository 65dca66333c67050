package app.network

import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.network.HttpLogsBuffer
import com.elrivan.bstage.sdk.core.network.RestApiInterface
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device id header (X-BMF-DID, as the chat client sends it) to every request. Built by a
 * RestApiImp, it also writes each call to HttpLogsBuffer while that one's logging is on.
 */
class AuthHeaderInterceptor(private val restApi: RestApiInterface? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-BMF-DID", (BmfSdkManager.get().extension as ExtensionImp).getAndroidId(BmfSdkManager.getContext()))
            .build()
        val response = chain.proceed(request)
        if (restApi?.getLoggingEnabled() == true) {
            HttpLogsBuffer.log("${request.method} ${request.url} ${response.code}")
        }
        return response
    }
}
