package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

/**
 * Both parts are nullable, so a close payload may lack statistics or meta.
 */
@Keep
data class CloseData (
    val statistics: Statistics?,
    val meta: Meta?
) {
    @Keep
    data class Statistics(
        val active: Int,
        val peak: Int,
        val like: Long
    )

    @Keep
    data class Meta(
        val finishedReason: String,
        val createTime: String,
        val finishTime: String
    )
}
