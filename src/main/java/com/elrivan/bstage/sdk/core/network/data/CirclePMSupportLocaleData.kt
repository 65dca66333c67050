/*
 * Pairs a nullable language code with a description that can be reassigned after creation.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CirclePMSupportLocaleData(
    val languageCode: String?,
    var description: String?
)
