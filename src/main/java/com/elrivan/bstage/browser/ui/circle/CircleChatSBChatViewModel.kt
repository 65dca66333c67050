/*
 * Sets up the Sendbird Chat SDK for a circle screen and connects a user to it, filling in the two
 * steps the base circle view model leaves abstract. Init results reach the caller through
 * SendbirdChatInitHandler. Connect results come back through the connect lambda.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.InitParams
import app.circle.callback.ActivityTask
import app.circle.callback.CircleActivityCallback
import app.ui.callbacks.DispatchAction

class CircleChatSBChatViewModel : CircleChatViewModel() {
    override fun sendbirdChatInit(activity: CircleActivity, appId: String, userId: String, token: String, onFailure: ActivityTask, onSuccess: DispatchAction) {
        val params = InitParams(appId, activity, useCaching = false)
        params.logLevel = if (Extension.settings.isDevMode()) LogLevel.VERBOSE else LogLevel.NONE
        params.isForeground = true
        // Wrapping init in a Runnable lets the same call run either right away or after a
        // disconnect has finished.
        val run = Runnable {
            SendbirdChat.init(params, SendbirdChatInitHandler(onFailure, onSuccess))
        }
        // If the SDK is already initialised, the method returns here and the fresh init runs only
        // from the disconnect callback.
        if (SendbirdChat.isInitialized) {
            Extension.logScreenWithReset("sendbird>>SendbirdChat.init reinit")
            // Initialise again only once the current session is closed
            SendbirdChat.disconnect { run.run() }
            return
        }
        run.run()
    }

    override fun connectChat(userId: String, token: String, onFailure: ActivityTask, callback: CircleActivityCallback) {
        // A blank user id returns without calling either onFailure or callback, so the caller gets
        // no signal at all.
        if (userId.isBlank()) return

        SendbirdChat.connect(userId, token) { _, e ->
            if (e != null) onFailure() else callback(null)
        }
    }

}
