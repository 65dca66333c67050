/*
 * Does the same job as the chat variant but uses Sendbird Live: init reports through
 * SendbirdLiveInitHandler, and connecting authenticates with the user id and token. Unlike the
 * chat variant, it calls init directly, without checking for or closing an existing session first.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.sendbird.live.AuthenticateParams
import com.sendbird.live.InitParams
import com.sendbird.live.SendbirdLive
import com.sendbird.webrtc.internal.util.LogLevel
import app.circle.callback.ActivityTask
import app.circle.callback.AuthenticateCallback
import app.circle.callback.CircleActivityCallback
import app.ui.callbacks.DispatchAction

class CircleChatSBLiveViewModel : CircleChatViewModel() {
    override fun sendbirdChatInit(activity: CircleActivity, appId: String, userId: String, token: String, onFailure: ActivityTask, onSuccess: DispatchAction) {
        val params = InitParams(appId, activity)
        params.logLevel = if (Extension.settings.isDevMode()) LogLevel.VERBOSE else LogLevel.NONE
        params.isForeground = true

        Extension.logScreenWithReset("sendbird>>SendbirdLive.init")
        SendbirdLive.init(params, SendbirdLiveInitHandler(onFailure, onSuccess))
    }

    override fun connectChat(userId: String, token: String, onFailure: ActivityTask, callback: CircleActivityCallback) {
        // A blank user id returns without invoking onFailure or callback.
        if (userId.isBlank()) return

        SendbirdLive.authenticate(
            AuthenticateParams(userId, token),
            AuthenticateCallback(onFailure, callback)
        )
    }
}
