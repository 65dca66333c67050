package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.appendIfNotNull
import com.sendbird.android.auth.internal.utils.gunzip
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.log.PredefinedTag.CONNECTION
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.client.Pinger
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.ws.WebSocketClient.State.CLOSED
import com.sendbird.android.auth.network.ws.WebSocketClient.State.CONNECTED
import com.sendbird.android.auth.network.ws.WebSocketClient.State.CONNECTING
import com.sendbird.android.auth.network.ws.WebSocketClient.State.IDLE
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

/**
 * Implementation of WebSocketClient, managing the lifecycle of a WebSocket connection, including
 * connection handling, sending and receiving messages, and event listening.
 *
 * `WebSocketClientImpl` provides an API for establishing and maintaining WebSocket
 * connections, as well as handling different connection states (e.g., CONNECTED, CLOSED). It also
 * provides functionality for sending messages to the WebSocket server and notifying event listeners
 * about connection changes or message reception.
 *
 * @property context The context containing application-level configurations and data.
 * @property broadcaster A publisher responsible for notifying event listeners about WebSocket events.
 */
internal class WebSocketClientImpl(
    private val context: SendbirdAuthContext,
    private val broadcaster: Broadcaster<WebSocketClientEventListener> = Broadcaster(),
    private val dns: SendbirdDns = SendbirdDns(context.useDnsFallback),
) : WebSocketClient, Publisher<WebSocketClientEventListener> by broadcaster {

    // A StringBuffer to accumulate incoming WebSocket messages before processing them.
    private val recvBuffer = StringBuffer()

    // ExecutorService for dispatching WebSocket events safely in a single thread.
    private val dispatcher = NamedExecutors.newSingleThreadExecutor("wsci-d")

    // Atomic boolean flag to track whether the WebSocket has been manually disconnected.
    internal val isDisconnectCalled = AtomicBoolean(false)

    // A lazy-initialized OkHttpClient for making network requests related to WebSocket connection.
    private val baseOkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            b(context.authOptions.connectionTimeout, TimeUnit.SECONDS)
            e(0, TimeUnit.MILLISECONDS)
            // Hostnames are checked with the platform's default HttpsURLConnection verifier.
            hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }.build()
    }

    // The current state of the WebSocket connection (initially IDLE).
    private val connectionState = AtomicReference(IDLE)

    // A lazy-initialized Pinger instance to manage WebSocket keepalive functionality.
    private val pinger by lazy {
        // The first callback closes the current socket without setting isDisconnectCalled, so the
        // resulting close is reported as unexpected. The second goes through send(), so it throws
        // SendbirdConnectionClosedException when no socket is held. The lazy instance is built on
        // first use, which may happen on a listener thread in onMessage.
        Pinger(
            context,
            context.connectionConfig.pingInterval,
            context.connectionConfig.pongTimeout,
            { closeCurrentSocket() },
            { send(it) },
        )
    }

    // The current WebSocket connection instance (nullable as it can be closed or not initialized).
    var webSocket: WebSocket? = null

    // Lock held while a new WebSocket is created; listener callbacks wait on it so that the
    // new socket's ID and DNS are registered before they are looked up.
    private val webSocketCreationLock = Any()

    /**
     * Listener that handles WebSocket events.
     *
     * This object implements the `WebSocketListener` interface, enabling the handling of various
     * WebSocket lifecycle events such as opening, closing, receiving messages, and handling errors.
     * It also helps in maintaining and dispatching relevant information about the WebSocket connection
     * and its state.
     */
    private val webSocketListener = object : WebSocketListener() {

        /**
         * Called when the WebSocket connection is opened.
         *
         * @param webSocket The opened WebSocket connection.
         * @param response The HTTP response from the server that accepted the WebSocket handshake.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Wait until a socket being created in connect() is fully registered.
            synchronized(webSocketCreationLock) {}
            Logger.dev("onOpen instance : ${this@WebSocketClientImpl}, ${webSocket.sendbirdDns?.dnsLookUpResult}")
            val webSocketId = webSocket.webSocketId
            // A socket with no registered ID is ignored entirely. There is no state change and no
            // dispatch.
            if (webSocketId == null) {
                Logger.dev("onOpen() Cannot find the webSocketId")
                return
            }

            // Only the socket held in the webSocket field counts as opened. A late onOpen from a
            // socket that a newer connect() replaced, or that closeCurrentSocket() dropped, gets
            // closed here instead, so the state never turns CONNECTED for a stale socket.
            if (webSocketId == this@WebSocketClientImpl.webSocket?.webSocketId) {
                connectionState.set(CONNECTED)
                response.handshake?.let { handshake ->
                    Logger.dt(
                        CONNECTION,
                        "Socket opened: TLS version = ${handshake.tlsVersion.javaName}",
                    )
                }
                // The state is set before dispatching, so listeners handling onOpened already see
                // CONNECTED.
                dispatchOnOpen(webSocketId, webSocket.sendbirdDns?.dnsLookUpResult)
            } else {
                closeSocket(webSocket)
            }
        }

        /**
         * Called when the WebSocket receives a text message.
         *
         * @param webSocket The WebSocket instance.
         * @param text The text message received.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any inbound traffic counts as activity for the pinger, even from a socket whose ID
            // is unknown.
            pinger.onActive()
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                return
            }

            // Text frames may split or join lines, so text is buffered until a newline arrives.
            // For example, "a\nb" dispatches "a" and keeps "b". A later "c\n" then dispatches
            // "bc". A bare "\n" dispatches an empty string.
            recvBuffer.append(text)

            // Check if there's a newline to process the received frame.
            var indexOfNewLine: Int
            // The loop handles every newline-terminated frame contained in a single message, in
            // order.
            while (recvBuffer.indexOf("\n").also { indexOfNewLine = it } >= 0) {
                val frame = recvBuffer.substring(0, indexOfNewLine)

                // Clear the processed part from the buffer.
                recvBuffer.delete(0, indexOfNewLine + 1)

                // Dispatch the processed message.
                dispatchOnMessage(webSocketId, frame)
            }
        }

        /**
         * Called when the WebSocket receives a binary message.
         *
         * @param webSocket The WebSocket instance.
         * @param bytes The binary message received.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            pinger.onActive()
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }

            // Binary frames skip recvBuffer and the newline splitting. Each one is handed whole to
            // the ByteArray overload, which gunzips it.
            dispatchOnMessage(webSocketId, bytes.l())
        }

        /**
         * Called when a failure occurs during WebSocket communication.
         *
         * @param webSocket The WebSocket instance.
         * @param t The error that caused the failure.
         * @param response The HTTP response from the server, if available.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Wait until a socket being created in connect() is fully registered.
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${isDisconnectCalled.get()}, $t, $response",
            )

            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
            Logger.dev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId, dnsLookUpResult: ${webSocket.sendbirdDns?.dnsLookUpResult}")

            // Only a failure of the current socket tears down the connection state. A stale
            // socket's failure is still dispatched, with its own ID, so listeners can tell it
            // apart from the current one.
            if (currentWebSocketId == webSocketId) {
                // closeCurrentSocket() sets the state to CLOSED and clears the socket, so the next
                // connect() is not rejected as CONNECTING or CONNECTED.
                closeCurrentSocket()
            }

            // This is true unless disconnect() was called after the latest connect(), because
            // connect() resets the flag. For example, a failure that follows disconnect() is
            // reported with unexpected = false.
            val unexpected = !isDisconnectCalled.get()
            dispatchOnError(
                webSocketId,
                unexpected,
                webSocket.sendbirdDns?.dnsLookUpResult,
                SendbirdNetworkException("Socket onFailure() called by $t", t),
            )
            webSocket.webSocketId = null
            webSocket.sendbirdDns = null
        }

        /**
         * Called when the WebSocket connection is closed.
         *
         * @param webSocket The WebSocket instance being closed.
         * @param code The close code indicating the reason for closure.
         * @param reason A message explaining why the connection was closed.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Wait until a socket being created in connect() is fully registered.
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${isDisconnectCalled.get()}",
            )
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
            Logger.dev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId)")
            // The same rule as onFailure applies here: only the current socket resets the state,
            // while the closed event is dispatched for any registered socket.
            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }

            // The server's close code is passed through alongside the fixed error code 800200.
            dispatchOnClosed(
                webSocketId,
                !isDisconnectCalled.get(),
                SendbirdException("WS connection closed by server. $code", 800200),
                code,
            )
            webSocket.webSocketId = null
            webSocket.sendbirdDns = null
        }
    }

    // A map that associates WebSocket instances with their unique IDs.
    internal val webSocketIds = ConcurrentHashMap<WebSocket, String>()

    // A map that associates WebSocket instances with their Sendbird DNS configurations.
    private val dnsMap = ConcurrentHashMap<WebSocket, SendbirdDns>()

    /**
     * Adds the WebSocket token or key to the current request being made.
     *
     * This method modifies the provided `Request.Builder` instance by adding the
     * WebSocket token or authentication key based on the type of `tokenOrKey`.
     * If `tokenOrKey` is an instance of `Left`, it extracts the token and adds
     * it as the `SENDBIRD-WS-TOKEN` header. If the token is `null`, the header
     * is not added. If `tokenOrKey` is an instance of `Right`, it adds the
     * authentication key as the `SENDBIRD-WS-AUTH` header.
     *
     * @param tokenOrKey An `Either` type that contains either a pair of `String` values
     *                   (representing a token and user ID) or a single `String` (a key).
     *                   The method will process the respective value based on its type.
     *
     * @return The modified `Request.Builder` instance with the token or key header added.
     */
    private fun Request.Builder.addTokenOrKey(tokenOrKey: Either<Pair<String?, String>, String>): Request.Builder =
        when (tokenOrKey) {
            is Either.Left -> {
                // A Left with a null token adds no token header. Its second value is used only in
                // makeRequest, as the argument for the URL parameters.
                tokenOrKey.value.first
                    ?.let {
                        c("SENDBIRD-WS-TOKEN", it)
                    }
                this
            }

            is Either.Right -> {
                // A Right value is always sent as SENDBIRD-WS-AUTH, and no token header is added.
                c("SENDBIRD-WS-AUTH", tokenOrKey.value)
                this
            }
        }

    /**
     * Closes the current WebSocket connection, if it exists.
     *
     * This method checks if there is an active WebSocket connection (`webSocket`).
     * If the connection exists, it logs the socket's state, stops any ongoing
     * ping messages, closes the WebSocket, resets the `webSocket` reference,
     * and updates the connection state to `CLOSED`.
     *
     * If there is no active WebSocket, the method simply returns without taking any action.
     */
    private fun closeCurrentSocket() {
        Logger.dt(CONNECTION, ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket")
        // This returns before touching the pinger or the state when no socket is held. The state
        // therefore stays as it was, for example IDLE.
        val socket = webSocket ?: return
        // The pinger is stopped first so it does not keep sending through send() while the socket
        // is being closed.
        pinger.stop()
        closeSocket(socket)
        // Once the field is null, later callbacks from this socket no longer match the current ID.
        // They are then treated as stale and do not change the state again.
        webSocket = null
        connectionState.set(CLOSED)
    }

    /**
     * Closes the specified WebSocket connection.
     *
     * This method attempts to gracefully close the given WebSocket connection by sending
     * a close frame with a normal closure status code (1000), then cancels the underlying
     * WebSocket in any case. Exceptions thrown while closing are printed.
     *
     * @param webSocket The WebSocket instance to be closed.
     */
    private fun closeSocket(webSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $webSocket, webSocketId: ${webSocket.webSocketId}")
        try {
            val internalWebSocket = webSocket as RealWebSocket
            internalWebSocket.c(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            (webSocket as RealWebSocket).a()
        }
        Logger.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    /**
     * Creates a WebSocket URL based on the provided host and URL parameters.
     *
     * This function constructs a complete WebSocket URL by appending various query parameters
     * based on the configuration of the `SendbirdAuthContext` and the provided `ConnectRequestUrlParams`.
     * It includes parameters such as platform, SDK version, application ID, and any additional
     * settings or flags from the `urlParams` object.
     *
     * @param wsHost The base URL of the WebSocket server to which the connection will be made.
     * @param urlParams The parameters to append to the URL, which are encapsulated in a `ConnectRequestUrlParams` object.
     *
     * @return A `StringBuilder` containing the constructed WebSocket URL.
     */
    private fun createUrl(wsHost: String, urlParams: ConnectRequestUrlParams): StringBuilder {
        val builder = StringBuilder(wsHost).apply {
            append("/?p=Android")
            append("&pv=" + context.osVersion)
            append("&sv=" + context.mainSdkVersion)
            append("&ai=" + context.appId)
            appendIfNotNull(urlParams.appVersion) { "&app_version=$it" }
            append("&SB-User-Agent=" + urlParams.extensionUserAgent)
            append("&include_extra_data=" + urlParams.additionalData)
            appendIfNotNull(urlParams.sbSdkUserAgent) { "&sb_sdk_user_agent=$it" }
            appendIfNotNull(urlParams.userId) { "&user_id=$it" }
            append("&active=" + urlParams.active)
            appendIfNotNull(urlParams.expiringSession) { "&expiring_session=$it" }
            append("&include_poll_details=1")
            appendIfNotNull(urlParams.useLocalCache) { "&use_local_cache=$it" }
            append("&pmce=" + context.compressionType.code)
            // When the flag is false the parameter is omitted rather than sent as 0.
            if (urlParams.useUIKitConfig) {
                append("&uikit_config=1")
            }
            append("&config_ts=" + urlParams.configTs)
        }
        return builder
    }

    /**
     * Dispatches a closed event for the WebSocket connection.
     *
     * This method asynchronously notifies all registered listeners that the WebSocket connection
     * has been closed. It provides information about the unexpected nature of the closure, the
     * exception that caused it, and the closure code.
     *
     * @param webSocketId The unique identifier of the WebSocket that was closed.
     * @param unexpectedly A boolean indicating whether the closure was unexpected.
     * @param e The exception that caused the closure.
     * @param code The code representing the reason for the closure.
     */
    private fun dispatchOnClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException, code: Int) {
        // All dispatches go through one single-thread executor. Listeners therefore receive events
        // one at a time, in the order they were submitted.
        dispatcher.execute { broadcaster.broadcast { onClosed(webSocketId, unexpectedly, e, code) } }
    }

    /**
     * Dispatches an error event for the WebSocket connection.
     *
     * This method is responsible for notifying all registered listeners about an error that occurred
     * with the WebSocket connection. It asynchronously triggers the notification on a dispatcher
     * to ensure thread safety and allows for other operations to continue without blocking.
     *
     * @param webSocketId The unique identifier of the WebSocket that encountered the error.
     * @param unexpectedly A boolean indicating whether the error was unexpected.
     * @param dnsLookUpResult The result of the DNS lookup, if available, which may provide
     *                        additional context about the connection issue.
     * @param e The exception that was thrown, providing details about the error encountered.
     */
    @VisibleForTesting
    fun dispatchOnError(webSocketId: String, unexpectedly: Boolean, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        dispatcher.execute { broadcaster.broadcast { onError(webSocketId, unexpectedly, dnsLookUpResult, e) } }
    }

    /**
     * Dispatches a message event for the WebSocket connection.
     *
     * This method asynchronously executes a task that notifies all registered listeners about
     * a new message received from the WebSocket. It ensures that the notification occurs on the
     * dispatcher's thread to maintain thread safety.
     *
     * @param webSocketId The unique identifier of the WebSocket that received the message.
     * @param payload The message payload received from the WebSocket.
     */
    private fun dispatchOnMessage(webSocketId: String, payload: String) {
        dispatcher.execute { broadcaster.broadcast { onMessage(webSocketId, payload) } }
    }

    /**
     * Dispatches a message event for the WebSocket connection using a byte array.
     *
     * This method asynchronously executes a task that notifies all registered listeners about
     * a new message received from the WebSocket as a byte array. The notification occurs on the
     * dispatcher's thread to ensure thread safety.
     *
     * The bytes are gunzipped and the resulting string is delivered to the listeners; if
     * gunzipping yields nothing, no listener is notified.
     *
     * @param webSocketId The unique identifier of the WebSocket that received the message.
     * @param payload The gzip-compressed message payload received from the WebSocket.
     */
    private fun dispatchOnMessage(webSocketId: String, payload: ByteArray) {
        dispatcher.execute {
            // A payload whose gunzip yields null is dropped, and no listener is notified.
            val message = payload.gunzip() ?: return@execute
            broadcaster.broadcast { onMessage(webSocketId, message) }
        }
    }

    /**
     * Dispatches an open event for the WebSocket connection.
     *
     * This method asynchronously executes a task that notifies all registered listeners about
     * the opening of the WebSocket connection. It provides information about the WebSocket ID
     * and the result of the DNS lookup, ensuring that the notification occurs on the dispatcher's
     * thread for thread safety.
     *
     * @param webSocketId The unique identifier of the WebSocket that has opened.
     * @param dnsLookUpResult The result of the DNS lookup, if available, which may provide
     *                        additional context about the connection.
     */
    private fun dispatchOnOpen(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
        dispatcher.execute { broadcaster.broadcast { onOpened(webSocketId, dnsLookUpResult) } }
    }

    /**
     * Logs the details of a WebSocket connection request.
     *
     * This method logs two messages:
     * 1. The parameters used for the socket connection, detailing the configuration.
     * 2. The final URL that will be used to establish the WebSocket connection.
     *
     * The logging is done at the DEBUG and INTERNAL levels, allowing for debugging
     * and monitoring of connection attempts.
     *
     * @param urlParams The parameters used to configure the WebSocket connection,
     *                  encapsulated in a `ConnectRequestUrlParams` object.
     * @param finalUrl The final URL string that will be used for the WebSocket connection.
     */
    private fun logRequest(urlParams: ConnectRequestUrlParams, finalUrl: String) {
        // Logs the parameters and the resulting URL of the socket connection.
        Logger.logOnlyMostDetailedLevel(
            PredefinedTag.CONNECTION,
            AuthInternalLogLevel.DEBUG to "Socket connect url: $urlParams",
            AuthInternalLogLevel.INTERNAL to "Socket connect url: $finalUrl",
        )
    }

    /**
     * Creates a WebSocket request for the given WebSocket host and authentication token or key.
     *
     * This method constructs a WebSocket request by appending various query parameters to the
     * specified WebSocket host URL. It also adds necessary headers including the user agent,
     * request timestamp, and the authentication token or key based on the provided `Either` object.
     *
     * @param tokenOrKey An `Either` containing either a pair of authentication token and user ID
     *                   or a single key string. This is used for authenticating the WebSocket request.
     * @param wsHost The base URL of the WebSocket host to which the connection will be made.
     *
     * @return A `Request` object configured for the WebSocket connection.
     *
     * @throws SendbirdException If there is an error during request creation, wrapping the original exception.
     */
    private fun makeRequest(
        tokenOrKey: Either<Pair<String?, String>, String>,
        wsHost: String,
    ): Request {
        Logger.internalLog(CONNECTION, "++ wsHost : $wsHost")

        try {
            // A Right value gives null here, so the URL parameters are built without a user ID.
            val requestId = tokenOrKey.left?.second
            val urlParams = ConnectRequestUrlParams(context, requestId)
            val webSocketUrl = createUrl(wsHost, urlParams).toString()

            logRequest(urlParams, webSocketUrl)

            return Request
                .Builder()
                .c("User-Agent", "Jand/${context.mainSdkVersion}")
                .c("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                .addTokenOrKey(tokenOrKey)
                .g(webSocketUrl)
                .b()
        } catch (e: Exception) {
            // Any failure while building the URL or request is wrapped with code 800110. connect()
            // relies on this type to reset the state.
            throw SendbirdException(e, 800110)
        }
    }

    /**
     * Establishes a WebSocket connection to the specified WebSocket host.
     *
     * This method attempts to connect to the WebSocket server, handling DNS resolution,
     * authentication via token or key, and connection state management. It ensures that
     * proper logging and error handling are in place throughout the connection process.
     *
     * @param tokenOrKey The authentication token or key used for connecting to the WebSocket.
     * @param wsHostUrl The URL of the WebSocket host to which the connection should be made.
     *
     * @return A unique ID (UUID) that identifies the new WebSocket, or, if already connecting or
     * connected, the ID of the current WebSocket (`null` if there is none).
     *
     * @throws SendbirdException If the application ID is not set or if there is an error during
     * request creation.
     */
    override fun connect(tokenOrKey: Either<Pair<String?, String>, String>, wsHostUrl: String): String? = synchronized(this) {
        // Log the connection attempt details.
        Logger.logOnlyMostDetailedLevel(
            CONNECTION,
            AuthInternalLogLevel.DEBUG to "connect(userId: ${tokenOrKey.left?.second}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})",
            AuthInternalLogLevel.INTERNAL to "connect(userId: ${tokenOrKey.left?.second}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})",
        )

        // Ensure the application ID is set before attempting to connect.
        if (context.appId.isEmpty()) {
            // This is thrown before any state change, so the state and the current socket stay
            // untouched.
            throw SendbirdException("Application ID is not set. Initialize SendbirdChat class.", 800100)
        }

        // Check if already connecting or connected.
        if (connectionState.get() == CONNECTING || connectionState.get() == CONNECTED) {
            Logger.dt(CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            // A repeated connect() while connecting or connected opens nothing new and returns the
            // ID of the socket already held.
            return webSocket?.webSocketId
        }

        // Create a new DNS copy and update OkHttpClient settings.
        val dnsCopy = dns.copy()
        val okHttpClient = baseOkHttpClient.a().apply {
            dns(dnsCopy)
            // context.authOptions.connectionTimeout is read again on every connect, so a changed
            // value applies to the next socket even though the base client is built once.
            b(context.authOptions.connectionTimeout, TimeUnit.SECONDS)
        }.build()

        // Update connection state to CONNECTING.
        connectionState.set(CONNECTING)
        // The flag is cleared so that any close of the new socket counts as unexpected until
        // disconnect() is called.
        isDisconnectCalled.set(false) // Reset the disconnect flag.
        val requestId = UUID.randomUUID().toString()

        try {
            // Callbacks for the new socket wait on this lock until the ID, DNS and webSocket field
            // below are set. Without it, onOpen could find no ID and return early, leaving the
            // state stuck at CONNECTING, or it could see a different current ID and close the
            // fresh socket as stale.
            synchronized(webSocketCreationLock) {
                // Close the current socket if it exists.
                closeCurrentSocket()
                recvBuffer.setLength(0)

                // Create a new WebSocket request.
                val request = makeRequest(tokenOrKey, wsHostUrl)

                // Create a WebSocket instance with the request and listener.
                val webSocket = okHttpClient.newWebSocket(request, webSocketListener)
                Logger.dev("WebSocket instance has been created[$webSocket]. ID = $requestId")

                // The ID is registered only after newWebSocket returns. Callbacks that arrive
                // earlier are held on webSocketCreationLock until this point.
                webSocket.webSocketId = requestId
                webSocket.sendbirdDns = dnsCopy
                // This is assigned last, inside the lock. The callbacks compare their socket's ID
                // against this field to decide whether the event belongs to the current
                // connection.
                this@WebSocketClientImpl.webSocket = webSocket
            }
        } catch (e: SendbirdException) {
            Logger.d("makeRequest exception: ${e.message}")
            connectionState.set(CLOSED) // Set state to CLOSED if an exception occurs.
            throw e
        }

        // This is the same ID that listeners receive in onOpened, onMessage, onError and onClosed
        // for this socket.
        return requestId
    }

    /**
     * Disconnects the current WebSocket connection.
     *
     * This method handles the disconnection process by checking the current state of the
     * WebSocket connection. If the socket is already disconnected, it logs the state and
     * returns without taking further action. Otherwise, it sets the disconnect flag and
     * closes the current WebSocket connection.
     *
     * @see connectionState
     * @see isDisconnectCalled
     * @see closeCurrentSocket
     */
    @Synchronized
    override fun disconnect() {
        Logger.dt(CONNECTION, "Socket disconnect()")

        // Check if the socket is already disconnected.
        if (connectionState.get() == CLOSED) {
            Logger.dt(CONNECTION, "++ socket is already disconnected()")
            return
        }

        // Set the disconnect flag.
        isDisconnectCalled.set(true)

        // Close the current WebSocket connection.
        closeCurrentSocket()
    }

    /**
     * The SendbirdDns object associated with this WebSocket instance.
     *
     * Setting `null` removes the existing entry from the DNS map.
     */
    var WebSocket.sendbirdDns: SendbirdDns?
        get() = dnsMap[this]
        set(value) {
            // ConcurrentHashMap rejects null values, so null is mapped to removal.
            if (value == null) {
                dnsMap.remove(this)
            } else {
                dnsMap[this] = value
            }
        }

    /**
     * The unique identifier (ID) associated with this WebSocket instance.
     *
     * Setting `null` removes the existing entry from the web socket identifiers map.
     */
    var WebSocket.webSocketId: String?
        get() = webSocketIds[this]
        set(value) {
            // ConcurrentHashMap rejects null values, so null is mapped to removal.
            if (value == null) {
                webSocketIds.remove(this)
            } else {
                webSocketIds[this] = value
            }
        }

    /**
     * Sends a WebSocket command to the server over the established WebSocket connection.
     *
     * This method serializes the provided command into a string format, logs the sending process,
     * and then transmits the command via the WebSocket. If the WebSocket connection is closed or
     * an error occurs during transmission, appropriate exceptions are thrown.
     *
     * @param command The command to be sent.
     *
     * @throws SendbirdConnectionClosedException If the WebSocket connection is closed when attempting to send a command.
     * @throws SendbirdException If an error occurs while sending the command through the WebSocket.
     */
    override fun send(command: SendSBCommand) {
        // Encode the command to a string format.
        val encodedCommand = command.encode()

        // Log the command being sent for debugging purposes.
        Logger.dt(
            CONNECTION,
            "Socket send: $encodedCommand",
        )

        // Send the command through the WebSocket or throw an exception if the connection is closed.
        val socket = webSocket
            ?: throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")

        try {
            // The pinger's pings also come through here. Any exception is wrapped with code
            // 800210, and the returned result is only logged.
            val result = (socket as RealWebSocket).h(encodedCommand)
            Logger.d("Socket send(command: ${command::class.java.simpleName}) result: $result")
        } catch (e: Exception) {
            throw SendbirdException(e, 800210)
        }
    }

    /**
     * Starts the pinger mechanism to send periodic ping messages over the WebSocket connection.
     *
     * This method initializes and activates the pinger instance, which is responsible for sending
     * heartbeat messages to maintain the WebSocket connection and prevent it from timing out due
     * to inactivity.
     *
     * @see pinger
     */
    @VisibleForTesting
    override fun startPinger() {
        // This may be the first access to the lazy pinger, which creates it with the ping interval
        // and pong timeout current at that moment.
        pinger.start()
    }
}
