/*
 * Data class holding a single like count, compared and copied by value.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class LikeData(
    val count: Int
)
