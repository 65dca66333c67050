/*
 * Runs once a language has been identified for text and, after a series of early-exit checks,
 * starts an ML Kit translation from that language into targetLanguage. Model download and
 * translation are chained through TranslationContinuation. It receives the same downloadStarted
 * holder, so only a run that raised manager.downloading clears it again and broadcasts the end of
 * the download.
 */
package translate

import app.ui.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.android.gms.tasks.Task
import com.google.mlkit.nl.translate.Translator
import kotlin.jvm.internal.Ref

public class LanguageIdentifiedAction(
    private val manager: TranslateManager,
    private val targetLanguage: String,
    private val text: String?,
    private val timeout: Long,
    private val callback: ActionDispatcher?
) : Function1<String, Unit> {
    override fun invoke(identifiedLanguage: String): Unit {
        Extension.logDebug("translate identifiedLanguage = $identifiedLanguage")
        TranslateManager.Language(identifiedLanguage)
        TranslateManager.Language(targetLanguage)
        // Null or empty text ends the run without touching callback, as does every early return
        // below.
        if (text == null || text.length == 0) {
            return
        }
        // While another download is running, the request is dropped, not queued.
        if (manager.downloading) {
            return
        }
        // Tags that ML Kit does not support map to null and stop here.
        val sourceLangCode: String? = TranslateLanguage.fromLanguageTag(identifiedLanguage)
        val targetLangCode: String? = TranslateLanguage.fromLanguageTag(targetLanguage)
        if (sourceLangCode == null || targetLangCode == null) {
            return
        }
        if (sourceLangCode == targetLangCode) {
            return
        }
        // Available languages are loaded on first use, and only the source language is checked
        // against them.
        if (manager.availableLanguages.size == 0) {
            manager.loadAvailableLanguages()
        }
        if (!manager.availableLanguages.contains(sourceLangCode)) {
            return
        }
        val options: TranslatorOptions = TranslatorOptions.Builder()
            .setSourceLanguage(sourceLangCode)
            .setTargetLanguage(targetLangCode)
            .build()
        Extension.logDebug("translate sourceLangCode = $sourceLangCode")
        Extension.logDebug("translate targetLangCode = $targetLangCode")
        Extension.logDebug("translate availableModels = ${manager.availableModels}")
        // Set when one of the two language models still has to be downloaded
        val downloadStarted: Ref.BooleanRef = Ref.BooleanRef()
        if (!manager.availableModels.contains(sourceLangCode)) {
            downloadStarted.element = true
        }
        if (!manager.availableModels.contains(targetLangCode)) {
            downloadStarted.element = true
        }
        if (downloadStarted.element) {
            // The flag is set before the download task starts, so other invocations in the
            // meantime return at the downloading check.
            manager.downloading = true
            TranslateManager.sendTranslateDownloadStatus(true)
            Extension.logDebug("translate model download start!!")
        }
        Extension.logDebug("translate start!!")
        // continueWithTask runs the continuation whether the download succeeded or failed, and the
        // continuation decides between translating and passing the error on.
        val translator: Translator = manager.translators.get(options)
        (translator.downloadModelIfNeeded() as Task<Any?>)
            .continueWithTask(TranslationContinuation(downloadStarted, manager, options, text, callback, timeout))
    }
}
