/*
 * Holds a total questioned count as a nullable Long, defaulting to zero.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingQuestionCountResponse(
    val totalQuestionedCount: Long? = 0L
)
