/*
 * Holds the channel, the pending file message and a handler that is either a single-file or a
 * multiple-files handler, and routes the outcome of a send to one of two callbacks. For a Left
 * result, onFileMessageSent calls the succeeded callback with the message sent. For a Right
 * result, it calls the failed callback with the pending message and the exception. In both cases
 * the runtime type of the pending message picks which side of the handler is passed on.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.internal.log.Logger

internal open class FileMessageBaseData<T : com.sendbird.android.message.BaseFileMessage>(
    val channel: com.sendbird.android.channel.BaseChannel,
    val pendingMessage: T,
    val handler: com.sendbird.android.auth.internal.utils.Either<FileMessageHandler, MultipleFilesMessageHandler>,
    private val onSendMessageSucceeded: (com.sendbird.android.channel.BaseChannel, com.sendbird.android.message.BaseMessage, Boolean, Any?) -> Unit,
    private val onSendMessageFailed: (com.sendbird.android.channel.BaseChannel, com.sendbird.android.message.BaseMessage, com.sendbird.android.exception.SendbirdException, Any?) -> Unit
) {
    fun onFileMessageSent(
        result: com.sendbird.android.auth.internal.utils.Either<com.sendbird.android.message.BaseFileMessage, com.sendbird.android.exception.SendbirdException>,
        fromFallbackApi: Boolean
    ) {
        Logger.dev("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")
        if (result is com.sendbird.android.auth.internal.utils.Either.Left) {
            val successfulMessage = result.value
            // A FileMessage takes the left handler and a MultipleFilesMessage the right; any other
            // subtype passes null as the handler.
            val handler = when (pendingMessage) {
                is com.sendbird.android.message.FileMessage -> handler.left
                is com.sendbird.android.message.MultipleFilesMessage -> handler.right
                else -> null
            }
            // fromFallbackApi is forwarded unchanged as the callback's Boolean argument.
            onSendMessageSucceeded(channel, successfulMessage, fromFallbackApi, handler)
        } else if (result is com.sendbird.android.auth.internal.utils.Either.Right) {
            // On failure the pending message is reported, since Right carries only the exception.
            val failedMessage = pendingMessage
            val handler = when (pendingMessage) {
                is com.sendbird.android.message.FileMessage -> handler.left
                is com.sendbird.android.message.MultipleFilesMessage -> handler.right
                else -> null
            }
            onSendMessageFailed(channel, failedMessage, result.value, handler)
        }
    }
}
