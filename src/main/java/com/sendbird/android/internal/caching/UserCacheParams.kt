package com.sendbird.android.internal.caching

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.user.User

/**
 * @suppress
 */
internal data class UserCacheParams(
    val channel: BaseChannel,
    val user: User,
    val updatedAt: Long,
)
