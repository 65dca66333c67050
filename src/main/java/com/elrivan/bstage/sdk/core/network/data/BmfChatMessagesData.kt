/*
 * Pairs a MessageData list, which may be null, with a required end flag.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData

@Keep
data class BmfChatMessagesData(
    val messages: List<MessageData>?,
    val end: Boolean
)
