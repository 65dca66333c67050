/*
 * Shared helpers for the live module: null-tolerant arithmetic on Long, Int, Double and
 * BigInteger, log level and exception conversion between the chat and WebRTC layers, a one-shot
 * delayed runner, duration computation, and building a multipart upload body from a file plus JSON
 * fields. The upload path runs through toRequestBody, which calls checkMimeType to type the file
 * part and urlEncodeUTF8 for its file name. The arithmetic helpers share no state. Each one
 * handles null operands by its own rule, noted beside it.
 */
package com.sendbird.live.internal.util

import com.google.gson.Gson
import com.sendbird.android.LogLevel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.live.internal.command.live.FixedLengthMultipartRequestBody
import com.sendbird.live.internal.command.live.ProgressHandler
import com.sendbird.webrtc.internal.util.LogLevel as WebrtcLogLevel

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uses form encoding, so a space becomes '+'; returns null instead of throwing if the UTF-8
 * charset is rejected.
 */
internal fun String.urlEncodeUTF8(): String? = try {
    URLEncoder.encode(this, "UTF-8")
} catch (e: UnsupportedEncodingException) {
    null
}

/**
 * Returns the given MIME type when it is non-empty; otherwise it opens a JVM URL connection on the
 * file and takes the content type that connection reports.
 */
internal fun File.checkMimeType(mimeType: String?): String {
    return try {
        var contentType = mimeType
        if (contentType.isNullOrEmpty()) {
            val url = this.toURI().toURL()
            val urlConnection = url.openConnection()
            contentType = urlConnection.contentType
            // Closes the input stream that the connection opened, so the file handle is released.
            urlConnection.getInputStream().close()
        }
        contentType!!
    } catch (e: IOException) {
        // I/O failures, such as a missing file, surface as a SendbirdException carrying code
        // 800220.
        throw SendbirdException(e, 800220)
    } catch (e: StringIndexOutOfBoundsException) {
        "application/octet-stream"
    }
}

/**
 * Maps level by level; WebRTC WARNING becomes the chat SDK's WARN, the only name that differs.
 */
internal fun WebrtcLogLevel.convertChatLoggerLevel(): com.sendbird.android.LogLevel {
    return when (this) {
        WebrtcLogLevel.NONE -> com.sendbird.android.LogLevel.NONE
        WebrtcLogLevel.ERROR -> com.sendbird.android.LogLevel.ERROR
        WebrtcLogLevel.WARNING -> com.sendbird.android.LogLevel.WARN
        WebrtcLogLevel.INFO -> com.sendbird.android.LogLevel.INFO
        WebrtcLogLevel.DEBUG -> com.sendbird.android.LogLevel.DEBUG
        WebrtcLogLevel.VERBOSE -> com.sendbird.android.LogLevel.VERBOSE
    }
}

/**
 * A null receiver yields null; otherwise the code and message are carried into a WebRTC-side
 * exception.
 */
internal fun com.sendbird.android.exception.SendbirdException?.convertLiveException(): com.sendbird.webrtc.SendbirdException? = this?.let {
    com.sendbird.webrtc.SendbirdException.getSendBirdExceptionWithMessage(it.code, it.message)
}

/**
 * Returns null only when both operands are null; a single null counts as zero, so
 * 5L.safeMinus(null) is 5 and null.safeMinus(3L) is -3.
 */
internal fun Long?.safeMinus(other: Long?): Long? = if (this == null && other == null) {
    null
} else {
    (this ?: 0) - (other ?: 0)
}

internal fun Long?.safePlus(other: Long?): Long? = if (this == null && other == null) {
    null
} else {
    (this ?: 0) + (other ?: 0)
}

/**
 * Unlike plus and minus, either null operand makes the product null, so 4L.safeTimes(null) is
 * null.
 */
internal fun Long?.safeTimes(other: Int?): Long? = if (this == null || other == null) {
    null
} else {
    this * other
}

/**
 * A null receiver gives null; a null or zero divisor returns the receiver unchanged instead of
 * throwing, so 10L.safeDivide(0) is 10, while 10L.safeDivide(3) is 3 by integer division.
 */
internal fun Long?.safeDivide(other: Int?): Long? = if (this == null) {
    null
} else if (other != 0 && other != null) {
    this / other
} else {
    this
}

/**
 * Null counts as zero, so (-5L).safeMax(null) is 0, not -5.
 */
internal fun Long?.safeMax(other: Long?): Long? = if (this == null && other == null) {
    null
} else {
    maxOf(this ?: 0, other ?: 0)
}

/**
 * Each call starts a fresh Timer, and the action runs on that timer's own thread after the delay,
 * not on the caller's thread.
 */
internal fun runDelayed(
    delayInMillis: Long,
    action: () -> Unit,
) {
    Timer().schedule(object : TimerTask() {
        override fun run() {
            action.invoke()
        }
    }, delayInMillis)
}

/**
 * Same null rule as the Long version: any null operand gives null.
 */
internal fun Int?.safeTimes(other: Int?): Int? = if (this == null || other == null) {
    null
} else {
    other * this
}

internal fun Int?.safePlus(other: Int?): Int? = if (this == null && other == null) {
    null
} else {
    (this ?: 0) + (other ?: 0)
}

internal fun Int?.safeMinus(other: Int?): Int? = if (this == null && other == null) {
    null
} else {
    (this ?: 0) - (other ?: 0)
}

/**
 * Same divisor rule as the Long version: 7.safeDivide(2) is 3 and 7.safeDivide(0) is 7.
 */
