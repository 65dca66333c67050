// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): what a message list call loads.
package com.sendbird.android.params

import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.common.MessagePayloadFilter

/** How many messages before and after the anchor, from whom, and what they include. */
class MessageListParams {
    var previousResultSize: Int = 20
    var nextResultSize: Int = 0
    var isReverse: Boolean = false
    var isInclusive: Boolean = false
    var senderUserIds: List<String>? = null
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()
    var replyType: ReplyType = ReplyType.NONE
}
