// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): an open channel, kept by the in-memory
// SendbirdPlatform. Every call needs a connected user; results come on the main thread.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.GetMessageChangeLogsHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.platform.SendbirdPlatform
import com.sendbird.android.user.User

/** An open channel and its participant count. */
class OpenChannel private constructor(url: String) : BaseChannel(url) {
    val participantCount: Int
        get() = SendbirdPlatform.withChannel(url) { it.participants.size } ?: 0

    /** Messages before [ts] (at it too when inclusive) and after it, oldest first unless reversed. */
    fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) = call({ e -> handler?.onResult(null, e) }) { c, _ ->
        val all = c.messages.filter { m -> params.senderUserIds?.contains(m.sender?.userId) ?: true }
        val list = all.filter { it.createdAt < ts || (params.isInclusive && it.createdAt == ts) }.takeLast(params.previousResultSize) +
            all.filter { it.createdAt > ts }.take(params.nextResultSize)
        val result: List<BaseMessage> = if (params.isReverse) list.reversed() else list
        answer { handler?.onResult(result, null) }
    }

    fun getMessageChangeLogsSinceTimestamp(ts: Long, params: MessageChangeLogsParams, handler: GetMessageChangeLogsHandler?) =
        changeLogs({ it.at > ts }, handler)

    fun getMessageChangeLogsSinceToken(token: String?, params: MessageChangeLogsParams, handler: GetMessageChangeLogsHandler?) =
        changeLogs({ it.seq > (token?.toIntOrNull() ?: 0) }, handler)

    /** The deletions of the change log that [since] keeps; the token is the last entry's. */
    private fun changeLogs(since: (SendbirdPlatform.Change) -> Boolean, handler: GetMessageChangeLogsHandler?) =
        call({ e -> handler?.onResult(null, null, false, null, e) }) { c, _ ->
            val deleted = c.changes.filter(since).map { it.deletedId }
            val token = c.changes.size.toString()
            answer { handler?.onResult(emptyList(), deleted, false, token, null) }
        }

    fun enter(handler: CompletionHandler?) = call({ e -> handler?.onResult(e) }) { c, me ->
        c.participants += me.userId
        answer { handler?.onResult(null) }
    }

    fun exit(handler: CompletionHandler?) = call({ e -> handler?.onResult(e) }) { c, me ->
        c.participants -= me.userId
        answer { handler?.onResult(null) }
    }

    /** Stores the message as the connected user's, unless muted; it comes back in [handler]. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?) = call({ e -> handler?.onResult(null, e) }) { c, me ->
        if (me.userId in c.muted) {
            answer { handler?.onResult(null, SendbirdException("User is muted", 900041)) }
        } else {
            val m = SendbirdPlatform.store(c, me, params.message, params.customType)
            answer { handler?.onResult(m, null) }
        }
    }

    fun getMyMutedInfo(handler: MyMutedInfoHandler?) = call({ e -> handler?.onResult(false, null, 0L, 0L, 0L, e) }) { c, me ->
        val muted = me.userId in c.muted
        answer { handler?.onResult(muted, null, 0L, -1L, -1L, null) }
    }

    /** Deletes a message of the connected user, or any message for an operator. */
    fun deleteMessage(messageId: Long, handler: CompletionHandler?) = call({ e -> handler?.onResult(e) }) { c, me ->
        val ok = SendbirdPlatform.delete(c, me.userId, messageId)
        answer { handler?.onResult(if (ok) null else SendbirdException("Message not found or not yours", 400201)) }
    }

    /**
     * Runs [work] on this channel as the connected user, under the platform's lock; with nobody
     * connected or no channel, [fail] is told instead. Answers go to the main thread.
     */
    internal fun call(fail: (SendbirdException) -> Unit, work: (SendbirdPlatform.Channel, User) -> Unit) {
        val me = SendbirdChat.currentUser
        if (me == null || SendbirdPlatform.withChannel(url) { work(it, me) } == null) answer { fail(if (me == null) notConnected() else notFound()) }
    }

    private fun answer(task: () -> Unit) = SendbirdChat.onMain(task)

    companion object {
        private val channels = HashMap<String, OpenChannel>()

        /** The one object of the channel at [url] in this app. */
        @Synchronized
        internal fun of(url: String): OpenChannel = channels.getOrPut(url) { OpenChannel(url) }

        private fun notConnected() = SendbirdException("Connection required", 800101)
        private fun notFound() = SendbirdException("Channel not found", 400201)

        /** Gets the channel at [channelUrl] for the connected user. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) = of(channelUrl).let { channel ->
            channel.call({ e -> handler.onResult(null, e) }) { _, _ -> channel.answer { handler.onResult(channel, null) } }
        }
    }
}
