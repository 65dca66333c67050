// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the SDK entry point. The Sendbird service is not
// rebuilt here: init takes the app id, authenticate signs the user in with the ids the app's backend handed
// out (a host needs that session), and live events are kept by id in this process, so a host's event is the
// one a viewer gets by its id.
// Results come on the main thread, as the SDK gives them.
package com.sendbird.live

import android.os.Handler
import android.os.Looper
import com.sendbird.android.user.User
import com.sendbird.live.handler.AuthenticateHandler
import com.sendbird.live.handler.InitResultHandler
import com.sendbird.live.handler.LiveEventHandler
import com.sendbird.webrtc.SendbirdException
import java.util.UUID

/** Sets the SDK up, signs a user in, and creates and finds live events. */
object SendbirdLive {
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    /** The user authenticate signed in, else null. */
    @JvmStatic
    var currentUser: User? = null
        private set

    private val events = LinkedHashMap<String, LiveEvent>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on the main thread, after the call that asked for it. */
    internal fun post(task: () -> Unit) {
        main.post(task)
    }

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        isInitialized = params.appId.isNotBlank()
        post { if (isInitialized) handler.onInitSucceed() else handler.onInitFailed(SendbirdException("no application id")) }
    }

    @JvmStatic
    fun authenticate(params: AuthenticateParams, handler: AuthenticateHandler) {
        val error = when {
            !isInitialized -> "SendbirdLive is not initialized"
            params.userId.isBlank() || params.accessToken.isNullOrBlank() -> "no user id or access token"
            else -> null
        }
        currentUser = if (error == null) User(params.userId, params.userId, "") else null
        val user = currentUser
        post { handler.onResult(user, error?.let { SendbirdException(it) }) }
    }

    /** A new event whose hosts are the given users; only a signed-in user can create one. */
    @JvmStatic
    fun createLiveEvent(params: LiveEventCreateParams, handler: LiveEventHandler) {
        val event = if (currentUser == null) null else LiveEvent(UUID.randomUUID().toString(), params.userIdsForHost, params.type)
        if (event != null) synchronized(events) { events[event.liveEventId] = event }
        post { handler.onResult(event, if (event == null) SendbirdException("not authenticated") else null) }
    }

    /** The event kept under the id (a viewer needs no session here). */
    @JvmStatic
    fun getLiveEvent(liveEventId: String, handler: LiveEventHandler) {
        val event = synchronized(events) { events[liveEventId] }
        post { handler.onResult(event, if (event == null) SendbirdException("no live event $liveEventId") else null) }
    }

    /** Ends the event, as the app's backend does when its room finishes (the REST stand-in calls it). */
    @JvmStatic
    fun endLiveEvent(liveEventId: String) {
        synchronized(events) { events[liveEventId] }?.end()
    }
}
