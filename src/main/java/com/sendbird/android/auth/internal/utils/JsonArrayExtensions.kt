/*
 * Converts between Gson JsonArray values and Kotlin lists. Each per-element converter calls the
 * matching toXOrNull function, which yields null when an element can't be read as that type, and
 * mapNotNullTo drops those nulls, so a result can be shorter than the array. The destination
 * parameter lets a caller append to an existing list, and the function returns that same list
 * instance.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

internal inline val JsonArray.isNotEmpty: Boolean get() = !isEmpty

/**
 * Returns null both when the text is not valid JSON and when it parses to something other than an
 * array.
 */
internal inline fun String.parseAsJsonArray(): JsonArray? {
    return try {
        JsonParser.parseString(this).asJsonArray
    } catch (e: Exception) {
        null
    }
}

internal inline fun JsonArray.toBooleanList(destination: MutableList<Boolean> = mutableListOf()): List<Boolean> {
    mapNotNullTo(destination) { it.toBooleanOrNull() }

    return destination
}

internal inline fun JsonArray.toCharList(destination: MutableList<Char> = mutableListOf()): List<Char> {
    mapNotNullTo(destination) { it.toCharOrNull() }

    return destination
}

/**
 * For example, [1, "a", 3] gives [1, 3], because "a" fails asInt and is dropped.
 */
internal inline fun JsonArray.toIntList(destination: MutableList<Int> = mutableListOf()): List<Int> {
    mapNotNullTo(destination) { it.toIntOrNull() }

    return destination
}

/**
 * Only Char, String, Number, Boolean and JsonElement items are added; anything else, including
 * null, is skipped silently, so the array may have fewer items than the collection.
 */
internal inline fun Collection<*>.toJsonArray(): JsonArray =
    JsonArray().apply {
        this@toJsonArray.forEach {
            when (it) {
                is Char -> add(JsonPrimitive(it))
                is String -> add(it)
                is Number -> add(it)
                is Boolean -> add(JsonPrimitive(it))
                is JsonElement -> add(it)
                else -> {}
            }
        }
    }

internal inline fun JsonArray.toJsonObjectList(destination: MutableList<JsonObject> = mutableListOf()): List<JsonObject> {
    mapNotNullTo(destination) { it.toJsonObjectOrNull() }

    return destination
}

/**
 * Keeps only object elements and turns each into a key-to-string map. A primitive value uses
 * asString, so the number 5 becomes "5", while nested objects, arrays and JSON null become their
 * JSON text.
 */
internal inline fun JsonArray.toJsonObjectMapList(): List<Map<String, String>> {
    return mapNotNull { it.takeIf { it.isJsonObject }?.asJsonObject }
        .map {
            it
                .toJsonElementMap()
                .mapValues { (_, value) ->
                    if (value.isJsonPrimitive) {
                        value.asString
                    } else {
                        value.toString()
                    }
                }
        }
}

internal inline fun JsonArray.toLongList(destination: MutableList<Long> = mutableListOf()): List<Long> {
    mapNotNullTo(destination) { it.toLongOrNull() }

    return destination
}

internal inline fun JsonArray.toStringList(destination: MutableList<String> = mutableListOf()): List<String> {
    mapNotNullTo(destination) { it.toStringOrNull() }

    return destination
}
