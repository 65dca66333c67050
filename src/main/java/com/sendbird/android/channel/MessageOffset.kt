/*
 * Holds three offset timestamps and merges newer values into them under a lock. from builds an
 * instance from JSON: missing keys become -1 and the purge offset stays at 0. update then copies
 * qualifying values from such an instance and reports which kind of change happened.
 */
package com.sendbird.android.channel

import com.google.gson.JsonElement
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.log.Logger

internal data class MessageOffset(
    var messageOffsetTimestamp: Long = 0,

    var messageDeletionTimestamp: Long = 0,

    var appConfigMessagePurgeOffset: Long = 0
) {
    /**
     * Returns the largest of the three; for example, 5, 9 and 0 give 9.
     */
    fun max(): Long {
        return Math.max(messageOffsetTimestamp, Math.max(messageDeletionTimestamp, appConfigMessagePurgeOffset))
    }

    /**
     * Later checks overwrite the result, so PUBLIC wins when the purge offset and a public offset
     * both change.
     */
    @Synchronized
    fun update(messageOffset: MessageOffset): UpdateResult {
        Logger.dev("this: $this, new message offset: $messageOffset")
        var result = UpdateResult.NONE

        val propsOffset = messageOffset.messageOffsetTimestamp
        val deletionOffset = messageOffset.messageDeletionTimestamp

        if (appConfigMessagePurgeOffset < messageOffset.appConfigMessagePurgeOffset) {
            appConfigMessagePurgeOffset = messageOffset.appConfigMessagePurgeOffset
            result = UpdateResult.INTERNAL
        }

        // This offset may move backwards as long as the new value differs and is not negative, so
        // a -1 from a missing key leaves it unchanged.
        if (propsOffset >= 0 && messageOffsetTimestamp != propsOffset) {
            messageOffsetTimestamp = propsOffset
            result = UpdateResult.PUBLIC
        }

        // The deletion offset only moves forward and ignores negative input.
        if (deletionOffset >= 0 && messageDeletionTimestamp < deletionOffset) {
            messageDeletionTimestamp = deletionOffset
            result = UpdateResult.PUBLIC
        }

        return result
    }

    companion object {
        internal fun from(value: JsonElement): MessageOffset {
            // Input that is not an object yields an instance with all three values at 0.
            val obj = value.toJsonObjectOrNull() ?: return MessageOffset()
            return MessageOffset(
                messageOffsetTimestamp = obj.getLongOrDefault("ts_message_offset", -1),
                messageDeletionTimestamp = obj.getLongOrDefault("message_purge_offset", -1),
            )
        }
    }

    enum class UpdateResult {
        PUBLIC,
        INTERNAL,
        NONE
    }
}
