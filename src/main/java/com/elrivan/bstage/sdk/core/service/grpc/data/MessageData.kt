/*
 * Immutable holders for one chat message: the sending Actor, the Message body and a muted flag,
 * plus types for a list of sized images.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class MessageData(
    val actor: Actor,
    val message: Message,
    val muted: Boolean
) {
    @Keep
    data class Actor(
        val userId: String,
        val userType: String,
        val nickname: String,
        val profileImage: String?,
        val creator: Boolean
    )

    /**
     * parentMessage nests a whole MessageData, so a chain of parents ends at the first null.
     */
    @Keep
    data class Message(
        val type: String,
        val messageId: String,
        val messageAt: String,
        val message: String,
        val parentMessage: MessageData?
    )

    @Keep
    data class MessageImages(
        val images: List<MessageImage>
    )

    @Keep
    data class MessageImage(
        val url: String,
        val width: Int,
        val height: Int
    )
}
