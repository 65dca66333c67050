/*
 * Key-value analytics pair; @Keep stops shrinking tools from renaming or removing it.
 */
package com.elrivan.bstage.sdk.core.common

import androidx.annotation.Keep

@Keep
data class AnalyticsData(
    val key: String,
    val value: Any,
)
