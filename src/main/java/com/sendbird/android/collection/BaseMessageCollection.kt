package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.LongRange

/**
 * Only the two ends are read, so the collection must be sorted by createdAt in either direction.
 * An empty collection gives 0.
 */
internal fun Collection<BaseMessage>.getLatestTsIfSorted(): Long {
    Logger.dev("getLatestTs(). size: $size")

    if (isEmpty()) {
        return 0
    }

    val first = first()
    val last = last()
    Logger.dev("getLatestTs(). firstMessage: [${first.messageId}/${first.createdAt}], lastMessage: [${last.messageId}/${last.createdAt}]")
    return max(first.createdAt, last.createdAt)
}

internal fun Collection<BaseMessage>.getOldestTsIfSorted(): Long {
    Logger.dev("getOldestTs(). size: $size")

    if (isEmpty()) {
        // With 0 from getLatestTsIfSorted, an empty collection gives the range MAX_VALUE..0, which
        // contains no value.
        return Long.MAX_VALUE
    }

    val first = first()
    val last = last()
    Logger.dev("getOldest(). firstMessage: [${first.messageId}/${first.createdAt}], lastMessage: [${last.messageId}/${last.createdAt}]")
    return min(first.createdAt, last.createdAt)
}

private fun tsRangeIfSorted(messages: Collection<BaseMessage>): LongRange {
    return messages.getOldestTsIfSorted()..messages.getLatestTsIfSorted()
}

internal fun MessageCollectionInitHandler.onInitializeException(initializeError: InitializeError) {
    val message: String
    val errorCode: Int
    when (initializeError) {
        InitializeError.INVALID_INITIALIZATION -> {
            message = "Collection is already initialized."
            errorCode = 800100
        }

        InitializeError.COLLECTION_DISPOSED -> {
            message = "Collection has been disposed."
            errorCode = 800600
        }
    }
    // The same error is sent to both the cache and the API callbacks.
    runOnThreadOption(this) {
        onCacheResult(null, SendbirdException(message, errorCode))
        onApiResult(null, SendbirdException(message, errorCode))
    }
}

internal fun shouldFillMore(list: List<BaseMessage>, requestLimit: Int = 100, endTs: Long): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=${list.size}, requestLimit: $requestLimit, endTs=$endTs")

    // A page shorter than requestLimit is treated as the end, so nothing more is fetched.
    if (list.size < requestLimit) return false

    // A full page whose time span misses endTs needs another fetch. For example, 100 messages at
    // 1000..2000 with endTs 1500 gives false, and endTs 500 gives true.
    val range = tsRangeIfSorted(list)
    return if (endTs in range) {
        false
    } else {
        true
    }
}
