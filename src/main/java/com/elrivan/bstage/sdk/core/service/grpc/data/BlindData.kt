/*
 * Pairs one message id with a list of affected message ids.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class BlindData(
    val affectedMessageIds: List<String>,
    val messageId: String
)
