/*
 * Pairs a nullable language code with a mutable, nullable description.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CirclePMSupportLocaleData(
    val languageCode: String?,
    var description: String?
)
