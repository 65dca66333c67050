package com.sendbird.android.params

import com.sendbird.android.aiagent.conversation.ConversationStatus
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.DeskChannelFilter

/**
 * Defines the criteria for filtering and fetching a list of Group Channels.
 *
 * @property limit The number of results per page. This field is non-null. The default value is `20`.
 * @property aiAgentChannelFilter Filter to return group channels depending on inclusion in [aiAgentIds]. This field is non-null. The valid value is from [AIAgentChannelFilter]. The default value is [AIAgentChannelFilter.INCLUDE].
 * @property aiAgentConversationStatusFilter Returns the list of group channels that have a conversation in the specified statuses. Currently, the valid value is from [ConversationStatus].
 * @property aiAgentIds Returns the list of group channels that include the specified user an AI agent member.
 * @property deskChannelFilter Filters the [com.sendbird.android.channel.GroupChannel] list by the [com.sendbird.android.channel.GroupChannel#used_for] field. The default value is [DeskChannelFilter.INCLUDE].
 * @property pinnedChannelUrls Returns a list of group channels that include channels with `channel_urls`. This is considered only if the list is non-empty.
 */
public data class AIAgentGroupChannelListQueryParams(
    val limit: Int = 20,
    val aiAgentChannelFilter: AIAgentChannelFilter = AIAgentChannelFilter.INCLUDE,
    val aiAgentConversationStatusFilter: List<ConversationStatus>? = null,
    val aiAgentIds: List<String> = emptyList(),
    val deskChannelFilter: DeskChannelFilter = DeskChannelFilter.INCLUDE,
    val pinnedChannelUrls: List<String> = emptyList()
)
