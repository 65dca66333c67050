// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the SDK entry point. The service is the
// in-memory SendbirdPlatform: connecting checks the session token the backend issued there, and the
// channel events of the connected user reach the registered handlers on the main thread.
package com.sendbird.android

import android.os.Handler
import android.os.Looper
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.InitParams
import com.sendbird.android.platform.SendbirdPlatform
import com.sendbird.android.user.User

/**
 * Holds the init state, the connected user and the registered handlers.
 */
object SendbirdChat {
    private val channelHandlers = LinkedHashMap<String, BaseChannelHandler>()
    private val connectionHandlers = LinkedHashMap<String, ConnectionHandler>()

    @JvmStatic
    var isInitialized: Boolean = false
        private set

    /** The connected user, or null. */
    @JvmStatic
    var currentUser: User? = null
        private set

    @JvmStatic
    var autoBackgroundDetection: Boolean = true
        private set

    /** Sets the SDK up for the app; this is local and always succeeds. */
    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        isInitialized = true
        handler.onInitSucceed()
    }

    /** Connects [userId] with the session token the backend issued for it; another token, or a connect before init, is refused. */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, handler: ConnectHandler?) {
        if (!isInitialized) return onMain { handler?.onConnected(null, SendbirdException("Connect before init", 800100)) }
        val user = SendbirdPlatform.authenticate(userId, accessToken)
        currentUser = user
        onMain { handler?.onConnected(user, if (user == null) SendbirdException("Invalid session token", 400302) else null) }
    }

    @JvmStatic
    fun disconnect(handler: DisconnectHandler?) {
        currentUser = null
        onMain { handler?.onDisconnected() }
    }

    @JvmStatic
    fun addChannelHandler(identifier: String, handler: BaseChannelHandler) {
        channelHandlers[identifier] = handler
    }

    @JvmStatic
    fun removeChannelHandler(identifier: String): BaseChannelHandler? = channelHandlers.remove(identifier)

    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        connectionHandlers[identifier] = handler
    }

    @JvmStatic
    fun removeConnectionHandler(identifier: String): ConnectionHandler? = connectionHandlers.remove(identifier)

    @JvmStatic
    fun setAutoBackgroundDetection(autoBackgroundDetection: Boolean) {
        this.autoBackgroundDetection = autoBackgroundDetection
    }

    /** Tells the handlers a message of the channel at [url] (one the connected user has entered). */
    internal fun messageReceived(url: String, message: BaseMessage) = onMain {
        channelHandlers.values.toList().forEach { it.onMessageReceived(OpenChannel.of(url), message) }
    }

    /** Tells the handlers that a message of the channel at [url] (one the connected user has entered) was edited. */
    internal fun messageUpdated(url: String, message: BaseMessage) = onMain {
        channelHandlers.values.toList().forEach { it.onMessageUpdated(OpenChannel.of(url), message) }
    }

    /** Tells the handlers that the message [id] of the channel at [url] (one the connected user has entered) was deleted. */
    internal fun messageDeleted(url: String, id: Long) = onMain {
        channelHandlers.values.toList().forEach { it.onMessageDeleted(OpenChannel.of(url), id) }
    }

    internal fun onMain(task: () -> Unit) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
