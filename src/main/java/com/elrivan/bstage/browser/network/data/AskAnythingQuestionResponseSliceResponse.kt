package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * 질문 목록 조회 Response data
 */
@Keep
data class AskAnythingQuestionResponseSliceResponse(
    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    val isFirst: Boolean,
    val isLast: Boolean,

    val items: ArrayList<AskAnythingQuestionResponse>? = null,
    // 다음 id
    val nextId: String?
)
