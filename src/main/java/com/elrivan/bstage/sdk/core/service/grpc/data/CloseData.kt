/*
 * Groups closing statistics and meta strings; either part may be null.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class CloseData(
    val statistics: Statistics?,
    val meta: Meta?
) {
    /**
     * like is a Long, while active and peak are Int.
     */
    @Keep
    data class Statistics(
        val active: Int,
        val peak: Int,
        val like: Long,
    )

    @Keep
    data class Meta(
        val finishedReason: String,
        val createTime: String,
        val finishTime: String,
    )
}
