/*
 * Queues chat messages for on-device translation with ML Kit and passes them through a chain of
 * asynchronous steps. identifyOriginLanguage moves an item from pendingQueue to runningTasks and
 * detects its language. It then calls translate, which either ends the item early or downloads the
 * needed models and translates through the TranslatorCache. removeTask fires the item's callback
 * and starts the next pending item. Both lists are guarded by lock, and the downloading flag sends
 * items that arrive during a model download back to pendingQueue.
 */
package com.elrivan.bstage.browser.service.translate

import app.analytics.CaptureCallback
import app.ui.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.google.gson.Gson
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.TranslatorOptions
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import translate.LanguageIdentifiedAction

class TranslateManager {
    /**
     * Being inner, it is built through a TranslateManager instance, unlike ResultTOrError, which
     * needs none.
     */
    inner class ResultOrError(val result: Long, val errorMessage: String?) {
        /** The names the chat callbacks read them by: the message id and its translation. */
        val messageId get() = result
        val translatedText get() = errorMessage
    }
    class ResultTOrError<XX>(val result: XX, val errorMessage: String?) {
        /** The names the chat callbacks read them by: the item and its translation. */
        val item get() = result
        val translatedText get() = errorMessage
    }

    val remoteModelManager: RemoteModelManager = RemoteModelManager.getInstance()
    val modelCache: HashMap<Any, Any> = HashMap()
    /**
     * Holds at most three translators, one per source/target pair; the least recently used pair is
     * evicted and closed.
     */
    val translators = TranslatorCache(3)
    val languageIdentifier: LanguageIdentifier
    /**
     * Language codes of the models already on the device, filled asynchronously by
     * fetchDownloadedModels; while it is still empty, every pair counts as needing a download.
     */
    var availableModels = ArrayList<String>()
    /**
     * Language codes accepted as translation sources, read from remote config; translate reloads
     * the list when it is empty.
     */
    var availableLanguages = ArrayList<String>()
    /**
     * Set while translate waits for a model download; items that reach translate meanwhile are
     * sent back to pendingQueue through translateNext.
     */
    var downloading: Boolean = false
    var downloadStatusCallback: ((Boolean, String) -> Unit)? = null

    /**
     * Guards pendingQueue and runningTasks; removeTask and the early exits of translate invoke
     * item callbacks inside it, so those callbacks run while it is held.
     */
    val lock = Any()
    /**
     * Items waiting for a turn; runFirstPending always takes the head.
     */
    val pendingQueue = ArrayList<TranslateWeb>()
    /**
     * Items whose language identification or translation is in flight.
     */
    val runningTasks = ArrayList<TranslateWeb>()

    init {
        // Builds the on-device language identifier
        languageIdentifier = LanguageIdentification.getClient()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TranslateManager? = null
        @JvmField
        var defaultLanguageCode: String = "en"
        /** The target language of the chat translations, under the names the rooms use. */
        val targetCode get() = defaultLanguageCode
        /**
         * Same value as targetCode; changing defaultLanguageCode changes both.
         */
        val defaultEngine get() = defaultLanguageCode

        /**
         * Locks the class on every call, not only the first; the call that builds the instance
         * also starts the asynchronous model lookup and the language-list load.
         */
        fun getInstance(): TranslateManager {
            synchronized(TranslateManager::class.java) {
                if (instance == null) {
                    instance = TranslateManager()
                    instance?.fetchDownloadedModels()
                    instance?.loadAvailableLanguages()
                }
            }
            return instance!!
        }

        /**
         * true, meaning a download is under way, maps to LOADING and false maps to SUCCESS of the
         * image status enum; the event is posted on the shared event bus.
         */
        fun sendTranslateDownloadStatus(status: Boolean) {
            val newStatus = EventBusAction.TranslateDownLoadStatus().apply {
                this.setStatus(
                    if (status) EventBusAction.ImageDownLoadStatus.Status.LOADING
                    else EventBusAction.ImageDownLoadStatus.Status.SUCCESS
                )
            }
            EventBusAction.getEventBus().post(newStatus)
        }
    }

    class Language(val code: String) : Comparable<Language> {
        override operator fun compareTo(other: Language): Int {
            // Orders by display name in the default locale, so in an English locale "fr" (French)
            // sorts before "de" (German).
            return Locale(code).displayName.compareTo(Locale(other.code).displayName)
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Language) {
                return false
            }
            return other.code == code
        }

        override fun hashCode(): Int {
            return code.hashCode()
        }

