/*
 * Continuation that LanguageIdentifiedAction chains onto downloadModelIfNeeded. Once the model
 * task finishes, it either starts the translation, attaching a TranslateCompleteListener with
 * callback, manager and timeout, or turns the download failure into a failed Task<String>.
 */
package translate

import androidx.media3.exoplayer.upstream.experimental.TranslateCompleteListener
import app.ui.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlin.jvm.internal.Ref

public class TranslationContinuation(
    private val downloadStarted: Ref.BooleanRef,
    private val manager: TranslateManager,
    private val options: TranslatorOptions,
    private val text: String,
    private val callback: ActionDispatcher?,
    private val timeout: Long
) : Continuation<Any?, Task<String>> {
    override fun then(task: Task<Any?>): Task<String> {
        if (task.isSuccessful()) {
            // Download state is cleared only by the request that raised it, after the list of
            // downloaded models is refreshed.
            if (downloadStarted.element) {
                manager.fetchDownloadedModels()
                manager.downloading = false
                TranslateManager.sendTranslateDownloadStatus(false)
                Extension.logDebug("translate model download finish")
            }
            // Returning the translate task makes the chained task finish with the translated text.
            return (manager.translators.get(options).translate(text) as Task<Any>)
                .addOnCompleteListener(TranslateCompleteListener(callback, manager, timeout)) as Task<String>
        }
        if (downloadStarted.element) {
            manager.downloading = false
            TranslateManager.sendTranslateDownloadStatus(false)
            Extension.logDebug("translate model download exception")
        }
        // A cancelled model task has no exception, so a generic one is used instead.
        return Tasks.forException(task.getException() ?: Exception("Unknown error."))
    }
}
