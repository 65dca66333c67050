/*
 * Models an ask record with nullable statuses, start and finish dates and an optional Answer;
 * defaults on every property give it a no-argument constructor.
 */
package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep
import java.util.Date

@Keep
data class FireStoreAskData(
    val id: String = "",
    val title: String = "",
    val status: String? = null,
    val actionStatus: String? = null,
    val startedAt: Date? = null,
    val finishedAt: Date? = null,
    val answer: Answer? = null
) {
    /**
     * Answer stores createdAt as a nullable String, not as a Date like the outer timestamps.
     */
    @Keep
    data class Answer(
        val answerId: String = "",
        val questionMessage: String = "",
        val answerMessage: String = "",
        val selectedUserId: String = "",
        val gradientImage: String = "",
        val createdAt: String? = null
    )
}
