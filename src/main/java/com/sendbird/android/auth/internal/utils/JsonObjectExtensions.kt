/*
 * Gives Gson JsonObject three kinds of helpers: conditional writers, typed readers by key, and
 * conversions from an object to typed maps. Every writer goes through addIfNonNull, which picks
 * how to store a value from its runtime type. Each reader comes in OrNull, OrDefault and OrThrow
 * forms. The OrDefault and OrThrow forms wrap OrNull, which looks the key up and passes the
 * element to a per-type converter. The helpers keep no state, so they can be called in any order.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sendbird.android.exception.SendbirdMalformedDataException
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The predicate runs first and the value is stored only if it returns true. Even then addIfNonNull
 * may store nothing, if the value is null or of an unsupported type.
 */
public fun JsonObject.addIf(key: String, value: Any?, predicate: () -> Boolean): Unit = when {
    predicate() -> addIfNonNull(key, value)
    else -> Unit
}

public fun JsonObject.addIfNonNull(key: String, value: Any?) {
    // The first matching branch wins. A null value fails every is-check and writes nothing, and so
    // does any other unlisted type. A Gson JsonObject is not a Map and a JsonArray is not a
    // Collection, so both reach the JsonElement branch and are stored as they are.
    when (value) {
        is Char -> addProperty(key, value)
        is Number -> addProperty(key, value)
        is String -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is Collection<*> -> add(key, value.toJsonArray())
        is Map<*, *> -> add(key, value.toJsonObject())
        is JsonElement -> add(key, value)
        else -> Unit
    }
}

/**
 * Both null and an empty collection leave the object unchanged, so readers later see the key as
 * absent rather than as an empty array.
 */
public fun JsonObject.addIfNotEmpty(key: String, value: Collection<*>?): Unit =
    addIf(key = key, value = value) { value?.isNotEmpty() == true }

public fun JsonObject.addIfNotEmpty(key: String, value: Map<*, *>?): Unit =
    addIf(key = key, value = value) { value?.isNotEmpty() == true }

/**
 * A null or zero-length string is skipped, so the key is never written with an empty text value.
 */
public fun JsonObject.addIfNotEmpty(key: String, value: String?): Unit =
    addIf(key = key, value = value) { value?.isNotEmpty() == true }

/**
 * The default is used only when getAsBooleanListOrNull returns null, which happens when
 * getJsonArrayOrNull finds no array. An array that is present but empty still yields a list, not
 * the default.
 */
public fun JsonObject.getAsBooleanList(key: String, default: List<Boolean>): List<Boolean> =
    getAsBooleanListOrNull(key) ?: default

/**
 * Each call fills a new ArrayList, so the returned list is not shared with the JsonArray or with
 * other callers.
 */
public fun JsonObject.getAsBooleanListOrNull(key: String): List<Boolean>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toBooleanList(ArrayList())
}

public fun JsonObject.getAsCharList(key: String, default: List<Char>): List<Char> =
    getAsCharListOrNull(key) ?: default

public fun JsonObject.getAsCharListOrNull(key: String): List<Char>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toCharList(ArrayList())
}

public fun JsonObject.getAsIntList(key: String, default: List<Int>): List<Int> =
    getAsIntListOrNull(key) ?: default

public fun JsonObject.getAsIntListOrNull(key: String): List<Int>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toIntList(ArrayList())
}

public fun JsonObject.getAsJsonObjectList(
    key: String,
    default: List<JsonObject>,
): List<JsonObject> =
    getAsJsonObjectListOrNull(key) ?: default

public fun JsonObject.getAsJsonObjectListOrNull(key: String): List<JsonObject>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toJsonObjectList(ArrayList())
}

public fun JsonObject.getAsJsonElementList(
    key: String,
    default: List<JsonElement>,
): List<JsonElement> =
    getAsJsonElementListOrNull(key) ?: default

/**
 * mapNotNull drops each element for which toJsonElementOrNull returns null. The result can
 * therefore be shorter than the stored array, and indexes may not line up with it.
 */
public fun JsonObject.getAsJsonElementListOrNull(key: String): List<JsonElement>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.mapNotNull { it.toJsonElementOrNull() }
}

public fun JsonObject.getAsLongList(key: String, default: List<Long>): List<Long> =
    getAsLongListOrNull(key) ?: default

public fun JsonObject.getAsLongListOrNull(key: String): List<Long>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toLongList(ArrayList())
}

public fun JsonObject.getAsStringList(key: String, default: List<String>): List<String> =
    getAsStringListOrNull(key) ?: default

