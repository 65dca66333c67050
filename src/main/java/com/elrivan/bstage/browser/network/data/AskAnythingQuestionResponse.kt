/*
 * Describes one question: its ID and text, the asking user and user ID, an optional answer and
 * gradient image, and mutable selected and muted flags that default to false.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingQuestionResponse(
    val questionId        : String?, // 질문 ID
    var questionMessage   : String?, // 질문 내용
    var selected          : Boolean? = false, // 선택/해제
    var questionUser      : AskAnythingUserResponse? = null,
    var userId            : String? = null,
    var gradientImage     : String? = null,
    var answerMessage     : String? = null,
    var muted             : Boolean? = false
)
