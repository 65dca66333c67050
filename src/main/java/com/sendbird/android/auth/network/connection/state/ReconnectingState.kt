/*
 * Drives the socket's reconnect phase. On creation it may announce that reconnection has started,
 * schedules a delayed connect attempt on a java.util.Timer, and starts an overall state timer.
 * Socket closes, socket failures, LOGI failures and state timeouts all go to onConnectionFailed,
 * which counts the retry and either schedules another delayed attempt or moves to LogoutState or
 * InternalDisconnectedState. Callers of connect are queued in connectHandlers and receive results
 * through flush. Network, session-refresh and reconnect events reset the retry counter and restart
 * the delay schedule.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.flush
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException

import java.util.Timer
import kotlin.concurrent.schedule

/**
 * State when the socket is trying to reconnect.
 *
 * [Transitions]
 *
 * - -> [ConnectedState]
 * - -> [LogoutState]
 * - -> [InternalDisconnectedState]
 * - -> [ExternalDisconnectedState]
 */
internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStated: Boolean = true
) : SocketConnectionState {

    // Timer that fires every time a retry is attempted. Handles interval.
    private var reconnectDelayTimer: Timer? = null
    /**
     * Index into the retry delay schedule. It is set to 0 by connect, reconnect,
     * onNetworkConnected and onSessionRefreshed, and increased by one on each call to
     * onConnectionFailed.
     */
    internal var retryCount: Int = 0
    /**
     * Handlers from connect calls made while in this state. They are flushed with a user or null
     * and an error on success, cancellation, and on every failure.
     */
    internal val connectHandlers: MutableList<(user: AuthUser?, e: SendbirdException?) -> Unit> = mutableListOf()

    /**
     * No new connection is opened here. The handler is queued, and the retry schedule restarts
     * from the first delay.
     */
    override fun connect(
        context: ConnectionManagerContext,
        handler: (user: AuthUser?, e: SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)

        connectHandlers.add(handler)
        retryCount = 0
        tryReconnect(context)
    }

    /**
     * Tears down the socket and state timer first. A revoked session goes through
     * onConnectionFailed with a Logout stop, so it reaches LogoutState with that reason and the
     * normal failure notifications. Any other reason goes straight to LogoutState with a
     * cancellation error. The caller's handler runs last, through runHandler.
     */
    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        context.tryDisconnect()
        context.stopStateTimer()

        if (logoutReason == LogoutReason.SESSION_TOKEN_REVOKED) {
            val e = SendbirdSessionRevokedException("Revoked when trying to reconnect.")
            onConnectionFailed(context, e, StopRetry.Logout(logoutReason))
        } else {
            context.changeState(LogoutState(logoutReason))
            connectHandlers.flush(
                context,
                null,
                SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState.")
            )
        }

        context.runHandler {
            handler()
        }
    }

    /**
     * Unlike disconnect, this passes the current user to the queued handlers along with the
     * cancellation error.
     */
    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        context.changeState(ExternalDisconnectedState)
        connectHandlers.flush(
            context,
            context.currentUser,
            SendbirdConnectionCanceledException("disconnectWebSocket() called when in ReconnectingState.")
        )

        context.runHandler {
            handler()
        }
    }

    /**
     * Reconnection start is announced only if the constructor flag allows it. The first attempt is
     * scheduled before the state timer that bounds the whole reconnect phase is started.
     */
    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        if (callReconnectionStated) {
            context.notifyReconnectionStarted()
        }
        tryReconnect(context)

        Logger.devt(PredefinedTag.CONNECTION, "reconnect timer start(delay: ${context.totalConnectionTimeout})")
        context.startStateTimer(context.totalConnectionTimeout)
    }

    /**
     * The delay depends on retryCount, so callers set the counter before calling this. Cancelling
     * the old timer leaves only one pending attempt. An exception from tryConnect is caught on the
     * timer thread and counted as a failure.
     */
    private fun tryReconnect(context: ConnectionManagerContext) {
        val delay = context.connectionConfig.getRetryDelayMillis(retryCount)
        Logger.d("tryReconnect delay: $delay")

        reconnectDelayTimer?.cancel()
        reconnectDelayTimer = Timer().apply {
            schedule(delay.toLong()) {
                Logger.dev("[$stateName] reconnect timer fired (delay: $delay)")
                try {
                    context.tryConnect()
                } catch (e: SendbirdException) {
                    onConnectionFailed(context, e)
                }
            }
        }
    }

    /**
     * Going to the background gives up reconnecting. Queued handlers get a null user and a
     * cancellation error.
     */
    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)

        context.wsStatCollector.onEnterBackground()
        context.changeState(InternalDisconnectedState())
        connectHandlers.flush(
            context,
            null,
            SendbirdConnectionCanceledException("Moved to background when in ReconnectingState.")
        )
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        retryCount = 0
        tryReconnect(context) // Just restart timers
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        retryCount = 0
        tryReconnect(context)
    }

    /**
     * A session error ends retries. The Disconnect stop sends the state to
     * InternalDisconnectedState whatever the retry count.
     */
    override fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        super.onSessionError(context, e)
        onConnectionFailed(context, e, StopRetry.Disconnect)
    }

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
        context.wsStatCollector.onSessionRefreshed()

        retryCount = 0
        tryReconnect(context)
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, dnsLookUpResult)

        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
        onConnectionFailed(
            context,
            SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState.")
        )
    }

    /**
     * Both branches count as a retryable failure. Only the exception type differs, and it tells
     * handlers whether DNS fallback had also failed.
     */
    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        onConnectionFailed(
            context,
            if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            }
        )
    }

    /**
     * Reconnect timeouts are handled by state machine.
     */
    override fun onStateTimedOut(context: ConnectionManagerContext) {
        // A state timeout counts as one more failed attempt, subject to the same retry limit.
        super.onStateTimedOut(context)
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
        context.wsStatCollector.onLogiReceived(command)

        // A successful LOGI moves to ConnectedState and hands its user to every queued handler.
        // Other LOGI variants are ignored here.
        when (command) {
            is LogiEventCommand.Succeeded -> {
                context.changeState(ConnectedState(command))

                context.notifyReconnected()
                connectHandlers.flush(context, command.user, null)
            }

            is LogiEventCommand.Failed -> {
                // Session-related failures do not count as retries. The socket and state timer
                // stop, and the state waits here until onSessionRefreshed restarts retries or
                // onSessionError stops them.
                if (isSessionRelatedError(command.exception.code)) {
                    context.tryDisconnect()
                    context.stopStateTimer()

                    context.notifySessionRelatedError(command.exception)
                } else {
                    onConnectionFailed(context, command.exception)
                }
            }

            else -> {}
        }
    }

    /**
     * Keeps the current user for the handlers when the local cache is used and the data is not to be cleared.
     */
    private fun flushConnectHandlers(context: ConnectionManagerContext, exception: SendbirdException, logout: Boolean) {
        // The user is kept only when the local cache is on, the error code does not require
        // clearing user data, and this is not a logout. In every other case handlers get null.
        if (context.useLocalCache && !isClearUserDataErrorCode(exception.code) && !logout) {
            connectHandlers.flush(context, context.currentUser, exception)
            return
        }
        connectHandlers.flush(context, null, exception)
    }

    /**
     * Reconnections will be retried with delay if available
     */
    fun onConnectionFailed(context: ConnectionManagerContext, e: SendbirdException, stopRetry: StopRetry? = null) {
        Logger.dev("onConnectionFailed(stopRetry: $stopRetry")

        context.wsStatCollector.onConnectionFailed(e)
        context.tryDisconnect()
        context.stopStateTimer()

        // A configured value of -1 means unlimited retries. For example, with a limit of 3, the
        // first two failures leave retryCount at 1 and 2 and schedule new attempts. The third
        // failure makes it 3, which is at least 3, so retrying ends.
        val maxRetryCount = context.connectionConfig.maxRetryCount.let {
            when (it) {
                -1 -> Int.MAX_VALUE
                else -> it
            }
        }
        retryCount += 1

        // Ends the reconnect phase: changes state, reports that reconnection failed, then flushes
        // handlers.
        fun handler() {
            context.changeState(when (stopRetry) {
                is StopRetry.Logout -> LogoutState(stopRetry.reason)
                else -> InternalDisconnectedState(exception = e)
            })
            context.notifyReconnectionFailed()
            flushConnectHandlers(context, e, stopRetry is StopRetry.Logout)
        }

        // An explicit stop ends retrying even when retries remain.
        if (retryCount >= maxRetryCount || stopRetry != null) {
            // If we have exceeded all retries or retrying was stopped...
            handler()
        } else {
            when (e.code) {
                else -> {
                    // Each failure that still allows a retry is reported to the queued handlers
                    // right away, before the next attempt is scheduled.
                    flushConnectHandlers(context, e, false) // Notify ConnectionHandlers immediately on each failure
                    tryReconnect(context)
                }
            }
        }
    }

    /**
     * Cancels any pending attempt and the state timer, so no retry fires after the state is left.
     */
    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)

        reconnectDelayTimer?.cancel()
        context.stopStateTimer()
    }

    override val stateName: String get() = super.stateName

    override fun toString(): String = "$stateName(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"

    /**
     * Disconnect ends in InternalDisconnectedState carrying the failure. Logout ends in
     * LogoutState with its reason, which defaults to RECONNECTION_FAILED.
     */
    sealed class StopRetry {
        object Disconnect : StopRetry()
        class Logout(
            val reason: LogoutReason = LogoutReason.RECONNECTION_FAILED
        ) : StopRetry()
    }
}
