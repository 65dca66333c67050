/*
 * Wraps an OkHttp request body so that uploading it reports the running byte count and the total
 * length to a callback. writeTo either writes the wrapped body straight to the sink or routes it
 * through an inner forwarding sink. That sink counts each chunk and calls the listener after every
 * write. A per-instance counter, checked against a first-launch flag, decides which writeTo calls
 * skip reporting.
 */
package com.elrivan.bstage.browser.network

import com.elrivan.bstage.browser.common.Extension

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressListener: (Long, Long) -> Unit // bytes written, total bytes
) : RequestBody() {

    /**
     * On first launch the first writeTo call writes without reporting and raises this to 1. Later
     * calls report. Otherwise the threshold is 0, so every call reports.
     */
    private var writeCount = 0
    @Throws(IOException::class)
    override fun contentLength(): Long {
        // -1 stands for an unknown length and is passed to the listener as the total.
        return try {
            requestBody.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        }
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        // Optionally skip progress reporting for the first write
        if(writeCount >= (if(Extension.isFirstLaunch()) 1 else 0)){
            val progressForwardingSink = ProgressForwardingSink(sink)
            val buffer = progressForwardingSink.buffer()
            requestBody.writeTo(buffer)
            // Flushing pushes the buffered bytes through the counting sink before writeTo returns,
            // so the final progress call happens.
            buffer.flush()
        } else {
            requestBody.writeTo(sink)
            writeCount++
        }

    }

    inner class ProgressForwardingSink(delegate: BufferedSink?) :
        ForwardingSink(delegate!!) {
        private var bytesWritten: Long = 0
        private var lastIndex: Long = 0
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Counts whole 24576-byte blocks, so 50000 bytes gives 2. The listener below still
            // fires on every write, whatever the index.
            val index = bytesWritten / 24576

            // Queried again on each write, so it may be -1 here as well.
            val totalLength = contentLength()

            Extension.log("ProgressRequestBody> bytesWritten ${bytesWritten}/${totalLength}*100=${bytesWritten.toFloat()/ totalLength.toFloat()*100f}  totalIndex: ${totalLength.toFloat() / 24576f } index: $index lastIndex: $lastIndex")

            if(index > lastIndex) {

                lastIndex = index

            }
            progressListener(bytesWritten, totalLength)

        }
    }
}
