/*
 * Holds whether a new ask-anything may be created, plus optional details of the latest one.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingCreatableResponse (
    val creatable : Boolean? = false,
    val latestAskAnything: LatestAskAnything? = null
) {
    /**
     * Status defaults to FINISHED when built without one.
     */
    @Keep
    data class LatestAskAnything(
        var id: String,
        var title: String,
        var status: String? = "FINISHED",
        var imagePath: String?,
        var questionFinishAt: String?,
        var questionTimeInMinutes: String?
    )
}
