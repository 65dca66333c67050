/*
 * Builds an OkHttp request body in multipart/form-data form whose total size is known in advance,
 * and reports upload progress while writing it. contentLength walks the parts and adds up the
 * bytes writeTo will emit, including a Content-Length line per part, and saves the sum in
 * totalToSend. writeTo then writes the same layout through a counting ForwardingSink and passes
 * each running total, with totalToSend, to progressHandler under requestId. Both methods must
 * agree byte for byte and use the one boundary made at construction, and progress totals only make
 * sense once contentLength has run for this instance.
 */
package com.sendbird.live.internal.command.live

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.UUID

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.ByteString
import okio.ForwardingSink

/**
 * Parts are paired by index: part p uses partHeaders[p] and partBodies[p], and the loops run to
 * partHeaders.size, so partBodies needs at least that many entries and any extra ones are never
 * written.
 */
internal class FixedLengthMultipartRequestBody(
    partHeaders: List<Headers>,
    partBodies: List<RequestBody>,
    requestId: String?,
    progressHandler: ProgressHandler?
) : RequestBody() {
    /**
     * A fresh random boundary per instance; contentLength, writeTo and the Content-Type value all
     * use this same one, which keeps the counted size equal to the written size.
     */
    private val boundary: ByteString
    private val contentType: MediaType
    private val partHeaders: List<Headers>
    private val partBodies: List<RequestBody>

    /**
     * Progress is reported only when both requestId and progressHandler are non-null; otherwise
     * bytes are still counted but no one is told.
     */
    private val requestId: String?
    private val progressHandler: ProgressHandler?
    private var totalToSend: Long = 0
    /**
     * totalSent is updated by the counting sink; totalToSend stays 0 until contentLength succeeds
     * and keeps its last value if contentLength returns -1.
     */
    private var totalSent: Long = 0

    init {
        this.boundary = ByteString.b(UUID.randomUUID().toString())
        // The header value is FORM followed by "; boundary=" and the boundary text from m(), so
        // the receiver can find the delimiters writeTo emits.
        this.contentType = MediaType.b(FixedLengthMultipartRequestBody.Companion.FORM.toString() + "; boundary=" + boundary.m())
        // toList copies the caller's lists, so later changes to them cannot make contentLength and
        // writeTo see different parts.
        this.partHeaders = partHeaders.toList()
        this.partBodies = partBodies.toList()
        this.requestId = requestId
        this.progressHandler = progressHandler
    }

    /** Returns the Content-Type header for this body.  */
    override fun contentType(): MediaType {
        return contentType
    }

    /**
     * Each part adds --boundary CRLF, its header lines, an optional Content-Type line, a
     * Content-Length line, a blank CRLF, the body and a CRLF, then the closing delimiter follows.
     * For one part with no headers, no content type and a 5-byte body, with B boundary bytes:
     * 2+B+2, then 16+1+2 for "Content-Length: 5", then 2, 5 and 2, giving 32+B, plus 6+B for the
     * close, so 38+2B.
     */
    @Throws(IOException::class)
    override fun contentLength(): Long {
        var result: Long = 0
        var p = 0
        val partCount: Int = partHeaders.size
        while (p < partCount) {
            val headers: Headers = partHeaders[p]
            val body: RequestBody = partBodies[p]

            val bodySize: Long = body.contentLength()
            // One part of unknown length makes the whole body unknown: -1 is returned at once and
            // totalToSend is not updated.
            if (bodySize == -1L) return -1

            result += DASHDASH.size
            result += OkHttpJavaWrapper.size(boundary)
            result += CRLF.size

            run {
                var h: Int = 0
                while (h < OkHttpJavaWrapper.size(headers)) {
                    // Each header line is the UTF-8 bytes of the two strings at index h with ": "
                    // between them and CRLF after, matching the writeUtf8 calls in writeTo.
                    result += headers.d(h).toByteArray(StandardCharsets.UTF_8).size +
                            FixedLengthMultipartRequestBody.Companion.COLONSPACE.size +
                            headers.h(h).toByteArray(StandardCharsets.UTF_8).size +
                            FixedLengthMultipartRequestBody.Companion.CRLF.size
                    h++
                }
            }

            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                result += "Content-Type: ".toByteArray(StandardCharsets.UTF_8).size +
                        contentType.toString().toByteArray(StandardCharsets.UTF_8).size +
                        FixedLengthMultipartRequestBody.Companion.CRLF.size
            }

            // The Content-Length line is always counted here because an unknown size has already
            // returned -1, so it matches writeTo's -1 check whenever this method gave a real size.
            result += "Content-Length: ".toByteArray(StandardCharsets.UTF_8).size +
                    bodySize.toString().toByteArray(StandardCharsets.UTF_8).size +
                    FixedLengthMultipartRequestBody.Companion.CRLF.size

            // Blank line ending the part headers, then the body, then the CRLF before the next
            // delimiter.
            result += FixedLengthMultipartRequestBody.Companion.CRLF.size.toLong()
            result += bodySize
            result += FixedLengthMultipartRequestBody.Companion.CRLF.size.toLong()
            p++
        }

        // Closing delimiter --boundary-- followed by CRLF.
        result += FixedLengthMultipartRequestBody.Companion.DASHDASH.size
        result += OkHttpJavaWrapper.size(boundary)
        result += FixedLengthMultipartRequestBody.Companion.DASHDASH.size
        result += FixedLengthMultipartRequestBody.Companion.CRLF.size
        // Saved for progress reports; writeTo reads this value but does not compute it.
        this.totalToSend = result

        return result
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Every write through this wrapper is counted; totalSent is reset at the start of each
        // writeTo call, so a repeated write reports its own progress.
        totalSent = 0
        // Every byte written to out, including boundaries, headers and body bytes, passes through
        // this wrapper before reaching sink, so totalSent counts the same things totalToSend does.
        val out: BufferedSink = OkHttpJavaWrapper.buffer(object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Added only after super.write returns, so bytes from a write that throws are not
                // counted.
                totalSent += byteCount
                if (progressHandler != null && requestId != null) {
                    progressHandler.onProgress(
                        requestId,
                        this@FixedLengthMultipartRequestBody.totalSent,
                        this@FixedLengthMultipartRequestBody.totalToSend
                    )
                }
            }
        })

        var p: Int = 0
        val count: Int = partHeaders.size
        while (p < count) {
            val headers: Headers = partHeaders[p]
            val body: RequestBody = partBodies[p]

            out.write(FixedLengthMultipartRequestBody.Companion.DASHDASH)
            out.write(boundary)
            out.write(FixedLengthMultipartRequestBody.Companion.CRLF)


            run {
                var h: Int = 0
                val count1: Int = OkHttpJavaWrapper.size(headers)
                while (h < count1) {
                    out.writeUtf8(headers.d(h)).write(FixedLengthMultipartRequestBody.Companion.COLONSPACE)
                        .writeUtf8(headers.h(h)).write(FixedLengthMultipartRequestBody.Companion.CRLF)
                    h++
                }
            }

            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                out.writeUtf8("Content-Type: ").writeUtf8(contentType.toString())
                    .write(FixedLengthMultipartRequestBody.Companion.CRLF)
            }

            // The part's length is asked for again here rather than reused from the earlier
            // contentLength call.
            val contentLength: Long = body.contentLength()
            if (contentLength != -1L) {
                out.writeUtf8("Content-Length: ").writeUtf8(contentLength.toString())
                    .write(FixedLengthMultipartRequestBody.Companion.CRLF)
            }

            out.write(FixedLengthMultipartRequestBody.Companion.CRLF)
            // The part body writes into the counting sink, so its bytes drive progress too.
            body.writeTo(out)
            out.write(FixedLengthMultipartRequestBody.Companion.CRLF)
            p++
        }

        out.write(FixedLengthMultipartRequestBody.Companion.DASHDASH)
        out.write(boundary)
        out.write(FixedLengthMultipartRequestBody.Companion.DASHDASH)
        out.write(FixedLengthMultipartRequestBody.Companion.CRLF)
        // flush pushes whatever out still holds through the counting wrapper to sink, so the final
        // report reaches the full total.
        out.flush()
    }

    companion object {
        private val FORM: MediaType = MediaType.b("multipart/form-data")
        /**
         * ASCII separator bytes shared by both methods, so counting and writing use identical
         * separators.
         */
        private val COLONSPACE: ByteArray = byteArrayOf(':'.code.toByte(), ' '.code.toByte())
        private val CRLF: ByteArray = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
        private val DASHDASH: ByteArray = byteArrayOf('-'.code.toByte(), '-'.code.toByte())
    }
}
