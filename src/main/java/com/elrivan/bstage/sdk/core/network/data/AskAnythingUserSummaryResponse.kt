/*
 * Immutable summary record holding a nested question and an optional latest answer; every field
 * may be null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData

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
