package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage

internal data class GroupChannelSortComparisonData(
    /** Identifier for this object. */
    val dbRowId: Long?,

    /** Timestamp of when this group channel was created. */
    val createdAt: Long,

    /** The last [BaseMessage] of the group channel. [lastMessage] may be null if there is received no message yet. */
    val lastMessage: BaseMessage?,

    /** Name of the group channel. */
    val name: String,

    /** Unique URL for this group channel. */
    val url: String,
) {
    /**
     * Leaves out dbRowId and prints only a summary of lastMessage rather than the whole message.
     */
    override fun toString() = buildString {
        append("GroupChannelSortData(")
        append("createdAt=").append(createdAt)
        append(", lastMessage=").append(lastMessage?.summarizedToString())
        append(", name='").append(name).append("'")
        append(", url='").append(url).append("'")
        append(")")
    }

    companion object {
        /**
         * Takes the fields a channel-list sort compares from the channel; dbRowId comes from the
         * channel's internal _dbRowId and may be null.
         */
        fun from(groupChannel: GroupChannel) =
            GroupChannelSortComparisonData(
                dbRowId = groupChannel._dbRowId,
                createdAt = groupChannel.createdAt,
                lastMessage = groupChannel.lastMessage,
                name = groupChannel.name,
                url = groupChannel.url
            )
    }
}
