/*
 * Holds one question with its optional asker, answer and display fields; only questionId is
 * read-only.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

/**
 * Flags selected and muted default to false when not passed.
 */
@Keep
data class AskAnythingQuestionResponse(
    val questionId: String?,
    var questionMessage: String?,
    var selected: Boolean? = false,
    var questionUser: AskAnythingUserResponse? = null,
    var userId: String? = null,
    var gradientImage: String? = null,
    var answerMessage: String? = null,
    var muted: Boolean? = false
)
