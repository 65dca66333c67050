package com.sendbird.android.internal.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.internal.log.Logger

/**
 * Application settings parsed from a JSON object, including:
 * - `configs`: A map of all the configurations
 * - `hasMore`: If there are more items left to fetch.
 * - `next`: The cursor(token) for the next configurations list.
 * - `ts`: Timestamp of the configurations
 */
internal data class AppSettings(
    val configs: Map<String, JsonElement>,
    val hasMore: Boolean,
    val next: String,
    val ts: Long
) {
    internal constructor(json: JsonObject) : this(
        configs = try {
            // A linked map keeps the keys in the order they appear in the JSON object.
            val result = linkedMapOf<String, JsonElement>()
            // If "configs" is missing or is not an object, this cast throws and the catch below
            // leaves configs empty. The other fields fall back to their defaults independently.
            val configsObj = json["configs"] as JsonObject
            configsObj.entrySet().forEach { result[it.key] = it.value }
            result
        } catch (e: Exception) {
            Logger.d("Failed to parse configs", e)
            mapOf()
        },
        hasMore = json.getBooleanOrDefault("has_more", false),
        next = json.getStringOrDefault("next", ""),
        ts = json.getLongOrDefault("ts", 0L)
    )
}
