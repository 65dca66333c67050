/*
 * Builds and owns the client stack for live events and offers sign-in and live event operations on
 * top of it. Construction runs init(), which derives API and socket hosts from the application id
 * and the companion's server setting. It then wires a command sender, an event receiver and a
 * LiveEventManager together. authenticate stores the signed-in User in _currentUser, and
 * deauthenticate clears it along with the sender and manager state. Switching to another user
 * calls init() again, so a fresh clientId and fresh clients replace the old ones, and later live
 * event calls go to the newest manager.
 */
package com.sendbird.live.internal

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.android.user.User
import com.sendbird.live.AuthenticateParams
import com.sendbird.live.LiveEvent
import com.sendbird.live.LiveEventCreateParams
import com.sendbird.live.LiveEventListQuery
import com.sendbird.live.handler.AuthenticateHandler
import com.sendbird.live.handler.LiveEventHandler
import com.sendbird.live.internal.client.CommandRouter
import com.sendbird.live.internal.client.CommandSender
import com.sendbird.live.internal.command.AuthenticateRequest
import com.sendbird.live.internal.command.CommandFactory
import com.sendbird.live.internal.liveevent.LiveEventManager
import com.sendbird.live.internal.util.Options
import com.sendbird.live.internal.util.runOnThreadOption
import com.sendbird.webrtc.handler.CompletionHandler
import com.sendbird.webrtc.internal.client.ApiClient
import com.sendbird.webrtc.internal.client.EventDispatcher
import com.sendbird.webrtc.internal.client.EventReceiver
import com.sendbird.webrtc.internal.client.WebSocketClient
import com.sendbird.webrtc.internal.util.LogLevel
import com.sendbird.webrtc.internal.util.LogListener
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SendbirdLiveMain(private val context: Context, private var applicationId: String) : LogListener {

    /**
     * A new random UUID on every init, passed to both the API and socket clients, so each rebuild
     * runs under a different id.
     */
    private lateinit var clientId: String
    private lateinit var commandFactory: CommandFactory
    private lateinit var eventReceiver: EventReceiver
    private lateinit var commandSender: CommandSender
    private lateinit var liveEventManager: LiveEventManager

    private lateinit var singleThreadExecutor: ExecutorService

    /**
     * Null means nobody is signed in; authenticate and deauthenticate both branch on this.
     */
    private var _currentUser: User? = null
    val currentUser: User? get() = _currentUser
    val options = Options()

    override lateinit var tag: String
    override lateinit var logLevel: LogLevel

    /**
     * The full client setup runs with the constructor's context and id before tag and logLevel are
     * assigned.
     */
    init {
        init()
        tag = "SendbirdLive"
        logLevel = LogLevel.WARNING
    }

    /**
     * Holds the instance lock so two calls cannot interleave the update of applicationId with the
     * rebuild that follows.
     */
    @Synchronized
    internal fun init(context: Context, applicationId: String) {
        this.applicationId = applicationId
        // For id abc, the API host name starts with api-abc and the socket host with ws-abc; the
        // rest depends on server.
        val apiHost = getApiHost(applicationId)
        val wsHost = getWsHost(applicationId)
        init(context, apiHost, wsHost)
    }

    internal fun init() {
        init(context, applicationId)
    }

    /**
     * Only a CommandRouter is wired to the new API and socket clients here; any other
     * CommandSender is kept exactly as passed.
     */
    private fun init(context: Context, apiHost: String, wsHost: String, commandSender: CommandSender = CommandRouter()) {
        clientId = UUID.randomUUID().toString()
        val eventDispatcher = EventDispatcher()
        eventReceiver = EventReceiver(context, eventDispatcher)
        commandFactory = CommandFactory()
        val wsClient = WebSocketClient(wsHost, clientId, commandFactory)
        if (commandSender is CommandRouter) {
            val apiClient = ApiClient(apiHost, clientId, commandFactory)
            commandSender.init(apiClient, wsClient, eventReceiver)
        }
        this.commandSender = commandSender
        val liveEventManager = LiveEventManager(context, commandSender)
        // The dispatcher forwards incoming events to the manager's listener, and the manager also
        // becomes the socket client's alive delegate.
        eventDispatcher.listen(liveEventManager.eventListener)
        wsClient.addAliveDelegate(liveEventManager)
        this.liveEventManager = liveEventManager
        singleThreadExecutor = Executors.newSingleThreadExecutor()
    }

    internal fun authenticate(appId: String, params: AuthenticateParams, handler: AuthenticateHandler?) {
        // Invalid input is reported through the handler without sending any request.
        if (appId.isEmpty()) {
            handler.runOnThreadOption { it.onResult(null, SendbirdLiveException("Sendbird application id should not be empty")) }
            return
        }
        if (params.userId.isEmpty()) {
            handler.runOnThreadOption { it.onResult(null, SendbirdLiveException("userId should not be empty")) }
            return
        }

        // Kept as a lambda so it can run at once or only after a previous user's sign-out
        // completes.
        val runAuthenticate = { appId: String, params: AuthenticateParams, handler: AuthenticateHandler? ->
            val request = AuthenticateRequest(appId, params.userId, params.accessToken)
            commandSender.send(request) { response, e ->
                if (e != null) {
                    this@SendbirdLiveMain.loge("Authenticate error: $e")
                    // Errors that are not SendbirdLiveException are wrapped, using their toString
                    // as the message.
                    handler?.onResult(null, e as? SendbirdLiveException ?: SendbirdLiveException(e.toString()))
                    return@send
                } else if (response is SuccessResponse) {
                    this@SendbirdLiveMain.logi("Authenticate succeeded")
                    // Nickname and profile URL come from the payload only when their keys exist;
                    // otherwise they are null.
                    _currentUser = User(
                        params.userId,
                        params.accessToken,
                        if (response.payload.containsKey("nickname")) response.payload["nickname"] as String? else null,
                        if (response.payload.containsKey("profile_url")) response.payload["profile_url"] as String? else null
                    )
                    handler?.onResult(_currentUser, null)
                    return@send
                }
                // Reached on any response that is not a SuccessResponse.
                handler?.onResult(null, SendbirdLiveException())
            }
        }

        // Read once into a local so the checks below see one stable value.
        val currentUser = currentUser

        when {
            currentUser == null -> runAuthenticate(appId, params, handler)
            // Another user is signed in: sign out, rebuild the clients, then authenticate
            params.userId != currentUser.userId -> {
                // The sign-out result is ignored; clients are rebuilt and the new user is
                // authenticated regardless.
                deauthenticate { _ ->
                    init()
                    runAuthenticate(appId, params, handler)
                }
            }
            else -> handler.runOnThreadOption { it.onResult(this@SendbirdLiveMain.currentUser, null) }
        }
    }

    internal fun deauthenticate(handler: CompletionHandler?) {
        // Clears the user first, then the sender and manager state, and calls the handler only
        // after the chat disconnect completes.
        val runDeauthenticate = {
            this@SendbirdLiveMain._currentUser = null
            commandSender.clear()
            liveEventManager.clear()
            SendbirdChat.disconnect { handler.runOnThreadOption { it.onResult(null) } }
        }

        // With no signed-in user, completion is reported at once.
        if (_currentUser == null) {
            handler.runOnThreadOption { it.onResult(null) }
        } else {
            // Runs on a new maximum-priority thread so the caller does not wait for clearing and
            // disconnect.
            Thread(runDeauthenticate).apply { priority = Thread.MAX_PRIORITY }.start()
        }
    }

    internal fun createLiveEvent(params: LiveEventCreateParams, handler: LiveEventHandler?) {
        liveEventManager.createLiveEvent(params, handler)
    }

    internal fun createLiveEventListQuery(params: LiveEventListQuery.Params): LiveEventListQuery {
        // The query gets the shared sender and the manager's upsertLiveEvent function.
        return LiveEventListQuery(params, commandSender, liveEventManager.upsertLiveEvent)
    }

    internal fun getLiveEvent(liveEventId: String, handler: LiveEventHandler?) {
        liveEventManager.getLiveEvent(liveEventId, handler)
    }

    internal fun getCachedLiveEvent(liveEventId: String): LiveEvent? {
        return liveEventManager.getCachedLiveEvent(liveEventId)
    }

    enum class Server {
        DEV, STAGING, PRODUCTION
    }

    companion object {
        /**
         * Read by the host functions during each init, so changing it affects only later inits.
         */
        internal var server: Server = Server.PRODUCTION
    }

    override fun onLog(message: String) {
    }

    /**
     * Any value other than DEV or STAGING, in practice PRODUCTION, selects the production host.
     */
    private fun getApiHost(appId: String): String {
        return when (server) {
            Server.DEV -> "https://api-$appId.calls-dev.sendbirdtest.com"
            Server.STAGING -> "https://api-$appId.calls-stg.sendbirdtest.com"
            else -> "https://api-$appId.calls.sendbird.com"
        }
    }

    private fun getWsHost(appId: String): String {
        return when (server) {
            Server.DEV -> "wss://ws-$appId.calls-dev.sendbirdtest.com"
            Server.STAGING -> "wss://ws-$appId.calls-stg.sendbirdtest.com"
            else -> "wss://ws-$appId.calls.sendbird.com"
        }
    }

}
