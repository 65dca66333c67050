/*
 * Turns gRPC MessageData into UI chat items, each with a SenderBase built from the message's
 * actor. The MessageData constructor uses the message id both as the numeric messageId and as the
 * string requestId. It uses messageAt for both timestamps. Times are parsed through the SDK
 * manager's extension, so its instance must be reachable when an item is built.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData

@Keep
open class ChatMessageViewItemBase(
    var messageId: Long,
    var requestId: String,
    /**
     * 訊息類型
     */
    var customType: String,
    var message: String,
    var createdAt: Long,
    var updatedAt: Long,
    var sender: SenderBase?,
    /**回覆一般訊息parent data*/
    var parentMessage: ChatMessageViewItemBase?
) {
    @Keep
    open class SenderBase(
        var userId: String,
        /**使用者暱稱*/
        var nickname: String,
        var profileUrl: String,
        var type: String
    ) {
        /**
         * A null actor, or any null field on it, becomes an empty string, so every sender field is
         * non-null.
         */
        constructor(item: MessageData.Actor?): this(
            item?.userId ?: "",
            item?.nickname ?: "",
            item?.profileImage ?: "",
            item?.userType ?: ""
        )
    }

    /**
     * The toLong call throws NumberFormatException if the server's message id is not numeric.
     */
    constructor(item: MessageData): this(
        item.message.messageId.toLong(),
        item.message.messageId,
        item.message.type,
        item.message.message,
        item.message.messageAt.toMillis(),
        item.message.messageAt.toMillis(),
        SenderBase(item.actor),
        null
    ) {
        // Only one level of replies is kept: the parent is built with the two-argument
        // constructor, which always leaves its own parentMessage null.
        val parent = item.message.parentMessage
        if (parent != null) {
            parentMessage = ChatMessageViewItemBase(parent.message, parent.actor)
        }
    }

    constructor(item: MessageData.Message, actor: MessageData.Actor): this(
        item.messageId.toLong(),
        item.messageId,
        item.type,
        item.message,
        item.messageAt.toMillis(),
        item.messageAt.toMillis(),
        SenderBase(actor),
        null
    )
}

/** An ISO instant of the chat server ("...Z") in epoch millis; -1 when it does not parse. */
private fun String.toMillis(): Long = BmfSdkManager.getInstance().extension.parseTimeMillis(this)
