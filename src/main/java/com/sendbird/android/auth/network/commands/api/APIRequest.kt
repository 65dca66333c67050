/*
 * Runs one synchronous HTTP call to the auth API and turns the reply into a JsonObject or a
 * SendbirdException. The verb helpers (get, post, put, patch, delete) build a request through
 * makeRequestBuilder, which adds SDK, agent and optional session-key headers. They then pass it to
 * request, which executes the OkHttp call, records an ApiResultStat and hands the response to
 * processResponse for status, body and JSON checks. isCanceled and requestedCall are shared by
 * request and cancel, so another thread can abort a call that is in flight. A cancel that arrives
 * before request makes the next request fail at once.
 */
package com.sendbird.android.auth.network.commands.api

import android.net.TrafficStats
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.stat.ApiResultStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.getLatency
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * customHeader entries are applied after the built-in headers. The session key is sent only when
 * isSessionKeyRequired is true and sessionKey is non-null.
 */
internal open class APIRequest @JvmOverloads constructor(
    private val apiRequest: ApiRequest,
    private val context: SendbirdAuthContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String> = emptyMap(),
    private val isSessionKeyRequired: Boolean = true,
    private val sessionKey: String?,
    private val statCollectorManager: StatCollectorManager,
) {
    /**
     * Set by cancel and consumed by request, so a cancel that arrives before request becomes an
     * immediate Canceled failure (code 800240) instead of being lost.
     */
    private val isCanceled = AtomicBoolean(false)
    /**
     * Holds the Call currently executing so cancel can reach it. request and both failure paths
     * clear it, and cancel swaps it to null, so a second cancel returns false.
     */
    private val requestedCall = AtomicReference<Call>()
    /**
     * Wall-clock time at which the latest call was started, written just before execute.
     */
    private var requestTs = 0L

    /**
     * Records one API outcome. Success passes only latency, while the failure paths also pass the
     * exception's code and message.
     */
    private fun appendApiResultStat(
        endpoint: String,
        httpMethod: String,
        isSucceeded: Boolean,
        latency: Long,
        errorCode: Int? = null,
        errorDescription: String? = null,
    ) {
        statCollectorManager.append(
            ApiResultStat(
                endpoint = endpoint,
                httpMethod = httpMethod,
                isSucceeded = isSucceeded,
                latency = latency,
                errorCode = errorCode,
                errorDescription = errorDescription,
            ),
        )
    }

    private fun logRequest(request: Request) {
        val method = request.method
        val url = request.url
        Logger.dt(PredefinedTag.API, "API request [$method $url]")
    }

    /**
     * Picks the log level by request type. A session-key refresh keeps its body out of the DEBUG
     * line and includes it only in the INTERNAL line. Requests with logEnabled log the full body
     * at DEBUG, and all others log at DEV with okHttpType added.
     */
    private fun logResponse(method: String, url: HttpUrl, code: Int, response: Response, body: Any?) {
        if (apiRequest is RefreshSessionKeyRequest) {
            val protocol = response.handshake?.tlsVersion?.javaName
            if (Logger.internalLogLevel.order <= AuthInternalLogLevel.DEBUG.order) {
                Logger.logOnlyMostDetailedLevel(
                    PredefinedTag.API,
                    AuthInternalLogLevel.DEBUG to "API response $protocol [$method $url] - $code { BODY SKIPPED }",
                    AuthInternalLogLevel.INTERNAL to "API response $protocol [$method $url] - $code $body",
                )
            }
        } else {
            if (apiRequest.logEnabled) {
                if (Logger.isPrintLoggable(AuthInternalLogLevel.DEBUG)) {
                    val protocol = response.handshake?.tlsVersion?.javaName
                    Logger.dt(PredefinedTag.API, "API response $protocol [$method $url] - $code $body")
                }
            } else {
                if (Logger.isPrintLoggable(AuthInternalLogLevel.DEV)) {
                    val protocol = response.handshake?.tlsVersion?.javaName
                    Logger.devt(
                        PredefinedTag.API,
                        "API response ${apiRequest.okHttpType} $protocol [$method $url] - $code $body"
                    )
                }
            }
        }
    }

    /**
     * Missing or non-object fields fall back to an empty message and code 0, so a malformed error
     * body still yields an exception. For example, {"error":true,"message":"bad","code":123} gives
     * SendbirdException("bad", 123).
     */
    private fun parseApiException(json: JsonElement): SendbirdException {
        val message = json.toJsonObjectOrNull()?.getStringOrNull("message") ?: ""
        val code = json.toJsonObjectOrNull()?.getIntOrNull("code") ?: 0
        return SendbirdException(message, code)
    }

    @Throws(SendbirdException::class)
    private fun processResponse(response: Response): JsonObject {
        val method = response.request.method
        val url = response.request.url
        val code = response.code

        // A 500 status is rejected before any body parsing, and it always maps to code 500901
        // whatever the body says. The body is closed first so the response does not hold its
        // connection.
        if (500 == code) {
            val message = response.message

            Logger.dt(PredefinedTag.API, "API response [$method $url] - $code $message")
            response.body?.close()

            throw SendbirdException(message, 500901)
        }

        val body = response.body ?: run {
            /**
             * When response body is null, we expect there are no data to parse.
             * So set response json as empty.
             */
            logResponse(method, url, code, response, "Body null")
            return JsonObject()
        }

        // string() reads the whole body and closes it. A read failure becomes code 800130, the
        // same code used for the parse failures below.
        val bodyString = try {
            body.string()
        } catch (e: IOException) {
            logResponse(method, url, code, response, "Failed to read body: ${e.message}")
            throw SendbirdException(e, 800130)
        }

        // The parsed element is logged before asJsonObject. A valid JSON array or primitive is
        // therefore logged, then fails the object cast and lands in the generic Exception branch.
        val json = try {
            JsonParser.parseString(bodyString).also {
                logResponse(method, url, code, response, it)
            }.asJsonObject
        } catch (e: JsonSyntaxException) {
            Logger.d("Failed to parse json. original body: $bodyString")
            logResponse(method, url, code, response, "Invalid json")
            throw SendbirdException(e, 800130)
        } catch (e: Exception) {
            logResponse(method, url, code, response, "Unknown exception")
            throw SendbirdException(e, 800130)
        }

        // Only a non-2xx reply that carries "error": true becomes an API exception. A non-2xx
        // reply without that flag is returned like a success, and a 2xx reply is returned even if
        // it sets the flag.
        if (!response.isSuccessful && json.toJsonObjectOrNull()?.getBooleanOrNull("error") == true) {
            throw parseApiException(json)
        }

        return json
    }

    /**
     * Marks this instance canceled and cancels the in-flight call if there is one. Returns true
     * only when a live, not-yet-canceled call was found. If called before request, it returns
     * false, but the flag still makes the next request throw.
     */
    fun cancel(): Boolean {
        val call = this.requestedCall.getAndSet(null)
        this.isCanceled.set(true)
        if (call != null && !call.isCanceled()) {
            Logger.devt(PredefinedTag.API, "++ The requested Call is requested to cancel.")
            call.cancel()
            return true
        }
        return false
    }

    @Throws(SendbirdException::class)
    fun delete(path: String, body: RequestBody?): JsonObject {
        return makeRequestBuilder(path).run {
            method("DELETE", body)
            request(build())
        }
    }

    @Throws(SendbirdException::class)
    fun get(path: String): JsonObject {
        return makeRequestBuilder(path).run {
            method("GET", null)
            request(build())
        }
    }

    @Throws(SendbirdException::class)
    open fun makeRequestBuilder(path: String): Request.Builder {
        val requestBuilder = Request.Builder()

        Logger.d("++ hasSessionKey : ${sessionKey != null}")

        // Builds "Android,<osVersion>,<mainSdkVersion>,<appId>" and appends ",<encoded
        // appVersion>" only when appVersion is non-null and its encoding is not blank.
        val sbHeaderValue = StringBuilder().apply {
            append("Android,${context.osVersion},${context.mainSdkVersion},${context.appId}")
            context.appVersion?.urlEncodeUtf8()?.let { encodedAppVersion ->
                if (encodedAppVersion.isNotBlank()) {
                    append(",${context.appVersion.urlEncodeUtf8()}")
                }
            }
        }.toString()

        try {
            requestBuilder.apply {
                header("Accept", "application/json")
                header("User-Agent", "Jand/${context.mainSdkVersion}")
                header("SB-User-Agent", context.extensionUserAgent)
                header("SB-SDK-User-Agent", context.sbSdkUserAgent.toQueryParamFormat())
                header("SendBird", sbHeaderValue)
                header("Connection", "keep-alive")
                // Stamped when the builder is made, not when the call is sent, so the value can
                // predate the actual send.
                header("Request-Sent-Timestamp", "${System.currentTimeMillis()}")
                url(baseUrl + path)

                if (isSessionKeyRequired) {
                    sessionKey?.let { key ->
                        header("Session-Key", key)
                    }
                }

                // Applied last, and header() replaces earlier values, so a custom header with the
                // same name overrides a built-in one such as Accept.
                customHeader.forEach { (k, v) ->
                    header(k, v)
                }

            }
        } catch (e: Exception) {
            Logger.d("makeRequestBuilder exception: ${e.message}")
            throw SendbirdException(e, 800110)
        }
        return requestBuilder
    }

    @Throws(SendbirdException::class)
    fun patch(path: String, body: RequestBody): JsonObject {
        return makeRequestBuilder(path).run {
            method("PATCH", body)
            request(this.build())
        }
    }

    @Throws(SendbirdException::class)
    fun post(path: String, body: RequestBody): JsonObject {
        return makeRequestBuilder(path).run {
            post(body)
            request(this.build())
        }
    }

    @Throws(SendbirdException::class)
    fun put(path: String, body: RequestBody): JsonObject {
        return makeRequestBuilder(path).run {
            method("PUT", body)
            request(this.build())
        }
    }

    @Throws(SendbirdException::class)
    fun request(request: Request): JsonObject {
        val baseUrl = request.url
        val httpMethod = request.method
        val start = System.currentTimeMillis()

        try {
            // getAndSet(false) consumes a pending cancel, so only one request is rejected by it.
            if (isCanceled.getAndSet(false)) {
                Logger.devt(PredefinedTag.API, "The request already canceled")
                throw SendbirdException("Canceled", 800240)
            } else {
                logRequest(request)

                val call = client.newCall(request)
                // Published before execute so that a concurrent cancel can find and abort this
                // call.
                requestedCall.set(call)
                requestTs = System.currentTimeMillis()
                // Tags this thread's socket traffic for network usage stats.
                TrafficStats.setThreadStatsTag(24)
                val response = call.execute()
                // The success stat is appended as soon as a response arrives, before
                // processResponse checks the status. A 500 or error body therefore records a
                // success stat here and then a failure stat in a catch branch.
                appendApiResultStat(apiRequest.url, httpMethod.uppercase(), true, response.getLatency())

                val result = processResponse(response)
                requestedCall.set(null)
                return result
            }
        } catch (e: IOException) {
            Logger.devt(PredefinedTag.API, e)

            var stringBuilder: String
            var exception: SendbirdException
            // There is no response here, so latency is measured from the start of request.
            val elapsed = System.currentTimeMillis() - start

            try {
                // Sentences are joined without spaces. For example, with the user still set, the
                // network down and the state not OPEN, the message is "Request(GET <url>)
                // failed.Network offline.Connection closed. Current state: <state>.IOException:
                // <msg>."
                stringBuilder = "Request($httpMethod $baseUrl) failed."
                // A cancel during execute surfaces from OkHttp as an IOException, so the flag, not
                // the exception type, decides that this failure is a cancel.
                if (isCanceled.get()) {
                    stringBuilder += "Request canceled."
                } else {
                    context.currentUser ?: run { stringBuilder += "User disconnected (logged out)." }

                    if (!context.isNetworkConnected) stringBuilder += "Network offline."

                    val connectionState = SendbirdAuth.getConnectionState(context.appId)
                    if (connectionState != AuthConnectionState.OPEN)
                        stringBuilder += "Connection closed. Current state: $connectionState."

                }


                stringBuilder += "IOException: ${e.message}."
                // Canceled requests get code 800240, matching the early-cancel path. Other I/O
                // failures become SendbirdNetworkException.
                exception = if (isCanceled.get()) {
                    // Request canceled
                    SendbirdException(stringBuilder, e, 800240)
                } else {
                    SendbirdNetworkException(stringBuilder, e)
                }

                appendApiResultStat(
                    apiRequest.url,
                    httpMethod.uppercase(),
                    false,
                    elapsed,
                    exception.code,
                    exception.message,
                )

                Logger.devt(PredefinedTag.API, exception)

                throw exception
            } finally {
                requestedCall.set(null)
            }
        } catch (e: Throwable) {
            Logger.devt(PredefinedTag.API, e)

            var stringBuilder: String
            var exception: SendbirdException
            val elapsed = System.currentTimeMillis() - start

            try {
                stringBuilder = """
                Request($httpMethod $baseUrl) failed.
                ${Log.getStackTraceString(e)}
            """.trimIndent()
                // A SendbirdException from the try, including the early Canceled one and those
                // from processResponse, is rethrown unchanged. Anything else is wrapped with code
                // 800220, with the stack trace in its message.
                exception = if (e is SendbirdException) {
                    e
                } else {
                    SendbirdException(stringBuilder, 800220)
                }
                appendApiResultStat(
                    apiRequest.url,
                    httpMethod.uppercase(),
                    false,
                    elapsed,
                    exception.code,
                    exception.message,
                )

                Logger.devt(PredefinedTag.API, exception)

                throw exception
            } finally {
                requestedCall.set(null)
            }

        }
    }
}