        override fun toString(): String {
            return code + " - " + Locale(code).displayName
        }
    }

    class TranslateWeb(
        val messageId: String,
        val originText: String,
        val language: String,
        val callback: (TranslateWeb) -> Unit
    ) {
        var translatedText: String? = null
        var originLanguage: String? = null
    }

    /**
     * Replaces availableModels with the languages of the on-device models once the query succeeds;
     * otherwise the list keeps its old value.
     */
    fun fetchDownloadedModels() {
        val modelManager = remoteModelManager
        modelManager.getDownloadedModels(TranslateRemoteModel::class.java).addOnSuccessListener { downloadedModels ->
            availableModels = ArrayList<String>(downloadedModels.map { it.language })
        }
    }

    /**
     * Parses the remote-config string as JSON into availableLanguages; any exception, such as a
     * missing or malformed value, is logged and leaves the previous list in place.
     */
    fun loadAvailableLanguages() {
        try {
            val languageCodes =
                AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.translationTargetLanguageCodesKey)
            Extension.logScreenWithReset("AppRemoteConfig translate loadAvailableLanguagesConfig = $languageCodes")
            val data = Gson().fromJson(
                languageCodes, FirebaseConfigThemeColorsResponseData::class.java
            ) as FirebaseConfigThemeColorsResponseData?
            availableLanguages = data!!
        } catch (e: Exception) {
            Extension.logScreenWithReset("AppRemoteConfig translate loadAvailableLanguagesConfig = $e")
        }
        Extension.logScreenWithReset("translate loadAvailableLanguagesConfig = $availableLanguages")
    }

    fun runNextItem(newItem: TranslateWeb) {
        Extension.logScreenWithReset("translate- nextItem = ${newItem.messageId} | ${newItem.originText}")
        // The lock is reentrant, so callers already holding it, such as runFirstPending and
        // translateNext, can call this.
        synchronized(lock) {
            identifyOriginLanguage(newItem)
        }
    }

    /**
     * Starts the head of pendingQueue, if any; identifyOriginLanguage removes it from the queue,
     * so a later call picks the next item.
     */
    fun runFirstPending() {
        synchronized(lock) {
            if (pendingQueue.size > 0) {
                val nextItem = pendingQueue[0]
                runNextItem(nextItem)
            }
        }
    }

    /**
     * Ends an item and chooses the next one to run, which is started only after the lock block is
     * released.
     */
    fun removeTask(item: TranslateWeb, success: Boolean) {
        var nextItem: TranslateWeb? = null

        synchronized(lock) {
            val pendingArray = ArrayList<TranslateWeb>()
            // A successor is found only when item is still in pendingQueue: with [A, B, C], B
            // yields C and C wraps around to A. An item that is running, the usual case, yields
            // none here.
            pendingQueue.forEachIndexed() {
                    i, it ->
                if (it.messageId == item.messageId) {
                    if (pendingQueue.size > i + 1) {
                        nextItem = pendingQueue[i + 1]
                    }
                    else if (pendingQueue.size >= 1 && !(pendingQueue.size == 1 && pendingQueue[0] == item)) {
                        nextItem = pendingQueue[0]
                    }
                }
            }

            pendingQueue.remove(item)

            // The callback runs under the lock and before the item leaves runningTasks; if no
            // successor was found above, the head of the queue runs next.
            if (success) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                if (nextItem === null && pendingQueue.size > 0) {
                    nextItem = pendingQueue[0]
                }
            }
            else {
                // A failed item goes to the back of pendingQueue.
                runningTasks.remove(item)
                pendingQueue.add(item)
                // Without another pending item the failed one is retried
                if (nextItem === null) {
                    nextItem = item
                }
            }
        }
        // runNextItem takes the lock again for the chosen item.
        nextItem?.let {
            Extension.logScreenWithReset("translate removeTask next ${it.messageId} | ${it.originText}")
            runNextItem(it)
        }
    }

    /**
     * Called with the identified language of the item. Each path either hands the text to the
     * translator or fires the callback with translatedText still null and starts the next pending
     * item.
     */
    fun translate(originLangCode: String, item: TranslateWeb) {
        val fearFromLang = Language(originLangCode)
        val fearToLang = Language(item.language)

        // The item is still in runningTasks here, so translateNext moves it back to pendingQueue,
        // where it waits for a later runFirstPending.
        if (downloading) {
            translateNext(item.messageId)
            return
        }

        val text = item.originText

        if (text === null || text.isEmpty()) {
            synchronized(lock) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                runFirstPending()
            }
            return
        }

        // Codes the translator does not support map to null, which ends the item untranslated.
        val sourceLangCode = TranslateLanguage.fromLanguageTag(fearFromLang.code)
        val targetLangCode = TranslateLanguage.fromLanguageTag(fearToLang.code)

        if (sourceLangCode === null) {
            synchronized(lock) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                runFirstPending()
            }
            return
        }

        if (targetLangCode === null) {
            synchronized(lock) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                runFirstPending()
            }
            return
        }

        // The same source and target, e.g. "en" to "en", needs no translation.
        if (sourceLangCode == targetLangCode) {
            synchronized(lock) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                runFirstPending()
            }
            return
        }

        if (availableLanguages.size == 0) {
            loadAvailableLanguages()
        }
        // Only the source code is checked against the remote-config list; the target code is not.
        if(!availableLanguages.contains(sourceLangCode)){
            synchronized(lock) {
                item.callback.invoke(item)
                runningTasks.remove(item)
                runFirstPending()
            }
            return
        }
        val option = TranslatorOptions.Builder().setSourceLanguage(sourceLangCode).setTargetLanguage(targetLangCode).build()

        Extension.logScreenWithReset("translate- sourceLangCode, = $sourceLangCode")
        Extension.logScreenWithReset("translate- targetLangCode, = $targetLangCode")
        Extension.logScreenWithReset("translate- availableModels, = $availableModels")

        // If both models are missing, downloadingLanguage ends as the target code, because the
        // second check overwrites the first.
        val downloadingNeed = Ref.BooleanRef()
        val downloadingLanguage = Ref.ObjectRef<String>()
        downloadingLanguage.element = ""
        if (!availableModels.contains(sourceLangCode)) {
            downloadingNeed.element = true
            downloadingLanguage.element = sourceLangCode
        }
        if (!availableModels.contains(targetLangCode)) {
            downloadingNeed.element = true
            downloadingLanguage.element = targetLangCode
        }
        if (downloadingNeed.element) {
            downloading = true
            downloadStatusCallback?.invoke(downloading, downloadingLanguage.element)
            Extension.logScreenWithReset("translate model download start!!,")
        }
        Extension.logScreenWithReset("translate start!!,")

        val translatorImpl = translators.get(option)
        // continueWithTask runs whether or not the download succeeded, so downloading is always
        // cleared and the translation is still attempted.
        translatorImpl.downloadModelIfNeeded().continueWithTask {
            if (downloadingNeed.element) {
                downloading = false
                downloadStatusCallback?.invoke(downloading, downloadingLanguage.element)
                Extension.logScreenWithReset("translate model download end!!,")
            }
            // The translator is fetched from the cache again, so if it was evicted and closed
            // meanwhile, create builds a new one. Success or failure, the item ends through
            // removeTask(item, true), with translatedText null on failure.
            translators.get(option).translate(item.originText).addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    item.translatedText = result.result
                }
                removeTask(item, true)
            }
        }
    }

    /**
     * For a pending id, it starts that item now; for a running id, it moves the item back to the
     * end of pendingQueue without starting anything.
     */
    fun translateNext(messageId: String) {
        Extension.logScreenWithReset("translate- next = $messageId")
        synchronized(lock) {
            val nextItem = pendingQueue.find {
                it.messageId == messageId
            }
            if (nextItem != null) {
                runNextItem(nextItem)
            }
            else {
                val newItem = runningTasks.find {
                    it.messageId == messageId
                }
                if (newItem != null) {
                    pendingQueue.add(newItem)
                    runningTasks.remove(newItem)
                    Extension.logScreenWithReset("translate- next ing = $messageId")
                }
            }
        }
    }

    /**
     * A failed identification still ends the item as successful, with no translation.
     */
    fun identifyOriginLanguage(item: TranslateWeb) {
        synchronized(lock) {
            pendingQueue.remove(item)
            runningTasks.add(item)
        }

        languageIdentifier.identifyLanguage(item.originText).also {
            it.addOnSuccessListener { languageCode ->
                translate(languageCode, item)
            }.addOnFailureListener {
                removeTask(item, true)
            }
        }
    }

    /**
     * Translates a chat message to targetCode; callback gets ResultOrError(messageId, the
     * translation or null). Nothing comes back while a model downloads or when nothing is to do.
     */
    fun translate(targetCode: String, text: String?, messageId: Long, callback: ActionDispatcher?) {
        // A null text is identified as the empty string.
        languageIdentifier.identifyLanguage(text ?: "").addOnSuccessListener { LanguageIdentifiedAction(this, targetCode, text, messageId, callback).invoke(it) }
    }

    /**
     * Translates the text of a room item to targetCode; callback gets ResultTOrError(userData, the
     * translation, or the text itself when it is not translated).
     */
    fun translate(targetCode: String, text: String, userData: Any?, callback: (Any?) -> Any?) {
        languageIdentifier.identifyLanguage(text).addOnSuccessListener { CaptureCallback(text, callback, this, targetCode, userData, 5).invoke(it) }
    }

    /**
     * languageTag is passed to the identifier as text, not parsed as a tag. function gets item
     * once the pair's models are ready, or null for an unsupported pair or a failed download; if
     * identification fails, function is never called.
     */
    fun downloadModel(targetCode: String, languageTag: String?, item: Serializable?, function: ((Any?) -> Unit)?) {
        languageIdentifier.identifyLanguage(languageTag).addOnSuccessListener { originLangCode ->
            val sourceLangCode = TranslateLanguage.fromLanguageTag(originLangCode)
            val targetLangCode = TranslateLanguage.fromLanguageTag(targetCode)
            if (sourceLangCode == null || targetLangCode == null) {
                function?.invoke(null)
                return@addOnSuccessListener
            }
            val option = TranslatorOptions.Builder().setSourceLanguage(sourceLangCode).setTargetLanguage(targetLangCode).build()
            translators.get(option).downloadModelIfNeeded()
                .addOnSuccessListener { function?.invoke(item) }
                .addOnFailureListener { function?.invoke(null) }
        }.addOnFailureListener {
            e ->
            Extension.logScreenWithReset("translate- getTranslationModelLanguageTag targetCode = $e")
        }
    }
}
