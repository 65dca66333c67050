/*
 * Continuation run after a translation model download. On success, it ends any download this
 * request started and translates text, reporting through a CallbackDispatcher built from callback,
 * manager and userData. On failure, it ends the download state and passes the error on as a failed
 * task.
 */
package translate

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslatorOptions
import com.sendbird.android.user.query.CallbackDispatcher
import kotlin.jvm.internal.Ref

public class ModelDownloadContinuation(
    private val downloadStarted: Ref.BooleanRef,
    private val manager: TranslateManager,
    private val options: TranslatorOptions,
    private val text: String,
    private val callback: Function1<Any?, Any?>,
    private val userData: Any?
) : Continuation<Any?, Task<String>> {
    override fun then(task: Task<Any?>): Task<String> {
        if (task.isSuccessful()) {
            // Only the request that set downloadStarted refreshes the downloaded models and clears
            // manager.downloading.
            if (downloadStarted.element) {
                manager.fetchDownloadedModels()
                manager.downloading = false
                TranslateManager.sendTranslateDownloadStatus(false)
                Extension.logDebug("translate model download finish.")
            }
            return (manager.translators.get(options).translate(text) as Task<Any?>)
                .addOnCompleteListener(CallbackDispatcher(callback, manager, userData)) as Task<String>
        }
        // The flag is cleared on failure too, or manager.downloading would stay set and later
        // requests would keep returning early.
        if (downloadStarted.element) {
            manager.downloading = false
            TranslateManager.sendTranslateDownloadStatus(false)
            Extension.logDebug("translate model download exception.")
        }
        // A cancelled task has no exception, so a generic error is used instead.
        return Tasks.forException(task.getException() ?: Exception("translate- Unknown error."))
    }
}
