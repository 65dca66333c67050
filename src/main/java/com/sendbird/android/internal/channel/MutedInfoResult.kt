/*
 * Reads a channel's mute status out of a JSON object once, at construction, into read-only fields,
 * and prints them in toString for logs.
 */
package com.sendbird.android.internal.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class MutedInfoResult(
    obj: JsonObject
) {
    val isMuted: Boolean = obj.getBooleanOrDefault("is_muted", false)
    val description: String? = obj.getStringOrNull("description")
    /**
     * A missing start_at, end_at or remaining_duration key yields -1, so callers must treat -1 as
     * unset rather than as a time or duration.
     */
    val startAt: Long = obj.getLongOrDefault("start_at", -1)
    val endAt: Long = obj.getLongOrDefault("end_at", -1)
    val remainingDuration: Long = obj.getLongOrDefault("remaining_duration", -1)

    override fun toString() = buildString {
        append("MutedInfoResult(")
        append("isMuted=").append(isMuted)
        append(", description=").append(description)
        append(", startAt=").append(startAt)
        append(", endAt=").append(endAt)
        append(", remainingDuration=").append(remainingDuration)
        append(")")
    }
}
