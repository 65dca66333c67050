package com.sendbird.android.message.query

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PinnedMessagesHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.message.GetPinnedMessageListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.PinnedMessage
import com.sendbird.android.params.PinnedMessageListQueryParams
import com.sendbird.android.params.common.MessagePayloadParams

/**
 * A query class that returns pinned [BaseMessage]s in a specified channel based on various filters
 * and parameters.
 */
public class PinnedMessageListQuery internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    params: PinnedMessageListQueryParams,
) {
    private val context = context
    private val channelManager = channelManager
    /** The type of the channel where the pinned messages belong. */
    public val channelType: ChannelType = params.channelType
    /** The URL of the channel where the pinned messages belong. */
    public val channelUrl: String = params.channelUrl
    private val payloadParams: MessagePayloadParams? = params.messagePayloadParams
    /** Whether to include the complete details of poll data in the response. */
    public val includePollDetails: Boolean? = params.includePollDetails
    /**
     * An empty token asks for the first page; afterwards it holds the server's "next" cursor.
     */
    private var token: String = ""
    /** Whether there are more results to be fetched. */
    public var hasNext: Boolean = true
        private set

    @get:JvmSynchronized
    public var isLoading: Boolean = false
        private set

    /** The number of pinned messages to return per query. */
    public val limit: Int? = params.limit

    /** Params of [MessagePayloadParams] for this request. */
    public fun getMessagePayloadParams(): MessagePayloadParams? = payloadParams?.copy()

    /**
     * Returns an ordered list of [PinnedMessage]s in the channel. (inside callback)
     * If it returns an empty list, it means that all data has been returned.
     *
     * @param handler  The result [PinnedMessagesHandler]
     */
    @JvmSynchronized
    public fun next(handler: PinnedMessagesHandler?) {
        // A call made while a request is in flight fails with 800170 instead of queuing, so two
        // requests never reuse the same token.
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }

        // After the last page, callers get an empty list with no error, which is the
        // end-of-results signal.
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }

        // Set inside the synchronized method before sending, so a concurrent next() sees it and is
        // rejected; cleared only in onNextResponse.
        isLoading = true

        val command = GetPinnedMessageListRequest(
            channelType, channelUrl, token, limit,
            getMessagePayloadParams(), includePollDetails,
        )
        context.requestQueue.send(command) { response -> onNextResponse(this, handler, response) }
    }

    private companion object {
        fun onNextResponse(
            query: PinnedMessageListQuery,
            handler: PinnedMessagesHandler?,
            response: Response<JsonObject>,
        ) {
            when (response) {
                is Response.Success -> {
                    val result = response.value
                    // An empty or missing "next" marks the last page; hasNext is never set back to
                    // true.
                    query.token = result.getStringOrDefault("next", "")
                    if (query.token.isEmpty()) {
                        query.hasNext = false
                    }

                    // Entries the factory cannot turn into a message are dropped, so a page may
                    // hold fewer items than the limit.
                    val pinnedMessages = result.getAsJsonObjectList("pinned_messages", emptyList())
                        .mapNotNull { element ->
                            val messageJson = element.getJsonObjectOrDefault("message", JsonObject())
                            MessageFactory.createMessage(
                                query.context, query.channelManager,
                                messageJson, query.channelUrl, query.channelType
                            )?.let { PinnedMessage(it) }
                        }

                    // Cleared before the handler runs, so the handler may call next() for the
                    // following page.
                    query.isLoading = false

                    runOnThreadOption(handler) { it.onResult(pinnedMessages, null) }
                }
                is Response.Failure -> {
                    // On failure the token and hasNext stay unchanged, so the next call retries
                    // the same page.
                    query.isLoading = false

                    runOnThreadOption(handler) { it.onResult(null, response.e) }
                }
            }
        }
    }
}
