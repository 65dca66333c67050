/*
 * Routes REST requests and websocket commands for an authenticated user, and manages the websocket
 * connection's lifecycle. REST calls run on a small thread pool through sendApiRequest, which can
 * block on the API CommandQueue, refresh the session on session errors and retry. Websocket sends
 * run one at a time on a single thread, wait on the websocket CommandQueue and fall back to a REST
 * call on resendable errors. Authentication and connection commands go through
 * handleAuthenticationCommand or connectionStateEventListener: each notifies the session manager,
 * opens or closes the two queues, then forwards the command to requestQueueEventListener. connect
 * and authenticate run in order on a cancelable executor that disconnect clears first.
 */
package com.sendbird.android.auth.network

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.handler.AuthSessionHandler
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.internal.utils.toWsHostUrl
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.client.CommandRouter
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandFactoryImpl
import com.sendbird.android.auth.network.commands.api.DummyRequest
import com.sendbird.android.auth.network.commands.api.auth.AuthenticateRequest
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerData
import com.sendbird.android.auth.network.connection.ConnectionStateEventListener
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.session.SessionRefreshError
import com.sendbird.android.auth.network.session.SessionRefreshed
import com.sendbird.android.auth.network.session.SessionRevoked
import com.sendbird.android.auth.network.ws.ConnectRequestUrlParams
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.WebSocketStatCollectorImpl
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.auth.util.autoResendableErrorCodes
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future

/**
 * The two CommandQueues act as gates: callers block or fail while a queue is not live. The API
 * queue is made live in init. The websocket queue is made live only on connected, reconnected,
 * disconnected, logout or failed-authentication commands.
 */
