// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): pages through a channel's operators, kept by
// the in-memory SendbirdPlatform.
package com.sendbird.android.user.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.platform.SendbirdPlatform
import com.sendbird.android.user.User

/** Loads a channel's operators [limit] at a time; the answer comes on the main thread. */
class OperatorListQuery(val channelUrl: String, val limit: Int) {
    var hasNext: Boolean = true
        private set
    private var loaded = 0

    /** The next page, through the channel's own call (a connected user, an existing channel). */
    fun next(handler: UsersHandler?) = OpenChannel.of(channelUrl).call({ e -> handler?.onResult(null, e) }) { c, _ ->
        val page: List<User> = c.operatorIds.drop(loaded).take(limit).mapNotNull { SendbirdPlatform.user(it) }
        loaded += limit
        hasNext = loaded < c.operatorIds.size
        SendbirdChat.onMain { handler?.onResult(page, null) }
    }
}