internal fun Int?.safeDivide(other: Int?): Int? = if (this == null) {
    null
} else if (other != 0 && other != null) {
    this / other
} else {
    this
}

internal fun Int?.safeMax(other: Int?): Int? = if (this == null && other == null) {
    null
} else {
    maxOf(this ?: 0, other ?: 0)
}

internal fun Double?.safeTimes(other: Int?): Double? = if (this == null || other == null) {
    null
} else {
    this * other
}

internal fun Double?.safePlus(other: Double?): Double? = if (this == null && other == null) {
    null
} else {
    (this ?: 0.0) + (other ?: 0.0)
}

/**
 * Floating division, so 7.0.safeDivide(2) is 3.5; a zero or null divisor still returns the
 * receiver.
 */
internal fun Double?.safeDivide(other: Int?): Double? = if (this == null) {
    null
} else if (other != 0 && other != null) {
    this / other
} else {
    this
}

internal fun Double?.safeDivide(other: Long?): Double? = if (this == null) {
    null
} else if (other != 0L && other != null) {
    this / other
} else {
    this
}

/**
 * The divisor is converted to Double before dividing, so very large values lose precision.
 */
internal fun Double?.safeDivide(other: BigInteger?): Double? = if (this == null) {
    null
} else if (other == BigInteger.ZERO || other == null) {
    this
} else {
    this / other.toDouble()
}

internal fun Double?.safeMax(other: Double?): Double? = if (this == null && other == null) {
    null
} else {
    maxOf(this ?: 0.0, other ?: 0.0)
}

internal fun BigInteger?.safeTimes(other: Int?): BigInteger? = if (this == null || other == null) {
    null
} else {
    // The Int is widened to BigInteger, so the product cannot overflow.
    val value = BigInteger.valueOf(other.toLong())
    this.multiply(value)
}

internal fun BigInteger?.safePlus(other: BigInteger?): BigInteger? = if (this == null && other == null) {
    null
} else {
    (this ?: 0.toBigInteger()).add(other ?: 0.toBigInteger())
}

internal fun BigInteger?.safeMinus(other: BigInteger?): BigInteger? = if (this == null && other == null) {
    null
} else {
    (this ?: 0.toBigInteger()).minus(other ?: 0.toBigInteger())
}

internal fun BigInteger?.safeDivide(other: Int?): BigInteger? = if (this == null) {
    null
} else if (other != 0 && other != null) {
    this.divide(BigInteger.valueOf(other.toLong()))
} else {
    this
}

internal fun BigInteger?.safeDivide(other: BigInteger?): BigInteger? = if (this == null) {
    null
} else if (other == BigInteger.ZERO || other == null) {
    this
} else {
    // div truncates toward zero, so 7 divided by -2 as BigIntegers gives -3.
    this.div(other)
}

internal fun BigInteger?.safeMax(other: BigInteger?): BigInteger? = if (this == null && other == null) {
    null
} else {
    // Null sides count as zero, matching the other safeMax variants.
    val this1 = this ?: BigInteger.ZERO
    val other1 = other ?: BigInteger.ZERO
    if (this1 > other1) {
        this1
    } else {
        other1
    }
}

/**
 * Builds a multipart body. Its leading parts are the JSON payload's fields, sent as text/plain,
 * and its last part is this file, typed by checkMimeType and named by fieldFilename.
 */
internal fun File.toRequestBody(
    payload: String,
    fieldFilename: String,
    requestId: String? = null,
    progressHandler: ProgressHandler? = null,
): RequestBody {
    // headers and bodies are parallel lists: part i pairs headers[i] with bodies[i], so both must
    // always be appended together.
    val headers: MutableList<Headers> = mutableListOf()
    val bodies: MutableList<RequestBody> = mutableListOf()

    // Passing null forces checkMimeType to probe the file for its type.
    val mimeType = checkMimeType(null)
    val type1: MediaType? = "text/plain".toMediaTypeOrNull()
    val type2: MediaType? = mimeType.toMediaTypeOrNull()
    // The payload must be a JSON object whose values are all strings, since each value is cast to
    // String below.
    val paramsMap = Gson().fromJson(payload, HashMap::class.java) as Map<*, *>
    // Generate random name
    val imageName = UUID.randomUUID().toString() + "." + name.substringAfterLast('.', "")

    paramsMap.forEach { (key, value) ->
        val header = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"")
        headers.add(header)
        bodies.add((value as String).toRequestBody(type1))
    }

    // The file name sent is a random UUID that keeps only the original extension, so photo.jpg
    // becomes a UUID followed by .jpg; a name with no dot yields a trailing dot.
    headers.add(
        Headers.headersOf(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${imageName.urlEncodeUTF8()}\"",
            "Content-Transfer-Encoding",
            "binary",
        ),
    )
    // Appended last, so the file is the final part after every payload field.
    bodies.add(this.asRequestBody(type2))

    // requestId and progressHandler are passed through to the body unchanged.
    return FixedLengthMultipartRequestBody(
        headers,
        bodies,
        requestId,
        progressHandler,
    )
}

/**
 * Yields elapsed time in the timestamps' unit. A start with no end measures up to the current
 * clock, so startedAt 1000 with the clock at 4000 gives 3000. A missing start gives 0, and
 * otherwise the result is endedAt minus startedAt.
 */
internal fun getDuration(startedAt: Long?, endedAt: Long?): Long = endedAt.let {
    when {
        startedAt != null && endedAt == null -> {
            System.currentTimeMillis() - startedAt
        }
        startedAt == null || endedAt == null -> 0L
        else -> endedAt - startedAt
    }
}
