/*
 * Builds OkHttp requests from ApiRequest commands and returns parsed results asynchronously
 * through a callback. send checks the command, sets headers (including the shared sessionToken)
 * and picks a body and URL by HTTP method. It then passes the request to newCall, which enqueues
 * it and hands the raw body string from parseResponse, or an exception, to a closure. That closure
 * runs the body through CommandParser and maps the result to an ApiResponse, an ErrorResponse with
 * its code, or a parse failure. sessionToken must be set before sending any command that requires
 * it.
 */
package com.sendbird.webrtc.internal.client

import android.os.Build
import com.sendbird.live.internal.util.toRequestBody
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.internal.command.ApiRequest
import com.sendbird.webrtc.internal.command.ApiResponse
import com.sendbird.webrtc.internal.command.Command
import com.sendbird.webrtc.internal.command.CommandParser
import com.sendbird.webrtc.internal.command.ErrorResponse
import com.sendbird.webrtc.internal.command.FileApiRequest
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall

/**
 * One OkHttpClient serves every call, and clientId goes out as a header on every request that
 * reaches the builder.
 */
internal class ApiClient(private val baseUrl: String, internal val clientId: String, private val commandParser: CommandParser) {

    /**
     * Empty means there is no session, so send omits the session header and rejects commands whose
     * isSessionTokenRequired is true.
     */
    internal var sessionToken: String = ""
    private val okHttpClient: OkHttpClient = OkHttpClient()

    private val mediaTypeJson: MediaType = MediaType.Companion.b("application/json; charset=utf-8")

    /**
     * Only send's GET branch calls this. For example, base "B", url "/rooms" and payload
     * "limit=10" give "B/rooms?limit=10", while an empty payload leaves no trailing "?".
     */
    private fun getHttpUrl(request: ApiRequest): String {
        val httpUrl: String
        httpUrl = if (request.method == ApiRequest.HttpRequestMethod.GET) {
            baseUrl + request.url
        } else {
            request.url
        }
        // GET requests carry the payload as the query string
        return if (request.method == ApiRequest.HttpRequestMethod.GET && request.payload.isNotEmpty()) {
            "$httpUrl?${request.payload}"
        } else {
            httpUrl
        }
    }

    private fun getOSVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    /**
     * The call is enqueued, so handler runs on an OkHttp worker thread, not the caller's. Each
     * outcome invokes it once with exactly one non-null argument, except the failure dropped
     * below.
     */
    private fun newCall(request: Request, handler: ((String?, SendbirdException?) -> Unit)?) {
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // When this RealCall flag is true, the failure is dropped and the handler is never
                // invoked for this call.
                if ((call as RealCall).Y) {
                    return
                }
                handler?.invoke(null, SendbirdException.getSendBirdExceptionWithMessage(1800200, e.message))
            }

