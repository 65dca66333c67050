/*
 * Fetches member change logs for the current user, applies the changed members to group channels
 * already in the in-memory cache, and reports the outcome to an optional handler.
 * getMembersChangeLogs checks the timestamp and sends the request through the context's request
 * queue. On success, handleMembersChangeLogsResult parses the response and updates and upserts the
 * cached channels, then builds the result. The handler gets either a result or an exception, never
 * both.
 */
package com.sendbird.android.internal.user

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.MembersChangeLogsHandler
import com.sendbird.android.internal.caching.ChannelDataSourceImpl
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.user.GetMemberChangeLogsRequest
import com.sendbird.android.user.MembersChangeLogsResult
import com.sendbird.android.user.User

internal class UserManager(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager
) {
    fun getMembersChangeLogs(
        tokenOrTimestamp: Either<String, Long>,
        handler: MembersChangeLogsHandler?
    ) {
        Logger.dev("getMemberChangelogs: $tokenOrTimestamp")
        // Only a timestamp is checked: a token goes to the request unchanged, and any timestamp of
        // zero or more passes.
        if (tokenOrTimestamp is Either.Right) {
            val ts = tokenOrTimestamp.value
            if (ts < 0) {
                // A negative timestamp is logged as a warning and reported to the handler, and no
                // request is sent.
                handler?.onResult(null, SendbirdInvalidArgumentsException("ts[$ts] is not a valid value.").apply {
                    Logger.w(message)
                })
                return
            }
        }
        val request = GetMemberChangeLogsRequest(
            tokenOrTimestamp,
            context.currentUserId,
        )
        // Cache updates happen in the success path even when the handler is null, so the results
        // are then simply discarded.
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val result = handleMembersChangeLogsResult(response.value)
                    handler?.onResult(result, null)
                }

                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        }
    }

    /**
     * Saves changes to channel entity and returns change logs as [MembersChangeLogsResult].
     */
    private fun handleMembersChangeLogsResult(jsonObject: JsonObject): MembersChangeLogsResult {
        // The cast is needed because channelCache is read from ChannelDataSourceImpl rather than
        // from the cache manager's declared type.
        val channelDataSource =
            channelManager.channelCacheManager.channelDataSource as ChannelDataSourceImpl

        // Missing fields fall back to a null next-request time, no more pages and an empty token.
        val nextRequestMs = jsonObject.getLongOrNull("next_request_ms")
        val hasMore = jsonObject.getBooleanOrDefault("has_more", false)
        val next = jsonObject.getStringOrDefault("next", "")

        // Entries that are not JSON objects are silently dropped.
        val changedChannelMemberChangelogs =
            jsonObject.getJsonArrayOrDefault("changed_channel_members", JsonArray())
                .mapNotNull { it.toJsonObjectOrNull() }

        val changedMemberCache: MutableList<User> = mutableListOf()
        val groupChannelUpdated = arrayListOf<GroupChannel>()

        // An entry without changed_members is skipped entirely. One that has members but no
        // channel_url still adds them to the result, but updates no channel.
        changedChannelMemberChangelogs.forEach { changelogItem ->
            val changedMembers = changelogItem.getAsJsonObjectListOrNull("changed_members")
                ?.map { User(context, it) }
                ?: return@forEach
            changedMemberCache += changedMembers

            val channelUrl = changelogItem.getStringOrNull("channel_url") ?: return@forEach

            // Only cached GroupChannels are updated; unknown URLs and other channel types are
            // ignored.
            val channel = channelDataSource.channelCache[channelUrl]
            if (channel is GroupChannel) {
                channel.updateMembers(changedMembers)
                // Save changed GroupChannel
                groupChannelUpdated += channel
            }
        }
        // Every updated channel is persisted in one call after the loop, including when the list
        // is empty.
        channelManager.upsertChannels(groupChannelUpdated)

        // Wrap changed members into MembersChangeLogsResult & return
        return MembersChangeLogsResult(
            changedMemberCache.toList(),
            hasMore,
            next,
            nextRequestMs
        )
    }
}
