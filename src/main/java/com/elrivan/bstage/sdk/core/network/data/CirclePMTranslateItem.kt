/*
 * Holds a message's ID and source language; the translated language and text start as null until
 * they are set.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CirclePMTranslateItem(
    val messageId: String,
    val originLanguageCode: String,
    var translatedLanguageCode: String? = null,
    var translatedMessage: String? = null,
)
