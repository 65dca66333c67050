/*
 * Builds multipart upload bodies from a local file. checkMimeType settles the file's content type,
 * asking a URL connection on the file when none is given. toRequestBody uses that type for the
 * file part. It collects form fields, the file and optional thumbnail sizes into matching header
 * and body lists, then passes both, with the request id and progress handler, to
 * FixedLengthMultipartRequestBody.
 */
package com.sendbird.android.auth.util

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.FixedLengthMultipartRequestBody
import com.sendbird.android.auth.network.commands.api.ProgressHandler
import com.sendbird.android.exception.SendbirdException
import java.io.File
import java.io.IOException
import java.lang.StringIndexOutOfBoundsException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * An empty mimeType counts as missing. An IOException from the lookup becomes a SendbirdException
 * with code 800220, while a StringIndexOutOfBoundsException yields application/octet-stream.
 */
internal fun File.checkMimeType(mimeType: String?): String {
    return try {
        // Falls back to the URL connection's content type when no mime type is given
        val finalMime = mimeType
            ?.takeIf { mimeType.isNotEmpty() }
            ?: run {
                val connection = toURI().toURL().openConnection()
                // The input stream is closed once contentType has been read, so the stream the
                // connection opened on the file is released.
                connection.contentType.also { connection.getInputStream().close() }
            }
        finalMime
    } catch (e: IOException) {
        throw SendbirdException(e, 800220)
    } catch (e: StringIndexOutOfBoundsException) {
        "application/octet-stream"
    }
}

internal fun File.toRequestBody(
    form: Map<String, String>,
    fieldFilename: String,
    thumbnailSizes: List<Pair<Int, Int>>? = emptyList(),
    requestId: String? = null,
    progressHandler: ProgressHandler? = null,
): RequestBody {
    val headerList = mutableListOf<Headers>()
    val bodyList = mutableListOf<RequestBody>()
    // Passing null always makes checkMimeType ask the file's URL connection, so the file part's
    // type comes from that connection's content type.
    val mediaType: MediaType? =
        checkMimeType(mimeType = null).toMediaType()
    val plainMediaType: MediaType? = "text/plain".toMediaType()

    // headerList and bodyList grow in step, so entry i of one describes entry i of the other; each
    // form value becomes a text/plain part.
    form.forEach { (key, value) ->
        headerList.add(
            Headers.headersOf(
                "Content-Disposition",
                "form-data; name=\"$key\""
            )
        )
        bodyList.add(value.toRequestBody(plainMediaType))
    }

    Logger.dev("File: $this")
    Logger.dev("Mime: $mediaType")
    // The file name is URL-encoded as UTF-8 before it goes into the filename attribute.
    headerList.add(
        Headers.headersOf(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${name.urlEncodeUtf8()}\"",
            "Content-Transfer-Encoding",
            "binary"
        )
    )
    bodyList.add(asRequestBody(mediaType))

    // A null or empty list adds no thumbnail parts; names count from 1, so sizes [(100, 200)] give
    // part thumbnail1 with body 100,200.
    thumbnailSizes?.forEachIndexed { index, (first, second) ->
        headerList.add(
            Headers.headersOf(
                "Content-Disposition",
                "form-data; name=\"thumbnail${index + 1}\""
            )
        )
        bodyList.add("$first,$second".toRequestBody(plainMediaType))
    }

    // Parts go in the order they were added: form fields, then the file, then thumbnails.
    return FixedLengthMultipartRequestBody(
        headerList,
        bodyList,
        requestId,
        progressHandler
    )
}
