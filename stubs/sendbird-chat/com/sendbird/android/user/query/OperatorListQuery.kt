// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): pages through a channel's operators.
package com.sendbird.android.user.query

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.UsersHandler

/** Loads a channel's operators a page at a time; here each load fails with no server. */
class OperatorListQuery(val channelUrl: String, val limit: Int) {
    var hasNext: Boolean = true
        private set

    fun next(handler: UsersHandler?) {
        hasNext = false
        handler?.onResult(null, SendbirdException("Sendbird server is not reachable", SendbirdException.ERR_NETWORK))
    }
}
