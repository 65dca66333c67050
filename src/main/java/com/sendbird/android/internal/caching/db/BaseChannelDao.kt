/*
 * Declares the storage contract that the caching layer uses for channels, keyed by channel URL:
 * single and bulk upserts, lookups, counts, deletions, last-message resets driven by a per-URL
 * purge offset map, and paged loading of group channels for a list query. Implementations may
 * throw IOException from get, count and hasChannel, and SendbirdException from loadChannels.
 */
package com.sendbird.android.internal.caching.db

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom
import java.io.IOException

internal interface BaseChannelDao : BaseDao {
    fun upsert(channel: BaseChannel): Long
    fun upsertAll(channels: Collection<BaseChannel?>): Boolean
    @Throws(IOException::class)
    fun get(channelUrl: String): BaseChannel?
    fun fetchAll(): List<BaseChannel>

    fun delete(channelUrl: String): Int
    fun deleteAll(channelUrls: List<String>): Int
    @Throws(IOException::class)
    fun count(): Int
    @Throws(IOException::class)
    fun hasChannel(channelUrl: String): Boolean
    fun resetLastMessage(messagePurgeOffset: Map<String, Long>)

    fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>>
    @Throws(SendbirdException::class)
    fun loadChannels(query: GroupChannelListQuery, from: ChannelLoadFrom? = null): List<GroupChannel>
}
