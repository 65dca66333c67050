// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the kinds of channel.
package com.sendbird.android.channel

/** The kinds of channel. */
enum class ChannelType {
    OPEN,
    GROUP,
    FEED
}
