/*
 * Forwards the outcome of SendbirdChat.init to the caller's two callbacks, logging each outcome
 * first. The exception from a failed init is not passed on.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import app.circle.callback.ActivityTask
import app.ui.callbacks.DispatchAction

class SendbirdChatInitHandler(
    private val failureCallback: ActivityTask,
    private val successCallback: DispatchAction
): InitResultHandler {
    override fun onInitFailed(e: SendbirdException) {
        Extension.logScreenWithReset("sendbird>>SendbirdChat.init.onInitFailed")
        failureCallback()
    }

    override fun onInitSucceed() {
        Extension.logScreenWithReset("sendbird>>SendbirdChat.init.onInitSucceed")
        successCallback()
    }

    /**
     * Migration start triggers nothing; only the final success or failure reaches the callbacks.
     */
    override fun onMigrationStarted() {
    }
}
