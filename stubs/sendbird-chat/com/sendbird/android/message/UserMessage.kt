// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): a text message from a user.
package com.sendbird.android.message

import com.sendbird.android.user.Sender

/** A text message from a user. */
class UserMessage(
    messageId: Long,
    requestId: String,
    customType: String,
    message: String,
    createdAt: Long,
    updatedAt: Long,
    sender: Sender?,
    parentMessage: BaseMessage?
) : BaseMessage(messageId, requestId, customType, message, createdAt, updatedAt, sender, parentMessage)
