/*
 * Pages through group channels that involve AI agents for the current user, and separately decides
 * whether one channel matches the same filters. Each next() call sends one request carrying the
 * paging token from the previous response. The companion's response handler then stores the new
 * token, the hasNext flag and the response timestamp, upserts the returned channels through
 * ChannelManager and hands them to the callback. isLoading rejects overlapping calls: next() sets
 * it under the instance lock, and the handler clears it under that lock after dispatching the
 * result. belongsTo uses the filter fields taken from the params and sends no request.
 */
package com.sendbird.android.channel.query

import com.sendbird.android.aiagent.conversation.ConversationStatus
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdError
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.aiagent.GetAIAgentGroupChannelListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.params.AIAgentGroupChannelListQueryParams
import com.google.gson.JsonObject
import kotlin.jvm.Volatile

internal class AIAgentGroupChannelListQuery(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    private val params: AIAgentGroupChannelListQueryParams
) {
    /**
     * Set from the "ts" field of a successful response. It stays null until a response carries
     * one, and a later response without "ts" keeps the earlier value.
     */
    @Volatile
    var lastResponseAt: Long? = null
        private set
    /**
     * Paging cursor sent with every request and replaced by each successful response's "next"
     * value, so after a failed request the same page can be asked for again.
     */
    @Volatile
    private var token: String = ""
    /**
     * Turns false once a success response has no usable "next" value; after that next() answers
     * with an empty list and sends nothing. Nothing here sets it back to true.
     */
    @Volatile
    var hasNext = true
        private set
    /**
     * These filter values are read from params once, at construction, and are what belongsTo and
     * toString use; the request itself is built from params directly.
     */
    val limit = params.limit
    val aiAgentChannelFilter = params.aiAgentChannelFilter
    val aiAgentConversationStatusFilter = params.aiAgentConversationStatusFilter
    val aiAgentIds = params.aiAgentIds
    val deskChannelFilter = params.deskChannelFilter
    val pinnedChannelUrls = params.pinnedChannelUrls

    /**
     * The getter is synchronized, and every write happens under this instance's lock (in next() or
     * in the response handler), so a reader sees the latest value.
     */
    @get:Synchronized
    var isLoading: Boolean = false
        private set

    /**
     * Ends in one of three ways: an in-progress error, an empty list when paging is finished, or
     * one request whose outcome reaches the handler through handleNextResponse.
     */
    @Synchronized
    fun next(handler: GroupChannelsCallbackHandler?) {
        // A second call while a request is outstanding gets ERR_QUERY_IN_PROGRESS rather than a
        // duplicate page.
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdException("Query in progress.", SendbirdError.ERR_QUERY_IN_PROGRESS))
            }
            return
        }
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }
        isLoading = true
        val request = GetAIAgentGroupChannelListRequest(
            token = token,
            param = params,
            userId = context.currentUserId
        )
        // The query itself is passed to the companion handler, which can write the private-set
        // fields because it is inside the class.
        context.requestQueue.send(request) { handleNextResponse(this, handler, it) }
    }

    /**
     * Checks in a fixed order: a pinned URL always matches, then an AI agent channel without a
     * conversation never matches, then the AI agent filter, then the desk filter. Example: with
     * INCLUDE and a status filter listing one status, an AI agent channel whose conversation has
     * another status is rejected, while a channel that is not an AI agent passes this step
     * untouched.
     */
    fun belongsTo(channel: GroupChannel): Boolean {
        if (pinnedChannelUrls.contains(channel.url)) return true
        if (channel.isAIAgent && channel.conversation == null) return false
        when (aiAgentChannelFilter) {
            AIAgentChannelFilter.INCLUDE -> {
                // A null status filter places no restriction on conversation status.
                if (aiAgentConversationStatusFilter != null && channel.isAIAgent && !aiAgentConversationStatusFilter.contains(channel.conversation?.status)) {
                    Logger.dev("++ ai agent conversation status filter doesn't match. filter = $aiAgentConversationStatusFilter, current is ${channel.conversation?.status} conversation")
                    return false
                }
            }
            AIAgentChannelFilter.EXCLUDE -> if (channel.isAIAgent) {
                Logger.dev("++ ai agent channel filter doesn't match. filter = $aiAgentChannelFilter, current is ai agent channel")
                return false
            }
            else -> {}
        }
        when (deskChannelFilter) {
            DeskChannelFilter.EXCLUDE -> if (channel.isDesk) {
                Logger.dev("++ desk channel filter doesn't match. filter = $deskChannelFilter, current is desk channel")
                return false
            }
            else -> {}
        }
        return true
    }

    override fun toString(): String {
        return "GroupChannelListQuery(" +
                "token='$token', " +
                "hasNext=$hasNext, " +
                "limit=$limit, " +
                "aiAgentChannelFilter=$aiAgentChannelFilter, " +
                "aiAgentConversationStatusFilter=$aiAgentConversationStatusFilter, " +
                "aiAgentIds=$aiAgentIds, " +
                "deskChannelFilter=$deskChannelFilter, " +
                "pinnedChannelUrls=$pinnedChannelUrls" +
                ")"
    }

    companion object {
        /**
         * Success first updates hasNext, the token and lastResponseAt, then caches and upserts the
         * channels before the handler sees them. Failure only forwards the error. In both cases
         * isLoading is cleared last.
         */
        private fun handleNextResponse(query: AIAgentGroupChannelListQuery, handler: GroupChannelsCallbackHandler?, response: Response<JsonObject>) {
            when (response) {
                is Response.Success -> {
                    val json = response.value
                    val next = json.getStringOrDefault("next", "")
                    // With "next" absent or empty, hasNext turns false; the token still takes that
                    // value.
                    if (next.isEmpty()) {
                        query.hasNext = false
                    }
                    query.token = next
                    json.getLongOrNull("ts")?.let { query.lastResponseAt = it }
                    // Stamp each channel object with the response timestamp.
                    val channels = json.getAsJsonObjectList("channels", emptyList()).apply {
                        json.getLongOrNull("ts").apply {
                            forEach { it.addIfNonNull("ts", this) }
                        }
                    }

                    // The JSON objects are created or updated in the channel cache and then
                    // upserted into ChannelManager; only GroupChannel instances in the result
                    // reach the handler.
                    val resultChannels = query.channelManager.upsertChannels(
                        query.channelManager.channelCacheManager.createOrUpdateChannels(ChannelType.GROUP, channels)
                    ).filterIsInstance<GroupChannel>()

                    runOnThreadOption(handler) {
                        it.onResult(resultChannels, null)
                    }
                }
                is Response.Failure -> {
                    // A failure leaves token, hasNext and lastResponseAt unchanged.
                    runOnThreadOption(handler) {
                        it.onResult(null, response.e)
                    }
                }
            }
            // Cleared under the query lock so that it pairs with the synchronized next() and the
            // synchronized getter.
            synchronized(query) { query.isLoading = false }
        }
    }
}
