// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the callback interfaces.
package com.sendbird.android.handler

import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.User

/** Told the connected user, or the error. */
fun interface ConnectHandler {
    fun onConnected(user: User?, e: SendbirdException?)
}

/** Told when disconnected. */
fun interface DisconnectHandler {
    fun onDisconnected()
}

/** Told how init went. */
interface InitResultHandler {
    fun onMigrationStarted()
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
}

/** Told the connection's changes. */
interface ConnectionHandler {
    fun onConnected(userId: String)
    fun onDisconnected(userId: String)
    fun onReconnectStarted()
    fun onReconnectSucceeded()
    fun onReconnectFailed()
}

/** Told that a call ended, with its error if any. */
fun interface CompletionHandler {
    fun onResult(e: SendbirdException?)
}

/** Told the channel got, or the error. */
fun interface OpenChannelCallbackHandler {
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}

/** Told the messages loaded, or the error. */
fun interface BaseMessagesHandler {
    fun onResult(messages: List<BaseMessage>?, e: SendbirdException?)
}

/** Told the changed and deleted messages since a time or token, or the error. */
fun interface GetMessageChangeLogsHandler {
    fun onResult(
        updatedMessages: List<BaseMessage>?,
        deletedMessageIds: List<Long>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}

/** Told whether the current user is muted and for how long, or the error. */
fun interface MyMutedInfoHandler {
    fun onResult(
        isMuted: Boolean,
        description: String?,
        startAt: Long,
        endAt: Long,
        remainingDuration: Long,
        e: SendbirdException?
    )
}

/** Told the users loaded, or the error. */
fun interface UsersHandler {
    fun onResult(users: List<User>?, e: SendbirdException?)
}

/** Told the message sent, or the error. */
fun interface UserMessageHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}
