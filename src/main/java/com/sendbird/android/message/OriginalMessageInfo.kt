/*
 * Holds the creation timestamp and id of a message, read from the "ts" and "id" JSON keys with 0
 * as the default for each. `toJson` writes them back under the same keys.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrDefault

public class OriginalMessageInfo internal constructor(jsonObject: JsonObject) {
    public val createdAt: Long = jsonObject.getLongOrDefault("ts", 0L)
    public val messageId: Long = jsonObject.getLongOrDefault("id", 0L)

    internal fun toJson(): JsonObject {
        return JsonObject().also { obj ->
            obj.addProperty("ts", createdAt)
            obj.addProperty("id", messageId)
        }
    }

    override fun toString(): String = "OriginalMessageInfo(createdAt=$createdAt, messageId=$messageId)"
}
