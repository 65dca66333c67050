/*
 * Runs the SDK's HTTP requests through one shared OkHttp client and reports results through the
 * SDK's callback types. The public execute turns an SDK Request into an OkHttp request, and the
 * private execute enqueues it and registers a cancellable on the SDK request. Responses arrive in
 * OkHttpResponseCallback, which checks cancellation under the request's lock, lets handleRedirect
 * follow 301, 302 and 307 responses by issuing a new call, and otherwise wraps the body for the
 * callback. The client is built once on first use, with 10-second timeouts, HTTP/1.1 only and,
 * when possible, cookies from the process-wide CookieManager.
 */
package com.amazonaws.ivs.broadcast.net

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.internal.connection.RealCall

/**
 * An implementation of the SDK's HttpClient interface based on OkHttp.
 */
internal class OkHttpClient : HttpClient {
    private companion object {
        /**
         * Holder is initialized on its first access, and JVM class initialization runs
         * createClient exactly once, even when several threads make their first call at the same
         * time.
         */
        private object Holder {
            private val client: okhttp3.OkHttpClient = createClient()

            private fun createClient(): okhttp3.OkHttpClient {
                val builder = okhttp3.OkHttpClient.Builder()

                builder.connectTimeout(10, TimeUnit.SECONDS)
                builder.readTimeout(10, TimeUnit.SECONDS)
                builder.writeTimeout(10, TimeUnit.SECONDS)
                // Limiting protocols to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 with servers
                // that offer it.
                builder.protocols(listOf(Protocol.HTTP_1_1))
                // With SSL redirects off, OkHttp does not itself follow redirects that switch
                // between http and https; those responses reach onResponse and are handled by
                // handleRedirect.
                builder.followSslRedirects(false)
                // Set up the cookies
                try {
                    val manager = CookieHandler.getDefault()
                    // Only a CookieManager installed as the default handler is bridged; any other
                    // handler, or none, leaves requests without automatic cookies.
                    if (manager is CookieManager) {
                        // JavaNetCookieJar is found by reflection, so when that class is absent
                        // the lookup throws into the catch below and the client is built without a
                        // cookie jar.
                        val jncjClass: Class<*> = Class.forName("okhttp3.JavaNetCookieJar")
                        val constructor = jncjClass.getConstructor(CookieHandler::class.java)
                        val jncjObject: Any = constructor.newInstance(manager)
                        val cookieJarClass: Class<*> = CookieJar::class.java
                        val cookieJarMethod = okhttp3.OkHttpClient.Builder::class.java.getMethod(
                            "cookieJar",
                            cookieJarClass
                        )
                        cookieJarMethod.invoke(builder, jncjObject)
                    } else {
                        Log.w("OkHttpClient", "No default CookieManager set; will not send cookies")
                    }
                } catch (e: Exception) {
                    Log.w(
                        "OkHttpClient",
                        "Cannot set up cookies with okhttp; Cookies will not be automatically sent"
                    )
                }
                return builder.build()
            }

            fun get(): okhttp3.OkHttpClient {
                return client
            }
        }

        private val client: okhttp3.OkHttpClient
            get() = Holder.get()

        private fun isHttpRedirectCode(httpStatusCode: Int): Boolean {
            return httpStatusCode == 301 || httpStatusCode == 302 || httpStatusCode == 307
        }
    }

    override fun execute(request: Request, callback: ResponseCallback) {
        val builder = okhttp3.Request.Builder()
        var requestBody: RequestBody? = null
        // Copying moves the buffer's position up to its limit, so the buffer has no remaining
        // bytes afterwards.
        if (request.content != null) {
            val buffer = request.content!!
            val content = ByteArray(buffer.remaining())
            buffer.get(content)
            requestBody = RequestBody.create(null, content)
        } else if (request.method == Method.POST) {
            requestBody = RequestBody.create(null, ByteArray(0))
        }
        builder.url(request.url)
        // Locale.ROOT keeps upper-casing independent of the device locale, so a method name cannot
        // change under locale-specific case rules.
        builder.method(request.method.toString().uppercase(Locale.ROOT), requestBody)
        for (entry in request.headers.entries) {
            // addHeader keeps repeated names rather than replacing them, so every entry in the map
            // is sent.
            builder.addHeader(entry.key, entry.value)
        }
        execute(request, builder.build(), callback)
    }

    override fun release() {}

