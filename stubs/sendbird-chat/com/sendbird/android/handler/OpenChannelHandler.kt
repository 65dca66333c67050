// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the events of open channels.
package com.sendbird.android.handler

import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.user.User

/** Adds the events only open channels have. */
abstract class OpenChannelHandler : BaseChannelHandler() {
    open fun onChannelParticipantCountChanged(channels: List<OpenChannel>) {}
    open fun onUserEntered(channel: OpenChannel, user: User) {}
    open fun onUserExited(channel: OpenChannel, user: User) {}
}