public fun JsonObject.getAsStringListOrNull(key: String): List<String>? {
    val array = getJsonArrayOrNull(key) ?: return null
    return array.toStringList(ArrayList())
}

/**
 * The same reader pattern holds for every scalar type below. Gson's get returns null for a missing
 * key, and the safe call then yields null. A member that is present but holds JSON null arrives as
 * JsonNull and is handed to the converter.
 */
public fun JsonObject.getBooleanOrDefault(key: String, default: Boolean): Boolean =
    getBooleanOrNull(key) ?: default

public fun JsonObject.getBooleanOrNull(key: String): Boolean? =
    get(key)?.toBooleanOrNull()

/**
 * The default lazyMessage captures the receiver and runs only when the value is missing or cannot
 * be converted. The cost of printing the whole object is paid only on failure. Example: a missing
 * "active" key gives the message "Expected Boolean value with key=active in {...}.".
 */
public fun JsonObject.getBooleanOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Boolean", key, this) },
): Boolean = getBooleanOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getBigDecimalOrDefault(key: String, default: BigDecimal): BigDecimal =
    getBigDecimalOrNull(key) ?: default

public fun JsonObject.getBigDecimalOrNull(key: String): BigDecimal? =
    get(key)?.toBigDecimalOrNull()

public fun JsonObject.getBigDecimalOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("BigDecimal", key, this) },
): BigDecimal = getBigDecimalOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getBigIntegerOrDefault(key: String, default: BigInteger): BigInteger =
    getBigIntegerOrNull(key) ?: default

public fun JsonObject.getBigIntegerOrNull(key: String): BigInteger? =
    get(key)?.toBigIntegerOrNull()

public fun JsonObject.getBigIntegerOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("BigInteger", key, this) },
): BigInteger = getBigIntegerOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getByteOrDefault(key: String, default: Byte): Byte =
    getByteOrNull(key) ?: default

public fun JsonObject.getByteOrNull(key: String): Byte? =
    get(key)?.toByteOrNull()

public fun JsonObject.getByteOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Byte", key, this) },
): Byte = getByteOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getCharOrDefault(key: String, default: Char): Char =
    getCharOrNull(key) ?: default

public fun JsonObject.getCharOrNull(key: String): Char? =
    get(key)?.toCharOrNull()

public fun JsonObject.getCharOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Char", key, this) },
): Char = getCharOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getDoubleOrDefault(key: String, default: Double): Double =
    getDoubleOrNull(key) ?: default

public fun JsonObject.getDoubleOrNull(key: String): Double? =
    get(key)?.toDoubleOrNull()

public fun JsonObject.getDoubleOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Double", key, this) },
): Double = getDoubleOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getFloatOrDefault(key: String, default: Float): Float =
    getFloatOrNull(key) ?: default

public fun JsonObject.getFloatOrNull(key: String): Float? =
    get(key)?.toFloatOrNull()

public fun JsonObject.getFloatOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Float", key, this) },
): Float = getFloatOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getIntOrDefault(key: String, default: Int): Int =
    getIntOrNull(key) ?: default

public fun JsonObject.getIntOrNull(key: String): Int? =
    get(key)?.toIntOrNull()

public fun JsonObject.getIntOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Int", key, this) },
): Int = getIntOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Unlike the list getters, this returns the stored array itself rather than a copy, so changes
 * made through it affect the object.
 */
public fun JsonObject.getJsonArrayOrDefault(key: String, default: JsonArray): JsonArray =
    getJsonArrayOrNull(key) ?: default

public fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? =
    get(key)?.toJsonArrayOrNull()

public fun JsonObject.getJsonArrayOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("JsonArray", key, this) },
): JsonArray = getJsonArrayOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getJsonElementOrDefault(key: String, default: JsonElement): JsonElement =
    getJsonElementOrNull(key) ?: default

public fun JsonObject.getJsonElementOrNull(key: String): JsonElement? =
    get(key)?.toJsonElementOrNull()

public fun JsonObject.getJsonElementOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("JsonElement", key, this) },
): JsonElement = getJsonElementOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * As with arrays, a nested object is returned by reference when present. The default is returned
 * only for a missing key or a non-object value.
 */
public fun JsonObject.getJsonObjectOrDefault(key: String, default: JsonObject): JsonObject =
    getJsonObjectOrNull(key) ?: default

public fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? =
    get(key)?.toJsonObjectOrNull()

public fun JsonObject.getJsonObjectOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("JsonObject", key, this) },
): JsonObject = getJsonObjectOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getLongOrDefault(key: String, default: Long): Long =
    getLongOrNull(key) ?: default