    /**
     * Also runs for each redirect hop, replacing the request's cancellable so cancel() targets the
     * newest call. [redirects] counts the hops followed so far.
     */
    private fun execute(request: Request, okRequest: okhttp3.Request, callback: ResponseCallback, redirects: Int = 0) {
        val call: Call = client.newCall(okRequest)
        request.setCancellable(object : Request.Cancellable {
            override fun cancel() {
                (call as RealCall).cancel()
            }
        })
        call.enqueue(OkHttpResponseCallback(request, callback, redirects))
    }

    inner class OkHttpResponseCallback(
        private val request: Request,
        private val callback: ResponseCallback,
        private val redirects: Int
    ) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            // Holding the request's lock while checking isCancelled means the check and the error
            // callback are not interleaved with other code that holds that lock.
            synchronized(request.lock()) {
                if (!request.isCancelled) {
                    callback.onError(e)
                }
            }
        }

        override fun onResponse(call: Call, okResponse: okhttp3.Response) {
            synchronized(request.lock()) {
                if (request.isCancelled) {
                    // Closing a cancelled response frees its connection, since its body will never
                    // be read.
                    okResponse.close()
                    return
                }
                val response =
                    Response(okResponse.code, okResponse.request.url.toString())
                // toMultimap gathers repeated headers under one lower-cased name, and the values
                // are joined with commas; for example, two values "a" and "b" become "a,b".
                for ((key, value) in okResponse.headers.toMultimap()) {
                    if (value.isEmpty()) {
                        continue
                    }
                    response.setHeader(key, java.lang.String.join(",", value))
                }
                val inputProvider: InputStreamConsumer.Provider =
                    object : InputStreamConsumer.Provider {
                        @Throws(IOException::class)
                        override fun getInputStream(contentLength: Int): InputStream {
                            // The body stream is opened only when the consumer asks for it, and
                            // contentLength plays no part in the result.
                            if (okResponse.body == null) {
                                throw IOException("No body")
                            }
                            return okResponse.body!!.byteStream()
                        }
                    }
                // The redirect check comes before the consumer is attached, so a followed hop
                // never reaches callback.onResponse, and its response is closed because its body
                // is not read.
                if (handleRedirect(request, okResponse, callback, redirects)) {
                    okResponse.close()
                    return
                }
                val inputConsumer = InputStreamConsumer(
                    request,
                    inputProvider
                )
                response.setConsumer(client.e.a(), inputConsumer)
                callback.onResponse(response)
            }
        }
    }

    private fun handleRedirect(
        request: Request,
        okResponse: okhttp3.Response,
        callback: ResponseCallback,
        redirects: Int
    ): Boolean {
        // A 302 is used directly, a 403 reached after OkHttp followed a redirect uses the response
        // that came before it, and a 200 or a 403 with no prior response gives null, so no
        // redirect is attempted.
        val okRedirectResponse = when (okResponse.code) {
            301, 302, 307 -> okResponse
            403 -> okResponse.priorResponse
            else -> null
        }
        // As OkHttp itself, at most 20 hops are followed; the 21st redirect is delivered as is.
        if (okRedirectResponse != null && isHttpRedirectCode(okRedirectResponse.code) && redirects < 20) {
            //this could be a redirect
            val redirectUrl = okRedirectResponse.header("Location")
            // Without a Location header the 3xx response falls through and is delivered to the
            // callback as is.
            if (redirectUrl != null) {
                //redirect
                val okRequestBuilder = okRedirectResponse.request.newBuilder()
                var url: HttpUrl? = null
                try {
                    // toHttpUrl throws IllegalArgumentException for a relative or malformed
                    // Location; url then stays null and the response is delivered unchanged.
                    url = redirectUrl.toHttpUrl()
                } catch (ignored: IllegalArgumentException) {
                }
                if (url != null) {
                    okRequestBuilder.url(url)
                    // Credentials go on only to the same host, and never from https down to http.
                    val from = okRedirectResponse.request.url
                    if (url.host != from.host || (from.isHttps && !url.isHttps)) {
                        okRequestBuilder.removeHeader("Authorization").removeHeader("Cookie")
                    }
                    // The new hop reuses the original SDK request and callback, so the final
                    // response or error reaches the same callback exactly once, and redirects + 1
                    // moves the count toward the limit of 20.
                    execute(request, okRequestBuilder.build(), callback, redirects + 1)
                    return true
                }
            }
        }
        return false
    }
}
