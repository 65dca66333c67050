/*
 * Adapts chat messages from two sources, the gRPC MessageData types and the Sendbird BaseMessage
 * and UserMessage types, into one view item by passing their fields to ChatMessageViewItemBase. A
 * Sendbird parent message is converted the same way through the BaseMessage constructor, so a
 * chain of parents is wrapped until one has none, and each sender becomes a nested Sender.
 */
package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep

import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.ui.model.ChatMessageViewItemBase
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage

@Keep
class ChatMessageViewItem : ChatMessageViewItemBase {
    constructor(item: MessageData) : super(item)
    constructor(item: MessageData.Message, actor: MessageData.Actor) : super(item, actor)
    constructor(item: BaseMessage) : super(
        item.messageId, item.requestId, item.customType, item.message, item.createdAt,
        item.updatedAt, Sender(item.sender),
        item.parentMessage?.run { ChatMessageViewItem(this) }
    )

    constructor(item: UserMessage) : super(
        item.messageId, item.requestId, item.customType, item.message, item.createdAt,
        item.updatedAt, Sender(item.sender),
        item.parentMessage?.run { ChatMessageViewItem(this) }
    )

    @Keep
    class Sender : ChatMessageViewItemBase.SenderBase {
        constructor(item: MessageData.Actor) : super(item)
        // A null sender, or a null field on it, becomes an empty string; the fourth value is the
        // "type" entry of the sender's metadata, or empty when that entry is absent.
        constructor(item: com.sendbird.android.user.Sender?) : super(
            item?.userId ?: "", item?.nickname ?: "", item?.profileUrl ?: "",
            item?.metaData?.get("type") ?: ""
        )
    }
}
