/*
 * Holds one summary record: title, image path, status, finish time, question time and question and
 * answer totals.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

/**
 * Every field except id is var and can be reassigned; omitted status defaults to FINISHED and
 * omitted counts to 0.
 */
@Keep
data class AskAnythingStarUserSummaryResponse(
    val id: String?,
    var title: String?,
    var imagePath: String?,
    var status: String? = "FINISHED",
    var questionFinishAt: String?,
    var totalQuestionedCount: Long? = 0,
    var totalAnsweredCount: Long? = 0,
    var questionTimeInMinutes: String?
)
