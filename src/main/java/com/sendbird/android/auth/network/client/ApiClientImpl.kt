/*
 * Sends REST requests over OkHttp. send checks that a current user is present when the request
 * needs one, then picks one of three clients by the request's OkHttp type. It wraps the call in an
 * APIRequest and invokes the HTTP method matching the request subtype. File uploads are tracked by
 * request id so that cancelRequest can cancel them. cancelAllRequests and evictAllConnections
 * reach into OkHttp's dispatcher and connection pool internals, to stop queued or running calls
 * and to close sockets that carry no call.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.FileRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.PatchRequest
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.getQueryUrl
import com.sendbird.android.auth.network.commands.api.APIRequest
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import okhttp3.internal.closeQuietly

internal class ApiClientImpl(
    private val context: SendbirdAuthContext,
    override var baseUrl: String,
    private val statCollectorManager: StatCollectorManager,
    private val dns: Dns = SendbirdDns(context.useDnsFallback),
) : ApiClient {
    init {
        // A host saved under KEY_CURRENT_API_HOST overrides the constructor value; without one,
        // the passed baseUrl stays.
        baseUrl = AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST") ?: baseUrl
    }

    /**
     * Built on first use; the other two clients are derived from it with newBuilder.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .dns(dns)
            .eventListenerFactory(ClientEventListenerFactory())
            .build()
    }

    private val okHttpClientLong: OkHttpClient by lazy {
        // newBuilder keeps the original's connection pool and dispatcher, so all three clients
        // share them. This client only raises the read and write timeouts to 60 seconds.
        okHttpClient.newBuilder()
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Same settings as the default client, but a separate instance kept under its own key.
     */
    private val okHttpClientBackSync: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .build()
    }

    /**
     * Keyed by OkHttpType.value; send falls back to the default client when a type has no entry.
     */
    private val okHttpClients: Map<String, OkHttpClient> by lazy {
        mapOf(
            OkHttpType.DEFAULT.value to okHttpClient,
            OkHttpType.LONG.value to okHttpClientLong,
            OkHttpType.BACK_SYNC.value to okHttpClientBackSync,
        )
    }

    private val onGoingRequestsMap: MutableMap<String, APIRequest> by lazy {
        ConcurrentHashMap<String, APIRequest>()
    }

    /**
     * Used only for logging. The session key is never part of it; send logs only whether one is
     * present.
     */
    private fun string(request: ApiRequest) =
        "${request.javaClass.simpleName}={url=${request.url}, " +
            "isCurrentUserRequired=${request.isCurrentUserRequired}, currentUser=${request.currentUserId}, " +
            "customHeader=${request.customHeader}, okHttpType=${request.okHttpType}, " +
            "isSessionKeyRequired=${request.isSessionKeyRequired}"

    override fun send(
        request: ApiRequest,
        sessionKey: String?,
    ): JsonObject {
        Logger.devt(PredefinedTag.API, "send(request: ${string(request)})")
        Logger.devt(PredefinedTag.API, "hasSessionKey: ${sessionKey != null}")

        // Fails before any network work, with a SendbirdConnectionRequiredException that is also
        // logged as a warning.
        if (request.isCurrentUserRequired && request.currentUserId == null) {
            val e = "currentUser is not set when trying to send a request. (${request.url})"
                .let { SendbirdConnectionRequiredException(it) }.also { Logger.w(it.message) }
            throw e
        }

        val okHttpClient = okHttpClients[request.okHttpType.value] ?: okHttpClient
        val apiRequest = APIRequest(
            request,
            context,
            okHttpClient,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statCollectorManager,
        )

        // Get and Delete build their URL with getQueryUrl, while Put, Post and Patch send
        // request.url with the body.
        return when (request) {
            is GetRequest -> apiRequest.get(getQueryUrl(request))
            is PutRequest -> apiRequest.put(request.url, request.requestBody)
            is PostRequest -> {
                val fileRequest = request is FileRequest
                // Only file uploads are registered, so that cancelRequest can find them by
                // requestId. The entry is dropped once post returns or throws.
                if (fileRequest) onGoingRequestsMap[(request as FileRequest).requestId] = apiRequest

                try {
                    apiRequest.post(request.url, request.requestBody)
                } finally {
                    if (fileRequest) onGoingRequestsMap.remove((request as FileRequest).requestId)
                }
            }
            is PatchRequest -> apiRequest.patch(request.url, request.requestBody)
            is DeleteRequest -> apiRequest.delete(getQueryUrl(request), request.requestBody)
        }
    }

    override fun cancelRequest(requestId: String?): Boolean {
        // Waits briefly before looking up the ongoing request.
        TimeoutScheduler.await(100)

        // Returns true only when an upload with this id was still registered. The entry is removed
        // before cancel is called, so a second call for the same id returns false.
        return onGoingRequestsMap.remove(requestId).also {
            Logger.dt(PredefinedTag.API, "API cancel requestId=$requestId")
            it?.cancel()
        } != null
    }

    override fun cancelAllRequests() {
        Logger.dev("Cancel all API calls.")
        for (okHttpClient in okHttpClients.values) {
            // The dispatcher's queues are read under its own lock. Async entries are wrappers that
            // hold the real call, hence call.call, while sync entries are calls already. Because
            // the clients share one dispatcher, each later pass sees the same calls again.
            okHttpClient.dispatcher.run {
                synchronized(this) {
                    for (call in readyAsyncCalls) {
                        call.call.cancel()
                    }
                    for (call in runningAsyncCalls) {
                        call.call.cancel()
                    }
                    for (call in runningSyncCalls) {
                        call.cancel()
                    }
                }
            }
        }
    }

    override fun evictAllConnections() {
        Logger.dev("Evict all connections.")
        try {
            // Closing sockets runs on a new thread so the caller does not wait; a failure to start
            // that thread is swallowed.
            Thread { evictConnections(this) }.start()
        } catch (th: Throwable) {
            // Do nothing
        }
    }

    companion object {
        private fun evictConnections(impl: ApiClientImpl) {
            for (okHttpClient in impl.okHttpClients.values) {
                // delegate is OkHttp's internal pool, whose connection list is edited directly
                // below.
                val connectionPool = okHttpClient.connectionPool.delegate

                val connections = connectionPool.connections.iterator()
                while (connections.hasNext()) {
                    val connection = connections.next()
                    // Under the connection's lock, a connection with no calls is taken out of the
                    // pool and barred from new exchanges, so no call can pick it up before its
                    // socket is closed outside the lock. E.g. with three pooled connections where
                    // one carries a call, two are closed and one stays.
                    val socket = synchronized(connection) {
                        if (connection.calls.isEmpty()) {
                            connections.remove()
                            connection.noNewExchanges = true
                            return@synchronized connection.socket()
                        }
                        null
                    }
                    if (socket != null) {
                        socket.closeQuietly()
                    }
                }

                // Pending pool cleanup tasks are cancelled only once no connection is left; if a
                // busy connection remains, they stay scheduled.
                if (connectionPool.connections.isEmpty()) {
                    connectionPool.cleanupQueue.cancelAll()
                }
            }
        }
    }
}
