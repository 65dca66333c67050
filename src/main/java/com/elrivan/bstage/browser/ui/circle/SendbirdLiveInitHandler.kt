/*
 * Forwards the outcome of SendbirdLive.init to the caller's two callbacks, logging each outcome
 * first. The exception from a failed init is not passed on.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.sendbird.live.handler.InitResultHandler
import com.sendbird.webrtc.SendbirdException
import app.circle.callback.ActivityTask
import app.ui.callbacks.DispatchAction

class SendbirdLiveInitHandler(
    private val failureCallback: ActivityTask,
    private val successCallback: DispatchAction
): InitResultHandler {
    override fun onInitFailed(e: SendbirdException) {
        Extension.logScreenWithReset("sendbird>>SendbirdLive.init.onInitFailed")
        failureCallback()
    }

    override fun onInitSucceed() {
        Extension.logScreenWithReset("sendbird>>SendbirdLive.init.onInitSucceed")
        successCallback()
    }

    /**
     * Migration start triggers nothing; only the final success or failure reaches the callbacks.
     */
    override fun onMigrationStarted() {
    }
}
