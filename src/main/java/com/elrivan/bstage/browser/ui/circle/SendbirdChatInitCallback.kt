/*
 * Bridges Sendbird's InitResultHandler to the app's task types, logging each of the three init
 * events through Extension.logScreenWithReset before any callback runs.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.ActivityTask
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.browser.common.Extension
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler

/**
 * The result of SendbirdChat.init: a success runs onSuccess, a failure runs onFailure.
 */
class SendbirdChatInitCallback(private val onFailure: ActivityTask, private val onSuccess: DispatchAction) : InitResultHandler {
    /**
     * A migration start is only logged: neither onFailure nor onSuccess runs here.
     */
    override fun onMigrationStarted() {
        Extension.logScreenWithReset("sendbird>>onMigrationStarted")
    }

    override fun onInitFailed(e: SendbirdException) {
        Extension.logScreenWithReset("sendbird>>onInitFailed $e")
        // The exception reaches only the log, since onFailure takes no argument and cannot see the
        // cause.
        onFailure.invoke()
    }

    override fun onInitSucceed() {
        Extension.logScreenWithReset("sendbird>>onInitSucceed")
        onSuccess.invoke()
    }
}
