// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the SDK entry point. The Sendbird service is not
// rebuilt here: init works (it is local), but connecting fails as with no network, so nobody is
// ever connected and no channel is ever got.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.User

/**
 * Holds the init state and the registered handlers; it never reaches a server.
 */
object SendbirdChat {
    private val channelHandlers = LinkedHashMap<String, BaseChannelHandler>()
    private val connectionHandlers = LinkedHashMap<String, ConnectionHandler>()

    @JvmStatic
    var isInitialized: Boolean = false
        private set

    /** The connected user: nobody, as connecting always fails. */
    @JvmStatic
    val currentUser: User? = null

    @JvmStatic
    var autoBackgroundDetection: Boolean = true
        private set

    /** Sets the SDK up for the app; this is local and always succeeds. */
    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        isInitialized = true
        handler.onInitSucceed()
    }

    /** Connects [userId]: fails, as there is no Sendbird server here. */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, handler: ConnectHandler?) {
        handler?.onConnected(null, SendbirdException("Sendbird server is not reachable", SendbirdException.ERR_NETWORK))
    }

    @JvmStatic
    fun disconnect(handler: DisconnectHandler?) {
        handler?.onDisconnected()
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
}
