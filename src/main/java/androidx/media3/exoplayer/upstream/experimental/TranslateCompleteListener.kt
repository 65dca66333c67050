/*
 * Forwards a finished translation task to the dispatcher given at construction, as the manager's
 * ResultOrError carrying the request id and the text, or null on failure.
 */
package androidx.media3.exoplayer.upstream.experimental

import app.ui.callbacks.ActionDispatcher

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Passes the translation result of a task to the ActionDispatcher under requestId.
 */
class TranslateCompleteListener : OnCompleteListener<Any> {

    val requestId: Long
    val source: Any?
    val manager: TranslateManager

    constructor(action: ActionDispatcher?, manager: TranslateManager, requestId: Long) {
        source = action
        this.manager = manager
        this.requestId = requestId
    }

    override fun onComplete(task: Task<Any>) {
        val onError = source as ActionDispatcher
        if (task.isSuccessful) {
            Extension.log("translate success = ${task.result}")
            // The result is cast to String, so a successful task holding another type throws here.
            onError(manager.ResultOrError(requestId, task.result as String))
        } else {
            Extension.log("translate fail = ${task.exception}")
            task.exception
            // The exception is only logged; the dispatcher learns just that no text came back.
            onError(manager.ResultOrError(requestId, null))
        }
    }

}
