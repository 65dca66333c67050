/*
 * Tracks a WebSocket login that is in progress: creating the state starts the connect attempt and
 * a timeout timer, then it waits for a LOGI result, socket events, app lifecycle changes or user
 * calls. Every connect handler queued during the attempt is kept in one list and flushed once with
 * the outcome. A successful LOGI moves to ConnectedState. Timeouts, socket failures, failed LOGI,
 * disconnectWebSocket and moving to the background go through logoutOrGetUserFromCache, which
 * picks a disconnected or logout state and may give callers a cached user. The
 * shouldCallReconnectEvent flag decides whether reconnect notifications fire and whether a
 * reconnect bypass is attached on failure.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.flush
import com.sendbird.android.auth.network.connection.state.data.ReconnectBypass
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException

/**
 * A null initial handler gives an empty list through listOfNotNull. allowReconnection gates every
 * place that sets shouldCallReconnectEvent.
 */
internal class ConnectingState(
    handler: ((AuthUser?, SendbirdException?) -> Unit)?,
    val allowReconnection: Boolean,
) : SocketConnectionState {
    // There can be multiple connect(...) calls while connecting. Keep all handlers and call them together with result.
    internal val connectHandlers: MutableList<(AuthUser?, SendbirdException?) -> Unit> =
        listOfNotNull(handler).toMutableList()

    /**
     * Stays false until foreground, network-connected or reconnect events arrive while
     * allowReconnection is true. It is read by disconnect, disconnectWebSocket, LOGI success and
     * the session-key branch of logoutOrGetUserFromCache.
     */
    private var shouldCallReconnectEvent = false

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)
        // The handler is only queued here and is not called until the state flushes the list with
        // a result.
        connectHandlers.add(handler)
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        // The state switches to LogoutState before the queued handlers are flushed with a canceled
        // exception. The caller's own handler runs last through runHandler.
        context.changeState(LogoutState(logoutReason))
        flush(connectHandlers, context, null, SendbirdConnectionCanceledException("disconnect() called when in ConnectingState."))
        if (shouldCallReconnectEvent) {
            context.notifyReconnectionFailed()
        }

        context.runHandler { handler() }
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        // Unlike disconnect, this may keep a cached user or a session. It lands in
        // ExternalDisconnectedState unless the exception code is a clear-user-data code.
        logoutOrGetUserFromCache(context, LogoutReason.EXTERNAL_DISCONNECT, SendbirdConnectionCanceledException("disconnectWebSocket() called when in ConnectingState."))
        if (shouldCallReconnectEvent) {
            context.notifyReconnectionFailed()
        }
        context.runHandler { handler() }
    }

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        // If starting the attempt throws, the failure path runs and the return skips the timer, so
        // no timeout is armed for an attempt that never started.
        try {
            context.wsStatCollector.onWebSocketConnectionStarted(context.connectionManagerData.wsHostUrl)
            context.tryConnect()
        } catch (e: SendbirdException) {
            logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, e)
            return
        }

        Logger.devt(PredefinedTag.CONNECTION, "connect timer start(delay: ${context.totalConnectionTimeout})")
        // The timer bounds the whole attempt, and its expiry arrives as onStateTimedOut. onDestroy
        // stops it, so leaving the state by any path cancels it.
        context.startStateTimer(context.totalConnectionTimeout)
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)

        context.stopStateTimer()
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)

        context.wsStatCollector.onEnterBackground()
        // stayDisconnected = true makes reconnectBypass null in both disconnected-state branches,
        // so no bypass is attached.
        logoutOrGetUserFromCache(context, LogoutReason.NORMAL, SendbirdConnectionCanceledException("Moved to background when in ConnectingState."), stayDisconnected = true)
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)

        // Returning to the foreground only marks the flag; no connect call is made here.
        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)

        context.wsStatCollector.onLogiReceived(command)

        when (command) {
            is LogiEventCommand.Succeeded -> {
                // ConnectedState is entered before the handlers receive the user. notifyConnected
                // always fires, and notifyReconnected fires only when the flag was set.
                context.changeState(ConnectedState(command))
                flush(connectHandlers, context, command.user, null)

                context.notifyConnected()

                if (shouldCallReconnectEvent) {
                    context.notifyReconnected()
                }
            }

            is LogiEventCommand.Failed -> {
                // The failed LOGI exception is passed on unchanged, so its code decides between
                // logout and a disconnected state.
                logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, command.exception)
            }

            else -> Unit
        }
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)

        val e = SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190)
        logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, e)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)

        logoutOrGetUserFromCache(context, LogoutReason.WEB_SOCKET_NOT_CONNECTED, SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState."))
    }

    override fun onWebSocketFailedUnexpectedly(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)

        logoutOrGetUserFromCache(
            context,
            LogoutReason.WEB_SOCKET_NOT_CONNECTED,
            if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            }
        )
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, dnsLookUpResult)

        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // Beyond super, this only marks the flag and reports that reconnection started. The
        // current attempt's outcome then decides which reconnect event follows.
        if (allowReconnection) {
            shouldCallReconnectEvent = true
            context.notifyReconnectionStarted()
        }
    }

    /**
     * Runs in two phases: first a cache path, then a fallback. Example: useLocalCache is true, the
     * code is not a clear-user-data code, setUserInfoFromCache returns true, the reason is
     * LOGI_EXCEPTION and stayDisconnected is false. Handlers then get the cached user plus the
     * exception, notifyConnected fires, and the state becomes InternalDisconnectedState with
     * ReconnectBypass(considerNetworkConnection = false).
     */
    private fun logoutOrGetUserFromCache(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        exception: SendbirdException,
        stayDisconnected: Boolean = false
    ) {
        Logger.d("logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected")

        // Stats record the failure for every call, before any branch is chosen.
        context.wsStatCollector.onConnectionFailed(exception)
        if (context.useLocalCache && !isClearUserDataErrorCode(exception.code)) {
            if (context.setUserInfoFromCache()) {
                // In this path handlers receive both a user and an exception, so a non-null
                // exception does not mean there is no user.
                flush(connectHandlers, context, context.currentUser, exception)
                context.notifyConnected()

                Logger.d("logoutOrGetUserFromCache. fetched user from cache")
                context.changeState(
                    if (logoutReason == LogoutReason.EXTERNAL_DISCONNECT)
                        ExternalDisconnectedState
                    else
                        InternalDisconnectedState(
                            reconnectBypass = if (stayDisconnected) {
                                null
                            } else {
                                ReconnectBypass(considerNetworkConnection = false)
                            }
                        )
                )

                return
            }
        }

        // Fallback: a clear-user-data code gives LogoutState, and so does having no session key.
        // With a session key, EXTERNAL_DISCONNECT gives ExternalDisconnectedState. Other reasons
        // give InternalDisconnectedState, with ReconnectBypass(false, true) only when the flag is
        // set and stayDisconnected is false. Example: a timeout with a session key and the flag
        // unset gives InternalDisconnectedState(null).
        Logger.d("logoutOrGetUserFromCache. errorCode: ${exception.code}, hasSessionKey: ${context.hasSessionKey}, shouldCallReconnectEvent: $shouldCallReconnectEvent")
        context.changeState(
            if (isClearUserDataErrorCode(exception.code)) {
                LogoutState(logoutReason)
            } else if (context.hasSessionKey) {
                when (logoutReason) {
                    LogoutReason.EXTERNAL_DISCONNECT -> ExternalDisconnectedState
                    else -> InternalDisconnectedState(reconnectBypass = if (stayDisconnected || !shouldCallReconnectEvent) null else ReconnectBypass(false, true))
                }
            } else {
                LogoutState(logoutReason)
            }
        )
        // Here the flush comes after the state change and always passes a null user.
        flush(connectHandlers, context, null, exception)
    }

    override fun toString(): String {
        // The handler count shows how many connect callers are still waiting on this attempt.
        return "${stateName}(handlerSize=${connectHandlers.size},allowReconnecting=$allowReconnection)"
    }
}
