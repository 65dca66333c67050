// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): what every channel has.
package com.sendbird.android.channel

import com.sendbird.android.user.query.OperatorListQuery

/** A channel, by url. */
abstract class BaseChannel(val url: String) {
    fun createOperatorListQuery(limit: Int): OperatorListQuery = OperatorListQuery(url, limit)
}
