// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): a message in a channel.
package com.sendbird.android.message

import com.sendbird.android.user.Sender

/** A message: its ids, texts, times, sender and the message it replies to. */
abstract class BaseMessage(
    val messageId: Long,
    val requestId: String,
    val customType: String,
    val message: String,
    val createdAt: Long,
    val updatedAt: Long,
    val sender: Sender?,
    val parentMessage: BaseMessage?
)
