/*
 * Carries a nullable total question count, zero unless the constructor supplies one.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingQuestionCountResponse(
    val totalQuestionedCount : Long? = 0
)
