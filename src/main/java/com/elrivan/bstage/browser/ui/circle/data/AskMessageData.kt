/*
 * Pairs a question and an answer sharing one Answer shape; the translation flag and text stay
 * mutable, starting false and empty.
 */
package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep

@Keep
data class AskMessageData (
    val question: Answer,
    val answer: Answer,
    var isMsgTranslate: Boolean = false,
    var msgTranslate: String? = ""
){

    @Keep
    data class Answer(
        val message: String,
        val gradientImage: String,
        val user: User?
    )

    /**
     * All fields may be null.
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
