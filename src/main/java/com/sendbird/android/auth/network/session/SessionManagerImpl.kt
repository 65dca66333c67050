/*
 * Tracks the current authenticated session and its refresher, driven by commands from the
 * connection layer. onCommand builds a fresh session and refresher on AuthenticatingCommand,
 * stores the session key on AuthenticatedCommand, wipes state and saved keys on LogoutCommand, and
 * submits a refresh on SessionExpiredCommand. The SessionRefresherHandler callbacks go to the
 * refresher, which is given this instance. Refresh results are sent first to
 * internalSessionHandler, then to the public sessionHandler. The shared session and
 * sessionRefresher fields are replaced together while holding the instance lock.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.handler.AuthSessionHandler
import com.sendbird.android.auth.handler.AuthSessionTokenRequester
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.handler.SessionRefresherHandler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import java.util.concurrent.Future

internal class SessionManagerImpl(private val context: SendbirdAuthContext) : SessionManager, SessionRefresherHandler,
    CommandListener {

    /**
     * Lazy, so SessionKeyPrefs is built from applicationContext only on first use.
     */
    private val sessionKeyPrefs by lazy { SessionKeyPrefs(context.applicationContext) }

    /**
     * Notified before sessionHandler. On revocation it is given the public onSessionClosed call as
     * a callback, so it decides when that runs.
     */
    var internalSessionHandler: InternalSessionHandler? = null
    override var session: Session? = null
    private var sessionHandler: AuthSessionHandler? = null

    private var sessionRefresher: SessionRefresher? = null

    /**
     * createNewSession calls this while already holding the same monitor, which is reentrant. The
     * session is nulled before the old refresher is destroyed.
     */
    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        sessionRefresher?.destroy(interruptRefresher)
        sessionRefresher = null
    }

    @Synchronized
    private fun createNewSession(command: AuthenticatingCommand) {
        Logger.d("createNewSession: ${command.userId}")
        // Always interrupts the previous refresher, so a new login never runs alongside the old
        // token's refresher.
        clearSession(true)
        // Reuses any cached key for this userId from prefs.
        session = Session.loadFromCache(command.userId, sessionKeyPrefs)
        // The refresher gets this instance as its handler, so its results come back through
        // onNewSession and onRefreshSessionTaskFinished.
        sessionRefresher = SessionRefresherImpl(context, command.authToken, context.useSessionExpiration, this)
    }

    private fun logoutSession(reason: LogoutReason) {
        Logger.d(">> SessionManagerImpl::logoutSession($reason)")
        // SESSION_TOKEN_REVOKED calls destroy(false). Every other reason calls destroy(true).
        clearSession(reason != LogoutReason.SESSION_TOKEN_REVOKED)
        // Runs after clearing, so hasSavedSessionKey reads false afterwards.
        sessionKeyPrefs.clearAll()
    }

    override fun fetchNewToken(sessionTokenRequester: AuthSessionTokenRequester) {
        Logger.d("fetchNewToken")
        // With no handler set, nothing is asked and the requester gets no answer from here.
        sessionHandler?.onSessionTokenRequired(sessionTokenRequester)
    }

    override val hasSavedSessionKey: Boolean
        get() = sessionKeyPrefs.savedKey() != null

    override val serviceList: List<Service>
        get() = session?.services ?: emptyList()

    override val sessionKey: String?
        get() = session?.sessionKey

    override val useWebSocket: Boolean
        get() = session?.services?.contains(Service.Chat) ?: false

    override fun onCommand(command: Command) {
        Logger.dev("onCommand(command: $command)")
        when (command) {
            is AuthenticatingCommand -> createNewSession(command)
            is AuthenticatedCommand -> {
                Logger.dev("AuthenticationCommand ${command::class.java}")
                Logger.d("_____ connected session=${session != null}")
                // A null key leaves the existing key alone. It is also a no-op when no session was
                // created first.
                command.sessionKey?.let {
                    session?.setSessionKey(SessionKeyInfo(it, command.services))
                }
            }

            is LogoutCommand -> logoutSession(command.reason)
            is AuthApiFailedCommand, is ReconnectingCommand, ExternalDisconnectedCommand, is InternalDisconnectedCommand -> {}
            is SessionExpiredCommand -> refreshSession(command.reason)
        }
    }

    override fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        // Returns false when there is no session to accept the key.
        return session?.setSessionKey(sessionKeyInfo) ?: false
    }

    override fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $refreshResult")

        when (refreshResult) {
            is SessionRefreshed -> {
                // Only the first successful refresh notifies the handlers. Later successes are
                // silent.
                if (refreshResult.firstRefresh) {
                    internalSessionHandler?.onSessionRefreshed()
                    sessionHandler?.onSessionRefreshed()
                }
            }

            is SessionRefreshError -> {
                internalSessionHandler?.onSessionError(refreshResult.error)
                sessionHandler?.onSessionError(refreshResult.error)
            }

            is SessionRevoked -> {
                // If internalSessionHandler is null, the whole call is skipped, so sessionHandler
                // is never told the session closed.
                internalSessionHandler?.onSessionClosed {
                    sessionHandler?.onSessionClosed()
                }
            }
        }
    }

    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>? {
        Logger.dev("refreshSession: $errorCode, session null: ${session == null}.")
        // Returns null with no refresher, for example before authenticating or after logout.
        // Otherwise the current time is stamped on the task.
        return sessionRefresher?.submitRefreshTask(errorCode, System.currentTimeMillis())
    }

    override fun setSessionHandler(sessionHandler: AuthSessionHandler?) {
        // Passing null detaches the handler.
        this.sessionHandler = sessionHandler
    }
}
