/*
 * Describes one translation entry by action, language, id, original text and code, translated text
 * and an optional list of texts, and resolves its effective language code.
 */
package com.elrivan.bstage.browser.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.browser.service.translate.TranslateManager

@Keep
data class TranslateItem(
    var action: String,
    var language: String?,
    var id: String,
    var originText: String?,
    var originCode: String?,
    var transText: String?,
    var textList: List<String>?
) {
    /**
     * Pairs an original text and its code with its translation, without the action, language or id
     * fields.
     */
    @Keep
    data class TranslateText(var originText: String?, var originCode: String?, var transText: String?)

    // Falls back to the translate manager's default when no language is set.
    fun getLanguageText() = if (language == null || language!!.isEmpty()) TranslateManager.defaultLanguageCode else (language ?: "")
}
