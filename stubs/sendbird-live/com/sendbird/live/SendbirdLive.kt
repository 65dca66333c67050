// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the SDK entry point. The Sendbird service is not
// rebuilt here: init works (it is local), but authenticating and every live event call fail as
// with no network, so no live event is ever got.
package com.sendbird.live

import com.sendbird.live.handler.AuthenticateHandler
import com.sendbird.live.handler.InitResultHandler
import com.sendbird.live.handler.LiveEventHandler
import com.sendbird.webrtc.SendbirdException

/** Sets the SDK up; its server calls fail. */
object SendbirdLive {
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        isInitialized = true
        handler.onInitSucceed()
    }

    @JvmStatic
    fun authenticate(params: AuthenticateParams, handler: AuthenticateHandler) {
        handler.onResult(null, SendbirdException.noServer())
    }

    @JvmStatic
    fun createLiveEvent(params: LiveEventCreateParams, handler: LiveEventHandler) {
        handler.onResult(null, SendbirdException.noServer())
    }

    @JvmStatic
    fun getLiveEvent(liveEventId: String, handler: LiveEventHandler) {
        handler.onResult(null, SendbirdException.noServer())
    }
}