internal class RequestQueueImpl(
    private val context: SendbirdAuthContext,
    private val apiClient: ApiClient,
    private val webSocketClient: WebSocketClient,
    private val statCollectorManager: StatCollectorManager,
    private val wsCommandQueue: CommandQueue = CommandQueue(context),
    private val apiCommandQueue: CommandQueue = CommandQueue(context),
    private val requestQueueEventListener: RequestQueueEventListener,
    private val userCacheDelegate: UserCacheDelegate
) : RequestQueue {

    /**
     * Non-null only while websocket mode is in use. connect creates it and destroy clears it, and
     * isUsingWebSocket and the lifecycle forwarders below depend on that.
     */
    override var connectionStateManager: ConnectionStateManager? = null
    /**
     * When true, lazy websocket sends count as non-lazy, so they fail at once on a closed queue
     * instead of waiting. It is set from ReconnectingCommand and cleared by authenticated,
     * disconnected, logout and failed-authentication commands.
     */
    private var lazyCallNotAllowed = false

    /**
     * Built on first access. It starts with one factory keyed by its own identifier in an
     * insertion-ordered map, and it hands every command it produces to onCommand. destroy and
     * addCommandFactory also force its creation.
     */
    private val commandRouter by lazy {
        CommandRouter(
            context,
            apiClient,
            webSocketClient,
            linkedMapOf<String, CommandFactory>(
                CommandFactoryImpl(context)
                    .let { it.identifier to it }
            ),
            ::onCommand
        )
    }

    override val sessionManager: SessionManagerImpl = SessionManagerImpl(context)
    /**
     * Up to five REST requests and websocket fallbacks can run at once on this pool.
     */
    private val apiTaskExecutor =
        NamedExecutors.newFixedThreadPool(5, "rq-at")
    /**
     * A single thread keeps websocket sends in submission order. A send blocked in awaitUntilLive
     * holds back every later send.
     */
    private val wsTaskExecutor = NamedExecutors.newSingleThreadExecutor("rq-wt")
    /**
     * connect and authenticate work runs here one task at a time, and disconnect cancels
     * everything queued on it.
     */
    private val connectionExecutor =
        NamedExecutors.newCancelableSingleThreadExecutor("scm-ce")

    /**
     * Holds request ids whose replies arrive through REST rather than the socket, for
     * isApiRequestedRequestId. Several executor threads read and write it concurrently, and logout
     * clears it.
     */
    private val requestIdSet = CopyOnWriteArraySet<String>()

    init {
        // The API queue starts live, so waitUntilConnected requests sent before any authentication
        // do not block.
        apiCommandQueue.isLive = true

        // Session refresh results are passed to the connection state manager when one exists. A
        // closed session becomes a full disconnect with SESSION_TOKEN_REVOKED, which also cancels
        // pending connection work.
        sessionManager.setInternalSessionHandler(object : InternalSessionHandler {
            override fun onSessionRefreshed() {
                Logger.d("onSessionRefreshed()")
                connectionStateManager?.onSessionRefreshed()
            }

            override fun onSessionError(e: SendbirdException) {
                Logger.d("onSessionError(e: $e)")
                connectionStateManager?.onSessionRefreshError(e)
            }

            override fun onSessionClosed(disconnectHandler: () -> Unit) {
                Logger.d("onSessionClosed()")
                this@RequestQueueImpl.disconnect(LogoutReason.SESSION_TOKEN_REVOKED, disconnectHandler)
            }
        })
    }

    /**
     * Set semantics: the result is false for an id already present. Callers ignore the result, so
     * adding a duplicate is harmless.
     */
    private fun addRequestId(requestId: String): Boolean {
        return requestIdSet.add(requestId).also {
            Logger.dev("add requestId: %s", requestId)
        }
    }

    /**
     * Sends the authenticate request on the caller's thread through sendOnCurrentThread. The
     * stored config timestamp defaults to 0 when absent. A success becomes a LoginInfo, and a
     * failure rethrows the response's SendbirdException to authenticateInternal.
     */
    private fun authenticateBlocking(
        userId: String,
        authToken: String? = null
    ): LoginInfo {
        with(
            sendOnCurrentThread(
                AuthenticateRequest(
                    userId,
                    context.appId,
                    authToken,
                    context.useSessionExpiration,
                    context.useLocalCache,
                    ConnectRequestUrlParams.additionalData,
                    AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
                )
            )
        ) {
            return when (this) {
                is Response.Success ->
                    LoginInfo(context, value.q())

                is Response.Failure -> throw e
            }
        }
    }

    /**
     * Reports the blocking authentication through commands before and after it, which also reopens
     * the queues. On failure it chooses a fallback user in a fixed order: with no session key it
     * logs out and returns null, even when local cache is enabled. Otherwise, with local cache and
     * an error that does not clear user data, it returns the cached current user if restoring
     * succeeds. A clear-user-data error logs out with LOGI_EXCEPTION. The handler is called once,
     * at the end, with the user and error pair.
     */
    private fun authenticateInternal(
        userId: String,
        authToken: String? = null,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)? = null
    ) {
        val resultPair = try {
            handleAuthenticationCommand(AuthenticatingByApiCommand(userId, authToken))
            val loginInfo = authenticateBlocking(userId, authToken)
            // Prefers newKey over sessionKey when the login response carries one.
            handleAuthenticationCommand(
                AuthenticatedByApiCommand(loginInfo.newKey ?: loginInfo.sessionKey, loginInfo.services, loginInfo)
            )
            loginInfo.user to null
        } catch (e: SendbirdException) {
            val useLocalCache = context.useLocalCache
            // The failure command is sent before the branch so that both queues are live again and
            // any waiting sends proceed.
            handleAuthenticationCommand(AuthApiFailedCommand(e))
            when {
                !sessionManager.hasSessionKey -> {
                    connectionStateEventListener.onConnectionCommand(
                        LogoutCommand(LogoutReason.NORMAL)
                    )
                    null
                }

                useLocalCache && !isClearUserDataErrorCode(e.code) -> {
                    if (userCacheDelegate.setUserInfoFromCache()) {
                        context.currentUser
                    } else {
                        null
                    }
                }

                isClearUserDataErrorCode(e.code) -> {
                    connectionStateEventListener.onConnectionCommand(
                        LogoutCommand(LogoutReason.LOGI_EXCEPTION)
                    )
                    null
                }

                else -> null
            }.also {
                Logger.d("++ report authenticate failed with current user, user=$it, e=$e")
            } to e
        } catch (t: Throwable) {
            // A non-Sendbird throwable is wrapped and handled as a failed authentication command. A
            // logout is raised only when no session key exists.
            null to SendbirdException(t).also {
                Logger.d("++ report authenticate failed: $t")
                handleAuthenticationCommand(AuthApiFailedCommand(it))
                if (!sessionManager.hasSessionKey) {
                    connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.NORMAL))
                }
            }
        }
        // This runs on the connection executor thread, after all queue and logout handling is
        // done.
        handler?.invoke(resultPair.first, resultPair.second)
    }

    /**
     * Sends a logout only when there is something to clear: a session key in memory, a saved key
     * or a current user. Otherwise it does nothing. The logout command itself flushes the queues
     * and calls destroy.
     */
    private fun deauthenticateBlocking(logoutReason: LogoutReason = LogoutReason.NORMAL) {
        val hasSessionKey = sessionManager.hasSessionKey
        val hasSavedSessionKey = sessionManager.hasSavedSessionKey
        Logger.d(
            ">> deAuthenticateBlocking(), reason: $logoutReason" +
                    ", hasSessionKey=$hasSessionKey" +
                    " hasSavedSessionKey=$hasSavedSessionKey" +
                    ", currentUser=${context.currentUser == null}"
        )
        if (hasSessionKey || hasSavedSessionKey || context.currentUser != null) {
            connectionStateEventListener.onConnectionCommand(LogoutCommand(logoutReason))
        }
    }

    /**
     * Clears the encryption key and current user, destroys the connection state manager and drops
     * router connections. Afterwards isUsingWebSocket is false and getConnectionState reports
     * CLOSED.
     */
    private fun destroy() {
        Logger.d("handleLogout()")
        context.eKey = ""
        context.currentUser = null
        connectionStateManager?.destroy()
        connectionStateManager = null
        commandRouter.disconnect()
    }

    /**
     * A null wsHostUrl is passed to toWsHostUrl together with the app id. The manager reports its
     * state changes back through connectionStateEventListener.
     */
    private fun createConnectionStateManager(
        userId: String,
        authToken: String?,
        wsHostUrl: String?
    ) = ConnectionStateManager(
        context = context,
        userId = userId,
        webSocketClient = webSocketClient,
        connectionManagerData =
            ConnectionManagerData(authToken, wsHostUrl.toWsHostUrl(context.appId)),
        statCollector = WebSocketStatCollectorImpl(statCollectorManager),
        sessionManager = sessionManager,
        connectionStateEventListener = connectionStateEventListener,
        userCacheDelegate = userCacheDelegate
    )

    /**
     * The order is session manager, then queue flags, then the external listener, so the listener
     * observes the updated flags.
     */
    private fun handleAuthenticationCommand(command: AuthenticationCommand) {
        sessionManager.onCommand(command)
        when (command) {
            is AuthenticatingCommand -> {
                // Closing the API queue makes waitUntilConnected requests wait until
                // authentication ends. The dummy requests go through send on the API pool, so they
                // are not blocked by this thread.
                apiCommandQueue.isLive = false
                sendDummyRequest()
            }

            is AuthenticatedByApiCommand -> {
                // Login info is saved before the API queue reopens. A success here leaves the
                // websocket queue as it was, unlike the failure branch.
                userCacheDelegate.saveLoginInfo(command.loginInfo)

                apiCommandQueue.isLive = true
                lazyCallNotAllowed = false
            }

            is AuthApiFailedCommand -> {
                // Proceed the pending commands.
                wsCommandQueue.isLive = true
                apiCommandQueue.isLive = true
                lazyCallNotAllowed = false
            }

            else -> {
                // nothing to do
            }
        }
        requestQueueEventListener.onAuthenticationCommand(command)
    }

    /**
     * Receives every command the router produces. LOGI events go to the connection state manager
     * and session expiry goes to the session manager, and every command is then forwarded to the
     * listener.
     */
    internal fun onCommand(command: Command) {
        when (command) {
            is LogiEventCommand -> {
                connectionStateManager?.onLogiReceived(command)
            }

            is SessionExpiredCommand -> {
                sessionManager.onCommand(command)
            }

            else -> {
                // nothing to do
            }
        }
        requestQueueEventListener.onCommand(command)
    }

    /**
     * Connection commands follow the same order as handleAuthenticationCommand: session manager
     * first, then the queue flags, then requestQueueEventListener.
     */
    private val connectionStateEventListener = object : ConnectionStateEventListener {
        override fun onConnectionCommand(command: ConnectionCommand) {
            sessionManager.onCommand(command)
            when (command) {
                is ConnectingCommand -> {
                    sendDummyRequest()
                }

                is AuthenticatedCommand -> {
                    // Only a connected or reconnected state opens the websocket queue. Other
                    // authenticated commands reopen only the API queue.
                    if (command is ConnectedCommand || command is ReconnectedCommand) {
                        wsCommandQueue.isLive = true
                    }
                    apiCommandQueue.isLive = true
                    lazyCallNotAllowed = false
                }

                is InternalDisconnectedCommand,
                ExternalDisconnectedCommand,
                is LogoutCommand -> {
                    // Proceed the pending commands.
                    wsCommandQueue.isLive = true
                    apiCommandQueue.isLive = true
                    lazyCallNotAllowed = false

                    // On logout, request ids are cleared and pending websocket commands flushed
                    // before the router disconnects and state is destroyed. destroy then calls
                    // commandRouter.disconnect again.
                    if (command is LogoutCommand) {
                        requestIdSet.clear()
                        wsCommandQueue.flush()
                        commandRouter.disconnect()
                        destroy()
                    }
                }

                is AuthenticatingCommand -> {
                    // Closes only the API queue, and unlike the authentication path it sends no
                    // dummy request.
                    apiCommandQueue.isLive = false
                }

                is ReconnectingCommand -> {
                    // During reconnection the API stays usable. The lazy-call rule comes from the
                    // command, and cached router connections are evicted.
                    apiCommandQueue.isLive = true
                    lazyCallNotAllowed = command.lazyCallNotAllowed
                    commandRouter.evictAllConnections()
                }

                else -> {
                    // nothing to do
                }
            }
            requestQueueEventListener.onConnectionCommand(command)
        }
    }

    /**
     * Called before each REST send. A reconnect is tried only in websocket mode, with a session
     * key in memory and an active context.
     */
    private fun reconnectIfDisconnected() {
        Logger.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=${sessionManager.useWebSocket}")

        if (sessionManager.useWebSocket && sessionManager.hasSessionKey && context.isActive()) {
            connectionStateManager?.reconnectIfDisconnected()
        }
    }

    /**
     * Returns false when the id was never added or was already removed, for example after logout
     * cleared the set.
     */
    private fun removeRequestId(requestId: String): Boolean {
        return requestIdSet.remove(requestId).also {
            Logger.dev("remove requestId: %s", requestId)
        }
    }

    /**
     * Checks run in order: mock failure, optional wait for the API queue, session-key
     * precondition, then the real send with the current session key. Any of them can end the call
     * early.
     */
    private fun sendApiRequest(request: ApiRequest): Response<JsonObject> {
        Logger.d("sendApiRequest. isSessionKeyRequired: ${request.isSessionKeyRequired}, hasSessionKey: ${sessionManager.hasSessionKey}")
        // A mock failure is returned without touching the network, either when the global flag is
        // set or for the one configured endpoint.
        if (context.mockAPIFailure || request.url == context.mockAPIFailureEndpoint) {
            return Response.Failure(
                SendbirdNetworkException("Mock internet failure when sending a request. (${request.url})").also {
                    Logger.w(it.message)
                }
            )
        }

        if (request.waitUntilConnected) {
            apiCommandQueue.awaitUntilLive(true)
        }

        // For example, a request that needs a key, with no key in memory but a Session-Key custom
        // header and a saved key, passes this check. Without the header, or without a saved key,
        // it fails here.
        if (request.isSessionKeyRequired
            && !sessionManager.hasSessionKey
            && (request.customHeader["Session-Key"] == null || !sessionManager.hasSavedSessionKey)
        ) {
            return Response.Failure(
                SendbirdConnectionRequiredException(
                    "Can't send a request (${request.url}) when the user is logged out.",
                ).also {
                    Logger.w(it.message)
                }
            )
        }

        try {
            return Response.Success(commandRouter.send(request, sessionManager.sessionKey))
        } catch (e: SendbirdException) {
            Logger.dev("api exception: $e")
            // A refresh is tried only when the request allows auto-refresh, needs a session key
            // and failed with a session-related code. Every other error is returned unchanged.
            return if (request.autoRefreshSession && request.isSessionKeyRequired) {
                if (!isSessionRelatedError(e.code)) {
                    Response.Failure(e)
                } else {
                    val sessionRefreshResult = try {
                        // Blocks this pool thread until the refresh finishes. A null future means
                        // no refresh took place, so the original error is returned.
                        sessionManager.refreshSession(e.code)?.get()
                    } catch (ee: Exception) {
                        Logger.d("handleSessionRefresh().get() error: $ee")
                        // Errors thrown by the future are wrapped as a refresh error with code
                        // 800502, so the when below stays exhaustive.
                        SessionRefreshError(SendbirdException(ee, 800502))
                    }
                    Logger.w("Session key refreshed: $sessionRefreshResult")

                    when (sessionRefreshResult) {
                        null -> Response.Failure(e)
                        is SessionRefreshed -> {
                            Logger.d("Session key has been changed. Request api again")
                            // Retries from the top with the refreshed key, repeating the mock and
                            // session checks. A second session error can trigger another refresh.
                            sendApiRequest(request)
                        }

                        is SessionRevoked -> Response.Failure(sessionRefreshResult.error)
                        is SessionRefreshError -> Response.Failure(sessionRefreshResult.error)
                    }
                }
            } else {
                Response.Failure(e)
            }
        }
    }

    /**
     * Always sends one DEFAULT dummy request, plus a BACK_SYNC one when local cache is enabled.
     * Both go through this class's send overload on the API pool.
     */
    private fun sendDummyRequest() {
        Logger.d("sendDummyRequest() useLocalCache: ${context.useLocalCache}")

        fun send(okHttpType: OkHttpType) {
            send(
                request = DummyRequest(okHttpType)
            )
        }

        send(OkHttpType.DEFAULT)
        if (context.useLocalCache) {
            send(OkHttpType.BACK_SYNC)
        }
    }

    /**
     * Falls back to REST only when the command has a fallback handler and the error code is
     * auto-resendable. Otherwise the original cause goes straight to the handler. The request id
     * is recorded before the REST call and removed only when the fallback fails, so
     * isApiRequestedRequestId stays true after a successful fallback until logout.
     */
    private fun sendFallback(
        cause: SendbirdException,
        reqCommand: SendSBCommand,
        responseHandler: ResponseHandler<ReceiveSBCommand>?
    ) {
        Logger.dev("sendFallback. command: [${reqCommand.commandType}], fallback: ${reqCommand.fallbackApiHandler}, cause: $cause")
        val fallbackApiHandler = reqCommand.fallbackApiHandler
        if (fallbackApiHandler != null && cause.code in autoResendableErrorCodes) {
            addRequestId(reqCommand.requestId)
            apiTaskExecutor.submitIfEnabled {
                try {
                    val resultCommand = fallbackApiHandler.runFallbackApi()
                    // An ack-required result with no request id gets one from setMissingReqId
                    // before it is delivered.
                    if (resultCommand.commandType.isAckRequired &&
                        resultCommand.requestId.isNullOrEmpty()
                    ) {
                        resultCommand.setMissingReqId()
                    }
                    responseHandler?.onResult(Response.Success(resultCommand))
                } catch (e: SendbirdException) {
                    Logger.d("fallback api exception: $e, e cause: ${e.cause}, cause: $cause, networkConnected: ${context.isNetworkConnected()}, reqCommand: $reqCommand")
                    removeRequestId(reqCommand.requestId)
                    // If the fallback failed on I/O while offline, the original websocket error is
                    // reported instead of the fallback's error.
                    if (e.cause is IOException && !context.isNetworkConnected()) {
                        responseHandler?.onResult(Response.Failure(cause, true))
                    } else {
                        responseHandler?.onResult(Response.Failure(e, true))
                    }
                }
            }
        } else {
            responseHandler?.onResult(Response.Failure(cause))
        }
    }

    /**
     * Replaces any factory that has the same identifier, because the map is keyed by identifier.
     */
    override fun addCommandFactory(commandFactory: CommandFactory) {
        commandRouter.commandFactories[commandFactory.identifier] = commandFactory
    }

    /**
     * Runs on the connection executor. It first clears the stored API host and sets the base URL
     * from apiHost, or from the app id when apiHost is null. It then branches on the current user:
     * none, the same id, or a different id.
     */
    override fun authenticate(
        userId: String,
        authToken: String?,
        apiHost: String?,
        userFromCache: AuthUser?,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)?
    ) {
        Logger.d(">> authenticate() userId=$userId")
        Logger.dev("++ session services=${sessionManager.session?.services}")
        connectionExecutor.submitIfEnabled {
            Logger.dev("++ current user=${context.currentUser}")
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            apiClient.setBaseUrl(apiHost ?: toApiHostUrl(context.appId))
            val currentUser = context.currentUser
            if (currentUser == null) {
                // With local cache enabled, state is wiped when there is no cached user or the
                // cached user differs. For example, a cache for user A and a request for user B
                // triggers destroy.
                if (context.useLocalCache &&
                    (userFromCache == null || userFromCache.userId != userId)
                ) {
                    Logger.dev("Had different user cache saved. clearing data")
                    destroy()
                }
                authenticateInternal(userId, authToken, handler)
            } else if (currentUser.userId == userId) {
                // When the same user already has a websocket session, authentication is skipped
                // and the existing user is returned with no request sent.
                if (sessionManager.useWebSocket) {
                    Logger.dev("++ already authenticated with chat, so skip feed authentication")
                    handler?.invoke(currentUser, null)
                    return@submitIfEnabled
                }
                authenticateInternal(userId, authToken, handler)
            } else {
                try {
                    Logger.dev("++ isFeedSession=${sessionManager.isFeedSession}")
                    // Switching users is allowed only from a feed session. Otherwise the handler
                    // gets error code 800220 along with the still-current user.
                    if (!sessionManager.isFeedSession) {
                        throw SendbirdException(
                            "already logged in as a different user. Call disconnect() first.",
                            800220
                        )
                    }
                    deauthenticateBlocking()
                    authenticateInternal(userId, authToken, handler)
                } catch (e: Exception) {
                    Logger.dev(if (e is SendbirdException) e.toString() else "unexpected exception while authenticate: $e")
                    handler?.invoke(currentUser, if (e is SendbirdException) e else SendbirdException(e))
                }
            }
        }
    }

    override fun cancelRequest(requestId: String) = commandRouter.cancelRequest(requestId)

    /**
     * Runs on the connection executor. With no manager, it creates one, after wiping state and
     * calling handleLogout on a cache mismatch. For the same user it updates the connection data
     * if needed and reconnects. For a different user it disconnects the old manager and builds the
     * new one only inside the disconnect callback.
     */
    override fun connect(
        userId: String,
        authToken: String?,
        apiHost: String?,
        wsHost: String?,
        userFromCache: AuthUser?,
        connectId: String,
        handleLogout: () -> Unit,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)?
    ) {
        connectionExecutor.submitIfEnabled {
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            apiClient.setBaseUrl(apiHost ?: toApiHostUrl(context.appId))
            // The local copy keeps the branches below from seeing the field change while they run,
            // and lets the nullable var be smart-cast.
            val connectionStateManager = connectionStateManager
            Logger.dev("[$connectId] SendbirdChatMain connect with $userId")
            if (connectionStateManager == null) {
                Logger.dev("[$connectId] No connected user")
                if (context.useLocalCache &&
                    (userFromCache == null || userFromCache.userId != userId)
                ) {
                    Logger.dev("[$connectId] Had different user cache saved. clearing data")
                    destroy()
                    handleLogout()
                }
                this.connectionStateManager = createConnectionStateManager(userId, authToken, wsHost)
                this.connectionStateManager?.connect(connectId) { user, e -> handler?.invoke(user, e) }
            } else if (connectionStateManager.userId == userId) {
                Logger.dev("[$connectId] Connect with same user $userId")
                ConnectionManagerData(authToken, wsHost.toWsHostUrl(context.appId)).apply {
                    // The data is replaced only when it differs by equals, so a repeated connect
                    // with the same token and host keeps the existing instance.
                    if (connectionStateManager.connectionManagerData != this) {
                        connectionStateManager.connectionManagerData = this
                    }
                }

                connectionStateManager.connect(connectId) { user, e -> handler?.invoke(user, e) }
            } else if (connectionStateManager.userId != userId) {
                Logger.dev("[$connectId] Connect with different user ${connectionStateManager.userId}, $userId")
                connectionStateManager.disconnect {
                    // Start a new connection for the new user once the old one is closed.
                    this.connectionStateManager = createConnectionStateManager(userId, authToken, wsHost)
                    this.connectionStateManager?.connect(connectId) { user, e -> handler?.invoke(user, e) }
                }
            }
        }
    }

    /**
     * Pending connect and authenticate tasks are cancelled first, so they cannot race with this
     * call. Without a manager, the logout runs on the caller's thread, followed by the handler.
     */
    override fun disconnect(reason: LogoutReason, handler: (() -> Unit)?) {
        connectionExecutor.cancelAll(true)
        val connectionStateManager = connectionStateManager
        Logger.dev("Disconnect - connectionStateManager exists:${connectionStateManager != null}")
        if (connectionStateManager != null) {
            connectionStateManager.disconnect(reason) { handler?.invoke() }
        } else {
            deauthenticateBlocking(reason)
            handler?.invoke()
        }
    }

    /**
     * Asks the manager to close only the socket, with no logout. With no manager, the handler is
     * called at once.
     */
    override fun disconnectWebSocket(handler: (() -> Unit)?) {
        val connectionStateManager = connectionStateManager
        Logger.dev("DisconnectWebSocket - connectionStateManager exists:${connectionStateManager != null}")
        if (connectionStateManager != null) {
            connectionStateManager.disconnectWebSocket { handler?.invoke() }
        } else {
            handler?.invoke()
        }
    }

    /**
     * A null state, meaning no manager, counts as CLOSED, just like the initialized, disconnected
     * and logout states.
     */
    override fun getConnectionState(): AuthConnectionState {
        val socketConnectionState = connectionStateManager?.currentSocketState?.get()
        return when (socketConnectionState) {
            is ConnectedState -> AuthConnectionState.OPEN
            is ReconnectingState, is ConnectingState -> AuthConnectionState.CONNECTING
            null, is InitializedState, is InternalDisconnectedState,
            is ExternalDisconnectedState, is LogoutState -> AuthConnectionState.CLOSED
        }
    }

    override fun getConnectionStateManagerUserId(): String? {
        return connectionStateManager?.userId
    }

    /**
     * True for ids added by send or sendFallback that have not been removed yet.
     */
    override fun isApiRequestedRequestId(requestId: String): Boolean {
        return requestIdSet.contains(requestId)
    }

    override fun isFeedSession() = sessionManager.isFeedSession

    override fun isUsingWebSocket(): Boolean {
        return connectionStateManager != null
    }

    /**
     * The call reaches the manager only when one exists, because of the safe call, whatever the
     * logged-out check says. The same holds for the three forwarders below.
     */
    override fun onEnterBackground() {
        if (!context.isLoggedOut() || connectionStateManager != null) {
            connectionStateManager?.onEnterBackground()
        }
    }

    override fun onEnterForeground() {
        if (!context.isLoggedOut() || connectionStateManager != null) {
            connectionStateManager?.onEnterForeground()
        }
    }

    override fun onNetworkConnected() {
        if (!context.isLoggedOut() || connectionStateManager != null) {
            connectionStateManager?.onNetworkConnected()
        }
    }

    override fun onNetworkDisconnected() {
        if (!context.isLoggedOut() || connectionStateManager != null) {
            connectionStateManager?.onNetworkDisconnected()
        }
    }

    /**
     * Returns false without a manager, which means REST-only sessions never reconnect here.
     */
    override fun reconnect(): Boolean {
        return connectionStateManager?.reconnect(true) ?: false
    }

    /**
     * Uses plain submit, so a Future is always returned. The id is removed only on failure, so a
     * successful request keeps it in the set.
     */
    override fun send(request: ApiRequest, requestId: String?): Future<Response<JsonObject>> {
        Logger.dev("send(request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        requestId?.let { addRequestId(it) }
        return apiTaskExecutor.submit(Callable<Response<JsonObject>> {
            when (val response = sendApiRequest(request)) {
                is Response.Success -> Response.Success(response.value.q())
                is Response.Failure -> {
                    requestId?.let { removeRequestId(it) }
                    response
                }
            }
        })
    }

    /**
     * Blocks the calling thread for the whole request, including any wait for the queue and any
     * session-refresh retries.
     */
    override fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject> {
        return sendApiRequest(request)
    }

    override fun setSessionHandler(sessionHandler: AuthSessionHandler) {
        sessionManager.setSessionHandler(sessionHandler)
    }

    /**
     * This is the callback form of send: the id bookkeeping is the same, and the result goes to
     * responseHandler on an API pool thread.
     */
    override fun send(
        request: ApiRequest,
        requestId: String?,
        responseHandler: ResponseHandler<JsonObject>?
    ) {
        Logger.dev("Request: ${request.url} (request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        requestId?.let { addRequestId(it) }
        apiTaskExecutor.submitIfEnabled {
            when (val response = sendApiRequest(request)) {
                is Response.Success -> responseHandler?.onResult(Response.Success(response.value.q()))
                is Response.Failure -> {
                    requestId?.let { removeRequestId(it) }
                    responseHandler?.onResult(response)
                }
            }
        }
    }

    /**
     * Every step runs on the single websocket thread. For example, with lazy true and
     * lazyCallNotAllowed true, lazyCall is false, so a closed queue fails at once. With lazy true
     * and lazyCallNotAllowed false, the send waits for the queue instead.
     */
    override fun send(
        lazy: Boolean,
        command: SendSBCommand,
        responseHandler: ResponseHandler<ReceiveSBCommand>?
    ) {
        Logger.dev("Send: ${command.commandType}${command.payload} (lazy: $lazy)")
        wsTaskExecutor.execute {
            val lazyCall = !lazyCallNotAllowed && lazy
            if (!lazyCall && !wsCommandQueue.isLive) {
                responseHandler?.onResult(
                    Response.Failure(
                        SendbirdConnectionClosedException(
                            "Trying to send a non-lazy command when commandQueue is not live."
                        ).also {
                            Logger.w(it.message)
                        }
                    )
                )
                return@execute
            }

            wsCommandQueue.awaitUntilLive(lazyCall)
            // Liveness is checked again after the wait. If the queue is still not live, the
            // command goes to the REST fallback rather than failing outright.
            if (!wsCommandQueue.isLive) {
                sendFallback(
                    SendbirdConnectionRequiredException(
                        "CommandQueue is not live when trying to send a command.(${command.payload})"
                    ),
                    command,
                    responseHandler
                )
                return@execute
            }

            // Commands that need no session key, or that have one available, go to the router, and
            // a router failure is passed on to sendFallback. Everything else falls through to the
            // failure below.
            if (!command.isSessionKeyRequired || sessionManager.hasSessionKey) {
                commandRouter.send(command) { response ->
                    when (response) {
                        is Response.Success -> responseHandler?.onResult(response)
                        is Response.Failure -> sendFallback(response.e, command, responseHandler)
                    }
                }
                return@execute
            }

            responseHandler?.onResult(
                Response.Failure(
                    SendbirdConnectionRequiredException(
                        "Connection is not setup properly when trying to send a command.(${command.payload})"
                    ).also {
                        Logger.w(it.message)
                    }
                )
            )
        }
    }
}
