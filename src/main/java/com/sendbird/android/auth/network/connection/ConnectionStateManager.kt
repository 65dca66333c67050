/*
 * Runs the connection state machine for one user's websocket. Public calls such as connect,
 * disconnect and reconnect, app lifecycle and network events, and callbacks from the websocket
 * client are all queued on one single-thread executor. Each queued task hands the event to
 * whichever SocketConnectionState is current when the task runs. The states call back into this
 * object to open or close sockets, run timers, switch state and notify listeners. changeState
 * swaps the shared atomic reference, runs the old state's teardown and the new state's setup, and
 * sends a matching command to the event listener. Handlers passed to runHandler run on a second
 * single-thread executor, apart from the state work.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.SessionInterface
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.internal.utils.executeIfEnabled
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.connection.state.SocketConnectionState
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.auth.stat.WebSocketStatCollector
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * Each state callback receives this instance as its ConnectionManagerContext argument, so every
 * state reaches sockets, timers and listeners through the overrides below.
 */
internal class ConnectionStateManager internal constructor(
    private val context: SendbirdAuthContext,
    val userId: String,
    private val wsClient: WebSocketClient,
    override var connectionManagerData: ConnectionManagerData,
    override val wsStatCollector: WebSocketStatCollector,
    private val sessionInterface: SessionInterface,
    private val connectionStateEventListener: ConnectionStateEventListener,
    private val userCacheDelegate: UserCacheDelegate
) : ConnectionManagerContext {
    /**
     * Starts at InitializedState. Some methods read it on the caller's thread, so queued tasks
     * read it again when they run, since the state may have changed in between.
     */
    val currentSocketState: AtomicReference<SocketConnectionState> = AtomicReference(InitializedState)

    /**
     * Holds the id returned by the latest wsClient.connect call. Listener callbacks carrying any
     * other id are dropped, so an old socket can't drive the state. While it is null, every
     * callback is dropped, because the ids passed in are non-null.
     */
    var currentWebSocketId: String? = null
    /**
     * Every state method call from this class runs on this thread, one at a time, in the order it
     * was queued.
     */
    private val executor = NamedExecutors.newSingleThreadExecutor("csm-e")
    private val handlerExecutor = NamedExecutors.newSingleThreadExecutor("csm-he")
    /**
     * Holds the pending delayed background notice started by onEnterBackground. onEnterForeground
     * cancels it.
     */
    private var bcDurationTimer: TimeoutScheduler? = null
    /**
     * At most one state timer is live. startStateTimer stops the previous one before replacing it.
     */
    private var stateTimer: TimeoutScheduler? = null
    val webSocketClientEventListener: WebSocketClientEventListener = object : WebSocketClientEventListener {
        override fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
            if (webSocketId != currentWebSocketId) {
                Logger.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            // The state is read inside the task, not when the callback arrives.
            executor.executeIfEnabled {
                currentSocketState.get().onWebSocketOpened(this@ConnectionStateManager, dnsLookUpResult)
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {
            // Do nothing
        }

        override fun onClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException, code: Int) {
            if (webSocketId != currentWebSocketId) {
                Logger.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            // Closes and errors reported as expected are not forwarded to the state; only the
            // unexpected ones reach it, and only for the current socket id.
            if (unexpectedly) executor.executeIfEnabled {
                currentSocketState.get().onWebSocketClosedUnexpectedly(this@ConnectionStateManager, code)
            }
        }

        override fun onError(webSocketId: String, unexpectedly: Boolean, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
            if (webSocketId != currentWebSocketId) {
                Logger.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            if (unexpectedly) executor.executeIfEnabled {
                currentSocketState.get().onWebSocketFailedUnexpectedly(this@ConnectionStateManager, dnsLookUpResult, e)
            }
        }
    }

    init {
        // The listener is registered for this object's whole life and is removed in destroy.
        wsClient.subscribe(webSocketClientEventListener)
    }

    /**
     * Returns false without side effects when the names match, so two instances of the same state
     * kind count as the same. Otherwise the order is fixed: set the connected flag, swap in the
     * destination, run the old state's onDestroy, run the destination's onCreate, dispatch the
     * command, then run onStateDispatched. By the time the old state's onDestroy runs,
     * currentSocketState already holds the destination. Example: Connecting to Connected sets the
     * flag to true, tears down ConnectingState, creates ConnectedState and sends ConnectedCommand.
     */
    override fun changeState(destination: SocketConnectionState): Boolean {
        val currentState = currentSocketState.get()
        Logger.d("changeState(current: $currentState, destination: $destination)")
        val isSameState = currentState.stateName == destination.stateName
        if (isSameState) return false

        context.setWebSocketConnected(destination is ConnectedState)
        currentSocketState.getAndSet(destination).onDestroy(this)

        destination.onCreate(this)
        dispatchEvent(currentState, destination)
        destination.onStateDispatched(this)
        return true
    }

    /**
     * Only the queuing is synchronized; the state's connect runs later on the executor. The
     * default handler ignores both the user and the error.
     */
    @Synchronized
    internal fun connect(connectId: String, handler: ((AuthUser?, SendbirdException?) -> Unit) = { _, _ -> }) {
        executor.executeIfEnabled {
            val state = currentSocketState.get()
            Logger.dev("[$connectId] CSM.connect() called. currentState=$state")
            state.connect(this, handler)
        }
    }

    /**
     * Unsubscribing comes before wsClient.disconnect, so the close caused here never reaches the
     * state machine.
     */
    fun destroy() {
        Logger.dev("ConnectionStateManager destroy called")
        wsClient.unsubscribe(webSocketClientEventListener)
        wsClient.disconnect()
        // Queued behind the running task, so the handlers it hands over (a disconnect's) still run.
        executor.executeIfEnabled { handlerExecutor.shutdown() }
        executor.shutdown()
    }

    /**
     * Blocks the caller until the current state's disconnect has run on the executor. It returns
     * at once when submitIfEnabled gives null. Calling it from the executor thread would make
     * get() wait on a task queued behind the caller.
     */
    internal fun disconnect(logoutReason: LogoutReason = LogoutReason.NORMAL, handler: (() -> Unit) = {}) {
        val callback = executor.submitIfEnabled {
            currentSocketState.get().disconnect(this, logoutReason, handler)
        } ?: return
        // An exception thrown by the state's disconnect comes back here wrapped in an
        // ExecutionException.
        callback.get() // wait for task completed
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    internal fun disconnectWebSocket(handler: (() -> Unit) = {}) {
        val callback = executor.submitIfEnabled {
            currentSocketState.get().disconnectWebSocket(this, handler)
        } ?: return
        callback.get() // wait for task completed
    }

    /**
     * The when expression yields a command that .also passes to the listener. Each return branch
     * skips the listener entirely. For example, Reconnecting to Connected sends ReconnectedCommand
     * with the state's logi command, while Connected reached from any other state sends nothing.
     * InitializedState has no command.
     */
    internal fun dispatchEvent(currentState: SocketConnectionState, destinationState: SocketConnectionState) {
        when (destinationState) {
            is ConnectingState -> ConnectingCommand(userId, connectionManagerData.authToken)
            is ConnectedState -> {
                when (currentState) {
                    is ConnectingState -> {
                        ConnectedCommand(destinationState.logiEventCommand)
                    }
                    is ReconnectingState -> {
                        ReconnectedCommand(destinationState.logiEventCommand)
                    }
                    else -> return // only connecting or reconnecting leads to a connected command
                }
            }
            is InternalDisconnectedState -> InternalDisconnectedCommand(destinationState.cause)
            is ExternalDisconnectedState -> ExternalDisconnectedCommand
            is ReconnectingState -> ReconnectingCommand(destinationState.lazyCallNotAllowed)
            is LogoutState -> LogoutCommand(destinationState.reason)
            else -> return // other states dispatch no command
        }.also { command -> connectionStateEventListener.onConnectionCommand(command) }
    }

    override val connectionConfig: ConnectionConfig
        get() = context.connectionConfig

    override val currentUser: AuthUser?
        get() = context.currentUser

    override val hasSessionKey: Boolean
        get() = sessionInterface.hasSessionKey

    /**
     * The two option values are added before the single toMillis conversion. For example, 10 and
     * 10 become the millisecond form of 20.
     */
    override val totalConnectionTimeout: Milliseconds
        get() = (context.authOptions.connectionTimeout + context.authOptions.wsResponseTimeoutSec).toMillis()

    override val useLocalCache: Boolean
        get() = context.useLocalCache

    override val isNetworkAwarenessReconnection: Boolean
        get() = context.isNetworkAwarenessReconnection

    /**
     * Each notify method broadcasts to every registered connection handler. Only connected and
     * disconnected pass the userId.
     */
    override fun notifyConnected() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onConnected(userId)
        }
    }

    override fun notifyDisconnected() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onDisconnected(userId)
        }
    }

    override fun notifyReconnected() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onReconnectSucceeded()
        }
    }

    override fun notifyReconnectionFailed() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onReconnectFailed()
        }
    }

    override fun notifyReconnectionStarted() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onReconnectStarted()
        }
    }

    override fun notifySessionRelatedError(e: SendbirdException) {
        // Only the error code is passed on to the session refresh.
        sessionInterface.refreshSession(e.code)
    }

    /**
     * The pinger starts at once if connected. The state itself is told only after bcDuration minus
     * 500 ms. For example, a bcDuration of 3000 schedules a 2500 ms timer, while 500 or less
     * notifies the state immediately, on the caller's thread, by queuing the task.
     */
    fun onEnterBackground() {
        if (currentSocketState.get() is ConnectedState) {
            startPinger()
        }

        val bcDuration = context.connectionConfig.bcDuration - 500L
        if (bcDuration > 0L) {
            val scheduler = TimeoutScheduler("csm-bcd", max(bcDuration, 0L)) {
                onEnterBackgroundCurrentState()
            }
            bcDurationTimer = scheduler
            scheduler.once()
        } else onEnterBackgroundCurrentState()
    }

    private fun onEnterBackgroundCurrentState() {
        executor.executeIfEnabled {
            currentSocketState.get().onEnterBackgroundAfterBcDuration(this)
        }
    }

    /**
     * Cancelling the timer means a background-then-foreground cycle shorter than the delay never
     * calls onEnterBackgroundAfterBcDuration, unless the timer has already fired.
     */
    fun onEnterForeground() {
        bcDurationTimer?.stop(true)
        bcDurationTimer = null
        executor.executeIfEnabled {
            currentSocketState.get().onEnterForeground(this)
        }
    }

    fun onLogiReceived(command: LogiEventCommand) {
        executor.executeIfEnabled {
            currentSocketState.get().onLogiReceived(this, command)
        }
    }

    fun onNetworkConnected() {
        executor.executeIfEnabled {
            // isActive is read when the task runs, not when the network event arrives.
            currentSocketState.get().onNetworkConnected(this, context.isActive)
        }
    }

    fun onNetworkDisconnected() {
        executor.executeIfEnabled {
            currentSocketState.get().onNetworkDisconnected(this)
        }
    }

    fun onSessionRefreshError(e: SendbirdException) {
        Logger.e("csm onSessionRefreshError: $e")
        // The returned future is ignored, so unlike disconnect the caller doesn't wait.
        executor.submitIfEnabled {
            Logger.e("csm onSessionRefreshError submitted")
            currentSocketState.get().onSessionError(this, e)
        }
    }

    fun onSessionRefreshed() {
        executor.submitIfEnabled {
            currentSocketState.get().onSessionRefreshed(this)
        }
    }

    /**
     * The check uses a snapshot taken on the caller's thread; the queued task re-reads the state
     * and calls reconnect on whatever is current then. Returns true once the attempt is queued,
     * not when it succeeds. The when has no else, so it lists every subtype of the sealed
     * SocketConnectionState.
     */
    fun reconnect(fromPublic: Boolean): Boolean {
        val currentState = currentSocketState.get()
        val reconnectAllowed = when (currentState) {
            is ConnectingState -> {
                currentState.allowReconnection
            }
            is InitializedState, is LogoutState -> {
                false
            }
            is ConnectedState,
            is InternalDisconnectedState,
            is ExternalDisconnectedState,
            is ReconnectingState -> {
                true
            }
        }

        Logger.dev("fromPublic: $fromPublic, reconnectAllowed=$reconnectAllowed, currentState=$currentState")
        return if (reconnectAllowed) {
            executor.executeIfEnabled {
                currentSocketState.get().reconnect(this, fromPublic)
            }
            true
        } else false
    }

    /**
     * Only InternalDisconnectedState triggers an attempt, and it is never marked as public.
     */
    internal fun reconnectIfDisconnected() {
        Logger.dev("reconnectIfDisconnected() state: ${currentSocketState.get()}")
        if (currentSocketState.get() is InternalDisconnectedState) {
            executor.executeIfEnabled { currentSocketState.get().reconnect(this, false) }
        }
    }

    /**
     * Handlers run in order on their own thread, so a slow handler doesn't delay state tasks.
     */
    override fun runHandler(lambda: () -> Unit) {
        handlerExecutor.executeIfEnabled { lambda() }
    }

    override fun setLogiCommandSucceeded(command: LogiEventCommand.Succeeded) {
        userCacheDelegate.saveLoginInfo(command.loginInfo)
    }

    override fun setUserInfoFromCache(): Boolean {
        return userCacheDelegate.setUserInfoFromCache()
    }

    override fun startPinger() {
        wsClient.startPinger()
    }

    /**
     * When the timer fires, it queues onStateTimedOut for whichever state is current at that
     * moment. A state that leaves without calling stopStateTimer passes the timeout to its
     * successor.
     */
    override fun startStateTimer(delay: Milliseconds) {
        Logger.dev("[${currentSocketState.get().stateName}] startStateTimer(delay: $delay)")
        stateTimer?.stop(true)
        val scheduler = TimeoutScheduler("csm-sst", delay.value) {
            executor.executeIfEnabled {
                currentSocketState.get().onStateTimedOut(this)
            }
        }
        stateTimer = scheduler
        scheduler.once()
    }

    override fun stopStateTimer() {
        Logger.dev("[${currentSocketState.get().stateName}] stopStateTimer()")
        stateTimer?.stop(true)
        stateTimer = null
    }

    /**
     * Connects with userId and auth token. If wsClient.connect throws, the exception propagates
     * and currentWebSocketId keeps its previous value.
     */
    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger.d("tryConnect. wsClient: ${wsClient::class}")
        currentWebSocketId = wsClient.connect(
                Either.Left(Pair(userId, connectionManagerData.authToken)),
                connectionManagerData.wsHostUrl
        )
        Logger.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    /**
     * currentWebSocketId is kept, so close events from this socket still pass the id check. They
     * reach the state only if reported as unexpected.
     */
    override fun tryDisconnect() {
        Logger.d("tryDisconnect")
        wsClient.disconnect()
    }

    /**
     * Needs a non-empty session key. When the key is null or empty, it throws code 800110 before
     * any socket is opened. Otherwise it connects with the session key instead of user
     * credentials.
     */
    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey = sessionInterface.sessionKey
        Logger.d("tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }
        currentWebSocketId = wsClient.connect(Either.Right(sessionKey), connectionManagerData.wsHostUrl)
    }
}