public fun JsonObject.getLongOrNull(key: String): Long? =
    get(key)?.toLongOrNull()

public fun JsonObject.getLongOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Long", key, this) },
): Long = getLongOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getShortOrDefault(key: String, default: Short): Short =
    getShortOrNull(key) ?: default

public fun JsonObject.getShortOrNull(key: String): Short? =
    get(key)?.toShortOrNull()

public fun JsonObject.getShortOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Short", key, this) },
): Short = getShortOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

public fun JsonObject.getStringOrDefault(key: String, default: String): String =
    getStringOrNull(key) ?: default

public fun JsonObject.getStringOrNull(key: String): String? =
    get(key)?.toStringOrNull()

public fun JsonObject.getStringOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("String", key, this) },
): String = getStringOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * The whole object is appended through its toString, so the message length grows with the size of
 * the JSON.
 */
private fun messageBuilder(type: String, key: String, jsonObject: JsonObject): String =
    StringBuilder()
        .append("Expected ").append(type)
        .append(" value with key=").append(key)
        .append(" in ").append(jsonObject)
        .append('.')
        .toString()

/**
 * Any exception yields null. This covers malformed text and also valid JSON that is not an object,
 * because asJsonObject throws on arrays and primitives. Example: "[1,2]" gives null, and
 * "{\"a\":1}" gives an object with one member.
 */
public fun String.parseAsJsonObject(): JsonObject? {
    return try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        null
    }
}

/**
 * Entries are visited in the object's own order, and toMap keeps that order. An entry whose value
 * converts to null is left out, so the map can hold fewer keys than the object.
 */
public fun JsonObject.toBooleanMap(): Map<String, Boolean> =
    entrySet().mapNotNull { (key, value) ->
        val booleanValue = value.toBooleanOrNull() ?: return@mapNotNull null
        key to booleanValue
    }.toMap()

/**
 * Works like toBooleanMap, but keeps only entries for which toIntOrNull gives a value.
 */
@Suppress("unused")
public fun JsonObject.toIntMap(): Map<String, Int> =
    entrySet().mapNotNull { (key, value) ->
        val intValue = value.toIntOrNull() ?: return@mapNotNull null
        key to intValue
    }.toMap()

/**
 * Only members that convert to a JsonArray are kept. Each kept value is the converter's result,
 * not a copy made here.
 */
public fun JsonObject.toJsonArrayMap(): Map<String, JsonArray> =
    entrySet().mapNotNull { (key, value) ->
        val jsonArrayValue = value.toJsonArrayOrNull() ?: return@mapNotNull null
        key to jsonArrayValue
    }.toMap()

/**
 * The elvis inside the pair returns null from the lambda before any pair is built, so mapNotNull
 * drops that entry.
 */
public fun JsonObject.toJsonElementMap(): Map<String, JsonElement> =
    entrySet().mapNotNull { (key, value) ->
        val jsonElementValue = value.toJsonElementOrNull()
        key to (jsonElementValue ?: return@mapNotNull null)
    }.toMap()

/**
 * Keys are turned into strings with toString, so a null key becomes "null". Two keys with equal
 * text collide, and the later one replaces the earlier. Null or unsupported values are skipped by
 * addIfNonNull, and nested maps recurse through this same function.
 */
public fun Map<*, *>.toJsonObject(): JsonObject =
    JsonObject().apply {
        forEach { (key, value) ->
            addIfNonNull(key = key.toString(), value = value)
        }
    }

/**
 * A primitive value is unwrapped with asString, so the JSON string "x" becomes x without quotes,
 * and the number 42 becomes "42". Objects and arrays become their JSON text through toString.
 */
public fun JsonObject.toJsonObjectMap(): Map<String, String> =
    toJsonElementMap().mapValues {
        when (it.value) {
            is JsonPrimitive -> (it.value as JsonPrimitive).asString
            else -> it.value.toString()
        }
    }

/**
 * Works like toBooleanMap, but keeps only entries for which toLongOrNull gives a value.
 */
public fun JsonObject.toLongMap(): Map<String, Long> =
    entrySet().mapNotNull { (key, value) ->
        val longValue = value.toLongOrNull() ?: return@mapNotNull null
        key to longValue
    }.toMap()

/**
 * The elvis returns null from the lambda for a value that does not convert to a string, so that
 * key is missing from the result instead of being mapped to a placeholder.
 */
public fun JsonObject.toStringMap(): Map<String, String> =
    entrySet().mapNotNull { (key, value) ->
        key to (value.toStringOrNull() ?: return@mapNotNull null)
    }.toMap()
