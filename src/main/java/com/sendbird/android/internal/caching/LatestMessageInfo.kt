package com.sendbird.android.internal.caching

/**
 * @suppress
 */
internal data class LatestMessageInfo(
    val messageId: Long,
    val createdAt: Long,
)
