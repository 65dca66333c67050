/*
 * Flattens a JSON object's top-level entries into a string map, keeping their order through
 * LinkedHashMap.
 */
package com.sendbird.android.internal.utils

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.putIfNonNull

import java.util.LinkedHashMap

internal fun JsonObject.toRawStringMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    entrySet().forEach { (key, value) ->
        val resolvedValue = if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
            value
                .toString()
                .removeSurrounding(prefix = "\"", suffix = "\"")
        } else if (value.isJsonPrimitive) {
            value.asString
        } else {
            value.toString()
        }

        map.putIfNonNull(key, resolvedValue)
    }
    return map
}
