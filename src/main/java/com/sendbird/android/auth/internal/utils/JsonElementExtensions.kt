/*
 * Gives typed, null-returning reads of Gson JsonElement values, plus helpers that serialize an
 * element with the shared GsonHolder.gson. Every toXOrNull read runs the matching Gson accessor
 * inside safeCast, which turns any thrown exception into a dev log line naming the expected type
 * and a null result.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.log.Logger
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Catches every Exception thrown by block; type is used only in the log message.
 */
private inline fun <T> JsonElement.safeCast(
    type: KClass<*>,
    block: JsonElement.() -> T,
): T? {
    return try {
        block()
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

internal fun JsonElement.toBigDecimalOrNull(): BigDecimal? = safeCast(BigDecimal::class) { asBigDecimal }

internal fun JsonElement.toBigIntegerOrNull(): BigInteger? = safeCast(BigInteger::class) { asBigInteger }

internal fun JsonElement.toBooleanOrNull(): Boolean? = safeCast(Boolean::class) { asBoolean }

internal fun JsonElement.toByteOrNull(): Byte? = safeCast(Byte::class) { asByte }

internal fun JsonElement.toCharOrNull(): Char? = safeCast(Char::class) { asCharacter }

internal fun JsonElement.toDoubleOrNull(): Double? = safeCast(Double::class) { asDouble }

internal fun JsonElement.toFloatOrNull(): Float? = safeCast(Float::class) { asFloat }

internal fun JsonElement.toIntOrNull(): Int? = safeCast(Int::class) { asInt }

internal inline fun JsonElement.toJson(): String {
    Logger.dev("toJson: $this")

    return GsonHolder.gson.toJson(this)
}

internal fun JsonElement.toJsonArrayOrNull(): JsonArray? = safeCast(JsonArray::class) { asJsonArray }

/**
 * The block just returns the receiver, so it cannot throw and the result is never null.
 */
internal fun JsonElement.toJsonElementOrNull(): JsonElement? = safeCast(JsonElement::class) { this }

/**
 * check throws IllegalStateException for any non-null element, and safeCast turns that into null.
 */
internal fun JsonElement.toJsonNullOrNull(): JsonNull? =
    safeCast(JsonNull::class) {
        check(this is JsonNull) { "Not a JSON Null: $this" }

        this as JsonNull
    }

internal inline fun JsonElement.toJsonObjectOrDefault(default: JsonObject): JsonObject = toJsonObjectOrNull() ?: default

internal fun JsonElement.toJsonObjectOrNull(): JsonObject? = safeCast(JsonObject::class) { asJsonObject }

internal fun JsonElement.toJsonPrimitiveOrNull(): JsonPrimitive? = safeCast(JsonPrimitive::class) { asJsonPrimitive }

internal fun JsonElement.toLongOrNull(): Long? = safeCast(Long::class) { asLong }

/**
 * Logs the element, then sends its Gson serialization as the body, labelled with the MIME_JSON
 * media type.
 */
internal inline fun JsonElement.toRequestBody(): RequestBody {
    Logger.dev("Request body: $this")

    return GsonHolder.gson.toJson(this).toRequestBody(MIME_JSON)
}

internal fun JsonElement.toShortOrNull(): Short? = safeCast(Short::class) { asShort }

/**
 * A numeric primitive yields its text, while an object or array throws inside asString and yields
 * null.
 */
internal fun JsonElement.toStringOrNull(): String? = safeCast(String::class) { asString }
