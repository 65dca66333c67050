/*
 * Value type carrying only the id of a recent message.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class RecentMessageData(
    val messageId: String,
)
