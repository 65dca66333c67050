package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep

import com.elrivan.bstage.browser.service.translate.TranslateManager

/**
 * languageText treats an empty language like null, so both resolve to
 * TranslateManager.defaultLanguage; the language property itself is left as given.
 */
@Keep
data class TranslateItem(
    var action: String,
    var language: String?,
    var id: String,
    var originText: String?,
    var originCode: String?,
    var transText: String?,
    var textList : List<String>?) {

    // Falls back to the translate manager's language when none is set on the item
    val languageText : String
        get() = if (language.isNullOrEmpty()) TranslateManager.defaultLanguageCode else (language ?: "")

    @Keep
    data class TranslateText(
        var originText: String?,
        var originCode: String?,
        var transText: String?
    )
}
