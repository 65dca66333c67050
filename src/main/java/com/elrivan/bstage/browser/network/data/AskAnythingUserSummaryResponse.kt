/*
 * Holds one summary record that pairs session details with the user's own question and a latest
 * answer.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.ui.circle.data.FireStoreAskData

/**
 * Only latestAnswer has a default (null); every other argument must be passed, even when null.
 */
@Keep
data class AskAnythingUserSummaryResponse(
    val id: String?,
    val title: String?,
    val imagePath: String?,
    val status: String?,
    val questionFinishAt: String?,
    val questionTimeInMinutes: String?,
    val myQuestion: AskAnythingQuestionResponse?,
    val latestAnswer: FireStoreAskData.Answer? = null
)
