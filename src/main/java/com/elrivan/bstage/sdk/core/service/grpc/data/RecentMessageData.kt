/*
 * Carries only a message id, with no sender, content or timestamp.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class RecentMessageData(
    val messageId: String
)
