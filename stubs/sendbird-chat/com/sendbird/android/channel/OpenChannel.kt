// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): an open channel. None can be got here: there
// is no server, so getting one fails, and so does every call on one.
package com.sendbird.android.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.GetMessageChangeLogsHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams

/** An open channel and its participant count. */
class OpenChannel private constructor(url: String) : BaseChannel(url) {
    var participantCount: Int = 0
        private set

    fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
        handler?.onResult(null, noServer())
    }

    fun getMessageChangeLogsSinceTimestamp(ts: Long, params: MessageChangeLogsParams, handler: GetMessageChangeLogsHandler?) {
        handler?.onResult(null, null, false, null, noServer())
    }

    fun getMessageChangeLogsSinceToken(token: String?, params: MessageChangeLogsParams, handler: GetMessageChangeLogsHandler?) {
        handler?.onResult(null, null, false, null, noServer())
    }

    fun enter(handler: CompletionHandler?) {
        handler?.onResult(noServer())
    }

    fun exit(handler: CompletionHandler?) {
        handler?.onResult(noServer())
    }

    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?) {
        handler?.onResult(null, noServer())
    }

    fun getMyMutedInfo(handler: MyMutedInfoHandler?) {
        handler?.onResult(false, null, 0L, 0L, 0L, noServer())
    }

    fun deleteMessage(messageId: Long, handler: CompletionHandler?) {
        handler?.onResult(noServer())
    }

    companion object {
        private fun noServer() = SendbirdException("Sendbird server is not reachable", SendbirdException.ERR_NETWORK)

        /** Gets the channel at [channelUrl]: fails, as there is no server. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) {
            handler.onResult(null, noServer())
        }
    }
}
