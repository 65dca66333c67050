/*
 * Wraps an OkHttp RequestBody so that a callback hears about upload progress as the bytes go out.
 * Length and media type are passed through from the wrapped body. writeTo either writes straight
 * through, for one uncounted pass, or routes the body through the inner counting sink with a
 * buffer on top. The counting sink forwards each chunk, adds its size to a running total and
 * reports that total with the body's length. Each counted writeTo makes a fresh counting sink, so
 * the total starts from zero on every write.
 */
package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.browser.common.Extension as ExtensionLocal
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressListener: (Long, Long) -> Unit
) : RequestBody() {

    override fun contentLength(): Long {
        // An IOException from the wrapped body gives -1, which is OkHttp's value for an unknown
        // length. That -1 is also the total the listener receives.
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

    /**
     * Counts the pass-through writes this instance has made, and is never reset. When
     * isFirstLaunch is true the limit is 1: the first call goes straight through (0 < 1) and later
     * calls are counted (1 < 1 fails). When it is false the limit is 0, so every call is counted.
     */
    var pendingWriteCount = 0
    override fun writeTo(sink: BufferedSink) {
        // With body logging enabled, the first write is made for the logging interceptor and is not reported as progress.
        if(pendingWriteCount < (if(ExtensionLocal.isFirstLaunch())1 else 0)){
            requestBody.writeTo(sink)
            pendingWriteCount += 1
        }else {
            val countingSink = ProgressForwardingSink(sink)
            val bufferedSink = countingSink.buffer()
            requestBody.writeTo(bufferedSink)
            // Without the flush, bytes still held in the buffered sink would reach neither the
            // real sink nor the listener before writeTo returns.
            bufferedSink.flush()
        }
    }

    /**
     * Declared inner so that write can call the outer contentLength and progressListener.
     */
    inner class ProgressForwardingSink(sink: BufferedSink): ForwardingSink(sink){
        private var bytesWritten = 0L
        private var maxIndex = 0L
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            val step = 1024 * 24
            // Chunk index in 24 KiB steps: after 50,000 bytes it is 50000 / 24576 = 2. maxIndex
            // keeps the highest index seen, and the log line shows it.
            val currIndex = (bytesWritten / step)
            val contentLength = contentLength()
            ExtensionInterface.logScreenWithReset(
                ExtensionLocal.instance,
                "ProgressRequestBody> bytesWritten $bytesWritten/$contentLength*100=${(bytesWritten.toFloat() / contentLength.toFloat()) * 100.0f}  totalIndex: ${(contentLength.toFloat() / step.toFloat())} index: $currIndex lastIndex: $maxIndex"
            )
            if(currIndex > maxIndex) {
                maxIndex = currIndex
            }
            // Runs on every forwarded chunk, not only when the index grows. The bytes have already
            // gone to the real sink, and if that write throws, the listener is not called.
            progressListener.invoke(bytesWritten, contentLength)
        }
    }
}