            // Every HTTP status, error codes included, lands here, and the body is passed on
            // without checking the status, leaving that to CommandParser.
            override fun onResponse(call: Call, response: Response) {
                try {
                    val result = parseResponse(response)
                    handler?.invoke(result, null)
                } catch (e: SendbirdException) {
                    handler?.invoke(null, e)
                }
            }
        })
    }

    @Throws(SendbirdException::class)
    private fun parseResponse(response: Response) = response.body?.let {
        try {
            it.string()
        } catch (e: Exception) {
            throw SendbirdException.getSendBirdExceptionWithMessage(1800200, e.message)
        }
    } ?: throw SendbirdException.getSendBirdExceptionWithMessage(1800200, "Response is null")

    /**
     * Commands that are not ApiRequest return silently, and the handler is never called for them.
     */
    internal fun send(command: Command, handler: ((Command?, SendbirdException?) -> Unit)?) {
        if (command !is ApiRequest) {
            return
        }
        if (command.url.isEmpty()) {
            handler?.invoke(null, SendbirdException.getSendBirdException("HTTP URL"))
            return
        }

        // Being a FileApiRequest changes the body only for POST and PUT; DELETE always sends the
        // JSON payload and GET sends none.
        val isFileRequest = command is FileApiRequest
        val mediaTypeString = if (isFileRequest) "multipart/form-data" else "application/json"

        val builder = Request.Builder()
        builder.c("Content-Type", mediaTypeString)
        builder.c("Connection", "Keep-Alive")
        builder.c("User-Agent", "live-android/1.2.8")
        builder.c("SendBird", "android,${getOSVersion()},1.2.8")
        builder.c("SBCall-Client-Id", clientId)

        // Example: with sessionToken "" and isSessionTokenRequired true, the handler gets 1800303
        // and nothing is sent; with "" and false, the request goes out without a session header.
        when {
            sessionToken.isNotEmpty() -> builder.c("SBCall-Session-Token", sessionToken)
            command.isSessionTokenRequired -> {
                handler?.invoke(null, SendbirdException.getSendBirdException(1800303))
                return
            }
        }

        // Added only when non-null, regardless of whether a session token is present.
        command.shortLivedToken?.let {
            builder.c("sbcall-short-time-token", it)
        }

        when (command.method) {
            // GET has no body; its payload travels in the query string built by getHttpUrl.
            ApiRequest.HttpRequestMethod.GET -> builder.method("GET", null).g(getHttpUrl(command))
            ApiRequest.HttpRequestMethod.POST -> {
                if (isFileRequest) {
                    // The multipart body is built from the file and payload under the field name
                    // "cover_file".
                    builder.e((command as FileApiRequest).file.toRequestBody(command.payload, "cover_file"))
                } else {
                    builder.e(command.payload.toRequestBody(mediaTypeJson))
                }
                builder.g(baseUrl + command.url)
            }

            ApiRequest.HttpRequestMethod.PUT -> {
                if (isFileRequest) {
                    val requestBody: RequestBody = (command as FileApiRequest).file.toRequestBody(command.payload, "cover_file")
                    builder.method("PUT", requestBody)
                } else {
                    builder.method("PUT", command.payload.toRequestBody(mediaTypeJson))
                }
                builder.g(baseUrl + command.url)
            }

            ApiRequest.HttpRequestMethod.DELETE -> {
                // DELETE still carries the payload as a JSON body.
                builder.method("DELETE", command.payload.toRequestBody(mediaTypeJson))
                builder.g(baseUrl + command.url)
            }
        }

        val okHttpRequest: Request = builder.b()
        newCall(okHttpRequest) { response, exception ->
            when {
                response != null -> {
                    // The parser receives both the original command, cast to Request, and the raw
                    // body string.
                    val parsedCommand = commandParser.parseApiCommand(command as com.sendbird.webrtc.internal.command.Request, response)
                    when {
                        parsedCommand == null -> {
                            handler?.invoke(null, SendbirdException.getSendBirdExceptionWithMessage(
                                1800205,
                                "Failed to parse response"
                            ))
                        }
                        // The handler gets the ErrorResponse and an exception built from its code
                        // and message, so both arguments are non-null here.
                        parsedCommand is ErrorResponse -> {
                            handler?.invoke(parsedCommand, SendbirdException.getSendBirdExceptionWithMessage(parsedCommand.code, parsedCommand.message))
                        }
                        parsedCommand is ApiResponse -> {
                            handler?.invoke(parsedCommand, null)
                        }
                        else -> {
                            // A parsed type other than ApiResponse or ErrorResponse is reported as
                            // 1800205, with its class name in the message.
                            handler?.invoke(null, SendbirdException.getSendBirdExceptionWithMessage(
                                1800205,
                                "Parsed command ${parsedCommand::class.java.simpleName} is not a ApiResponse."
                            ))
                        }
                    }
                }
                exception != null -> handler?.invoke(null, exception)
                else -> return@newCall
            }
        }
    }
}
