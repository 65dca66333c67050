package com.sendbird.android.params

import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.query.AIAgentGroupChannelListQuery

/**
 * Defines the criteria for filtering and fetching a list of Group Channels that have been changed
 * compared to a given timestamp.
 *
 * @property aiAgentChannelFilter Filter to return group channels depending on inclusion in [aiAgentIds].
 * This field is non-null. The valid value is from [AIAgentChannelFilter].
 * The default value is [AIAgentChannelFilter.INCLUDE].
 * @property aiAgentIds Returns the list of group channels that include the specified user an AI agent member.
 * @property deskChannelFilter Filters the [com.sendbird.android.channel.GroupChannel] list by the [com.sendbird.android.channel.GroupChannel#used_for] field.
 * The default value is [DeskChannelFilter.INCLUDE].
 * @property pinnedChannelUrls Returns a list of group channels that include channels with `channel_urls`. This is considered only if the list is non-empty.
 */
public data class AIAgentGroupChannelChangeLogsParams(
    val aiAgentChannelFilter: AIAgentChannelFilter = AIAgentChannelFilter.INCLUDE,
    val aiAgentIds: List<String> = emptyList(),
    val deskChannelFilter: DeskChannelFilter = DeskChannelFilter.INCLUDE,
    val pinnedChannelUrls: List<String> = emptyList()
) {
    companion object {
        @JvmStatic
        fun from(query: AIAgentGroupChannelListQuery) = AIAgentGroupChannelChangeLogsParams(
            aiAgentChannelFilter = query.aiAgentChannelFilter,
            aiAgentIds = query.aiAgentIds,
            deskChannelFilter = query.deskChannelFilter,
            pinnedChannelUrls = query.pinnedChannelUrls,
        )
    }
}
