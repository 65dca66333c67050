/*
 * Turns one channel-changelog JSON response into a result object and applies its effects to the
 * local channel cache as it does so. Updated channel JSON is written through the ChannelManager,
 * then read back from the cache, while deleted URLs are removed from the cache. Because
 * newInstance has these side effects, calling it twice on the same response upserts and deletes
 * twice.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger

/**
 * updatedChannels can be shorter than updatedChannelUrls, because URLs with no cached GroupChannel
 * are dropped from it.
 */
internal data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val updatedChannelUrls: List<String>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?,
) {
    companion object {
        @Throws(SendbirdException::class)
        fun newInstance(
            channelManager: ChannelManager,
            jsonObject: JsonObject,
            keepChannelsInMemory: Boolean
        ): ChannelChangeLogsResult {
            Logger.dev("ChannelChangeLogsResult::newInstance(keepInMem=$keepChannelsInMemory): $jsonObject")

            val timestamp = jsonObject.getLongOrNull("ts")
            val updatedJsonList = jsonObject.getAsJsonObjectList("updated", emptyList())
            // stamp every updated channel with the response timestamp
            if (timestamp != null) {
                updatedJsonList.forEach { it.x(timestamp, "ts") }
            }
            // Channels go to both memory and DB only when keepChannelsInMemory is true, and
            // otherwise to the DB alone. The URLs returned by the upsert drive the cache lookup
            // below.
            val updatedChannelUrls =
                channelManager.upsertChannelsFromJson(
                    updatedJsonList,
                    if (keepChannelsInMemory) DataSourceUpsertMode.MEMORY_AND_DB else DataSourceUpsertMode.DB
                )
            // Only cache hits that are GroupChannel instances survive, so other channel types or
            // missing entries vanish from the list.
            val updatedChannels =
                updatedChannelUrls
                    .mapNotNull { channelManager.channelCacheManager.getChannelFromCache(it, false) }
                    .filterIsInstance<GroupChannel>()
            // A missing "deleted" array yields an empty list, which is still passed to
            // deleteChannels.
            val deletedChannelUrls = jsonObject.getAsStringList("deleted", emptyList())
            channelManager.channelCacheManager.deleteChannels(deletedChannelUrls)
            // A missing "has_more" means no further pages, and a missing "next" leaves token null.
            val hasMore = jsonObject.getBooleanOrDefault("has_more", false)
            val token = jsonObject.getStringOrNull("next")

            return ChannelChangeLogsResult(
                updatedChannels = updatedChannels,
                updatedChannelUrls = updatedChannelUrls,
                deletedChannelUrls = deletedChannelUrls,
                hasMore = hasMore,
                token = token,
            )
        }
    }
}
