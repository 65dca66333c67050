/*
 * Groups one message id, its Actor and Message with a list of affected message ids.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class UnBlindData(
    val affectedMessageIds: List<String>,
    val messageId: String,
    val actor: MessageData.Actor,
    val message: MessageData.Message
)
