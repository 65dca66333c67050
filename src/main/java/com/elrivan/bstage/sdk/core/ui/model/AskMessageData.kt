/*
 * Pairs a question with its answer, each holding a message, gradient image and optional user, plus
 * mutable translation state that defaults to off with an empty text.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep

@Keep
data class AskMessageData(
    val question: Answer,
    val answer: Answer,

    var isMsgTranslate: Boolean = false,
    var msgTranslate: String? = "",
) {
    @Keep
    data class Answer(
        val message: String,
        val gradientImage: String,
        val user: User?
    )

    /**
     * Every field is nullable, so absent user details stay null.
     */
    @Keep
    data class User(
        val id: String?,
        val nickname: String?,
        val avatarImgPath: String?,
        val type: String?,
        val status: String?
    )
}
