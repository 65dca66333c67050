/*
 * Holds a summary with title, image, timing and counts; times stay strings, status defaults to
 * FINISHED and counts to zero.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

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
