/*
 * Pairs a list of affected message ids with a message id, its sender and body, reusing
 * MessageData's nested types.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class UnBlindData(
    val affectedMessageIds: List<String>,
    val messageId: String,
    val actor: MessageData.Actor,
    val message: MessageData.Message,
)
