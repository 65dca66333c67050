// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): pages through a channel's operators, kept by
// the in-memory SendbirdPlatform.
package com.sendbird.android.user.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.platform.SendbirdPlatform
import com.sendbird.android.user.User

/** Loads a channel's operators [limit] at a time; the answer comes on the main thread. */
class OperatorListQuery(val channelUrl: String, val limit: Int) {
    var hasNext: Boolean = true
        private set
    private var loaded = 0

    fun next(handler: UsersHandler?) {
        val ids = SendbirdPlatform.withChannel(channelUrl) { it.operatorIds }
        val error = when {
            SendbirdChat.currentUser == null -> SendbirdException("Connection required", 800101)
            ids == null -> SendbirdException("Channel not found", 400201)
            else -> null
        }
        if (error != null || ids == null) {
            SendbirdChat.onMain { handler?.onResult(null, error) }
            return
        }
        val page: List<User> = ids.drop(loaded).take(limit).mapNotNull { SendbirdPlatform.user(it) }
        loaded += limit
        hasNext = loaded < ids.size
        SendbirdChat.onMain { handler?.onResult(page, null) }
    }
}
