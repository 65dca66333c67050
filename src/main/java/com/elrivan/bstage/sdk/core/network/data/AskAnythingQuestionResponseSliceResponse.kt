/*
 * Holds one page of questions with paging flags; items defaults to null rather than an empty list.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingQuestionResponseSliceResponse (

    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val items: ArrayList<AskAnythingQuestionResponse>? = null,
    val nextId: String?
)
