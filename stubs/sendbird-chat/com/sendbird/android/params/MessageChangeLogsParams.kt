// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): what a change-log call loads.
package com.sendbird.android.params

import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.common.MessagePayloadFilter

/** What the changed messages include. */
class MessageChangeLogsParams {
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()
    var replyType: ReplyType = ReplyType.NONE
}
