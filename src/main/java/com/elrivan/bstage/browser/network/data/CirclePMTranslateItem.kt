/*
 * Links a message to its origin language; the translated code and text default to null and stay
 * mutable.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CirclePMTranslateItem(
    val messageId: String,
    val originLanguageCode: String,
    var translatedLanguageCode: String? = null,
    var translatedMessage: String? = null
)
