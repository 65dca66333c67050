/*
 * Holds message feedback: an id, a rating and an optional comment. It is serialized with toJson
 * and parsed with create.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

public data class Feedback(
    val id: Long,
    val rating: FeedbackRating,
    val comment: String?
) {
    internal fun toJson(): JsonObject = JsonObject().also {
        it.addProperty("id", id)
        it.addProperty("rating", rating.value)
        // A null comment leaves the key out rather than writing JSON null.
        it.addIfNonNull("comment", comment)
    }

    internal companion object {
        /**
         * Returns null when the id or rating is missing, or when FeedbackRating.from does not
         * recognise the rating string.
         */
        internal fun create(obj: JsonObject): Feedback? {
            val id = obj.getLongOrNull("id") ?: return null
            val rating = FeedbackRating.from(obj.getStringOrNull("rating") ?: return null)
                ?: return null
            val comment = obj.getStringOrNull("comment")
            return Feedback(id, rating, comment)
        }
    }
}
