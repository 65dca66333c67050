package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

/**
 * creatable is nullable, so callers must treat null apart from false.
 */
@Keep
data class AskAnythingCreatableResponse(
    val creatable: Boolean? = false,
    val latestAskAnything: LatestAskAnything? = null
) {
    /**
     * status falls back to "FINISHED" only when omitted, not when null is passed.
     */
    @Keep
    data class LatestAskAnything(
            // AskAnything ID
            var id: String,
            // AskAnything 제목
            var title: String,
            // 상태, 기본값 "FINISHED"
            var status: String? = "FINISHED",
            // 이미지 경로
            var imagePath: String?,
            // 질문 종료시간
            var questionFinishAt: String?,
            // 질문 시간 (분)
            var questionTimeInMinutes: String?
    )
}
