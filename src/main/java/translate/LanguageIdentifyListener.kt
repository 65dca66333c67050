/*
 * Listens for the end of a TranslateWeb job. On completion, it stores the translated string on the
 * web object or logs the error, then has the manager remove the job. On failure, it logs, invokes
 * the web's callback, drops the job from the running tasks and starts the first pending one, all
 * under manager.lock.
 */
package translate

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.service.translate.TranslateManager.TranslateWeb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

public class LanguageIdentifyListener(
    private val web: TranslateWeb,
    private val manager: TranslateManager
) : OnCompleteListener<Any?>, OnFailureListener {
    /**
     * Builds the same listener with the arguments in the opposite order.
     */
    public constructor(manager: TranslateManager, web: TranslateWeb) : this(web, manager)

    override fun onComplete(task: Task<Any?>): Unit {
        if (task.isSuccessful()) {
            Extension.logDebug("translate success, = ${task.getResult()}")
            // The result must be a String, or the cast throws before removeTask runs.
            web.translatedText = (task.getResult() as String)
        } else {
            com.google.protobuf.AppHelpers.logError("translate fail, ", task.getException(), Extension)
        }
        manager.removeTask(web, true)
    }

    override fun onFailure(e: Exception): Unit {
        com.google.protobuf.AppHelpers.logError("translate- Language identification error = ", e, Extension)
        synchronized(manager.lock, {
            web.callback.invoke(web)
            manager.runningTasks.remove(web)
            manager.runFirstPending()
            return Unit
        })
    }
}
