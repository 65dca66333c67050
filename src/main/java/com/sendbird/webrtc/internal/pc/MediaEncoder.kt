/*
 * Wraps an Android MediaCodec that turns WebRTC microphone samples into AAC or WebRTC video frames
 * into H.264, and passes each output format and encoded buffer to one listener. All codec work
 * runs on a private HandlerThread. Audio samples are copied into codec input buffers there, and
 * video frames are drawn through EGL onto the codec's input surface there. Each input step is
 * followed by a drain of pending output. The audio codec is built lazily from the first samples,
 * while the video codec is configured in the constructor and started on the handler thread.
 * release() queues teardown behind any work already posted.
 */
package com.sendbird.webrtc.internal.pc

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.VideoFrame
import org.webrtc.VideoFrameDrawer
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The primary constructor alone yields an audio encoder; the secondary one adds the EGL context
 * and frame size that the video path needs.
 */
internal class MediaEncoder private constructor(internal val type: Type) : JavaAudioDeviceModule.SamplesReadyCallback, VideoSink {

    companion object {
        private val TAG = MediaEncoder::class.java.simpleName

        private const val AUDIO_MIME_TYPE = "audio/mp4a-latm"

        private const val VIDEO_MIME_TYPE = "video/avc" // H.264 Advanced Video Coding.
        private const val FRAME_RATE = 24
        private const val IFRAME_INTERVAL = 5 // 5 seconds between I-frames.

        internal fun createAudioEncoder(type: Type): MediaEncoder {
            return MediaEncoder(type)
        }

        internal fun createVideoEncoder(
            type: Type,
            sharedContext: EglBase.Context,
            width: Int,
            height: Int
        ): MediaEncoder {
            return MediaEncoder(type, sharedContext, width, height)
        }
    }

    enum class Type {
        AUDIO,
        VIDEO
    }

    interface MediaEncoderListener {
        fun onFormatChanged(type: Type, mediaFormat: MediaFormat)
        fun onEncoded(type: Type, encodedBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
    }

    /**
     * Starts true and is cleared by release() or once an output buffer carries END_OF_STREAM. It
     * gates new audio input and the video drain loop, and nothing here sets it back to true.
     */
    private val isRunning = AtomicBoolean(true)
    /**
     * Guards listener, because setListener can be called from another thread while callbacks fire
     * on the handler thread.
     */
    private val listenerLock = Object()
    /**
     * The random UUID gives each encoder's thread a distinct name.
     */
    private val handlerThread = HandlerThread("$TAG ${UUID.randomUUID()}")
    private val handler: Handler
    private var encoder: MediaCodec? = null
    private val bufferInfo: MediaCodec.BufferInfo
    /**
     * Both arrays are fetched after the codec starts. Indexes returned by the dequeue calls index
     * into them, and outputBuffers is refetched on INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private var inputBuffers: Array<ByteBuffer>? = null
    private var outputBuffers: Array<ByteBuffer>? = null
    private var listener: MediaEncoderListener? = null
    /**
     * Microseconds of audio queued so far, used as the timestamp of the next input buffer.
     */
    private var presTime: Long = 0

    private var surface: Surface? = null
    private var drawer: GlRectDrawer? = null
    private var eglBase: EglBase? = null
    private var sharedContext: EglBase.Context? = null
    private var width: Int = 0
    private var height: Int = 0
    private var frameDrawer: VideoFrameDrawer? = null

    /**
     * This runs before the secondary constructor's body, so handler already exists when
     * initVideoEncoder posts to it.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        bufferInfo = MediaCodec.BufferInfo()
    }

    //***************************************************************************
    // Private methods
    //***************************************************************************
    private constructor(
        type: Type,
        sharedContext: EglBase.Context,
        width: Int,
        height: Int
    ) : this(type) {
        this.sharedContext = sharedContext
        this.width = width
        this.height = height
        frameDrawer = VideoFrameDrawer()

        initVideoEncoder()
    }

    /**
     * Extract all pending audio output from the encoder.
     */
    private fun drainAudio() {
        val encoder = this.encoder ?: return
        while (true) {
            // Waits up to 10000 us (10 ms) for output; INFO_TRY_AGAIN_LATER ends this pass so the
            // handler thread can take the next task.
            val encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000)

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available
                return
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // After this status, later indexes refer to the new array.
                outputBuffers = encoder.outputBuffers
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val mediaFormat = encoder.outputFormat
                synchronized(listenerLock) {
                    listener?.onFormatChanged(type, mediaFormat)
                }
            } else if (encoderStatus < 0) {
                // Ignore.
            } else {
                try {
                    val encodedBuffer = outputBuffers?.get(encoderStatus) ?: return
                    // Offset and size from bufferInfo narrow the buffer to just this encoded chunk
                    // before the listener reads it.
                    encodedBuffer.position(bufferInfo.offset)
                    encodedBuffer.limit(bufferInfo.offset + bufferInfo.size)
                    // Call the MediaMixer listener in here to pass the encoded data
                    synchronized(listenerLock) {
                        listener?.onEncoded(type, encodedBuffer, bufferInfo)
                    }

                    isRunning.set(isRunning.get() && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0))

                    // The buffer goes back to the codec only after the listener has returned,
                    // since the codec may overwrite it once released.
                    encoder.releaseOutputBuffer(encoderStatus, false)

                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        return
                    }
                } catch (e: Exception) {
                    // Any exception ends this drain pass; output still pending is read on the next
                    // call.
                    e.printStackTrace()
                    return
                }
            }
        }
    }

    /**
     * Extract all pending video output from the encoder.
     */
    private fun drainVideo() {
        val encoder = this.encoder ?: return
        // Unlike the audio drain, this loop stops as soon as isRunning is false, so after
        // release() no further video output is read.
        while (isRunning.get()) {
            val encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000)

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available
                return
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = encoder.outputBuffers
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val mediaFormat = encoder.outputFormat
                synchronized(listenerLock) {
                    listener?.onFormatChanged(type, mediaFormat)
                }
            } else if (encoderStatus < 0) {
                // Ignore.
            } else {
                try {
                    val encodedBuffer = outputBuffers?.get(encoderStatus) ?: return
                    encodedBuffer.position(bufferInfo.offset)
                    encodedBuffer.limit(bufferInfo.offset + bufferInfo.size)
                    // Call the MediaMixer listener in here to pass the encoded data
                    synchronized(listenerLock) {
                        listener?.onEncoded(type, encodedBuffer, bufferInfo)
                    }

                    isRunning.set(isRunning.get() && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0))

                    encoder.releaseOutputBuffer(encoderStatus, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }
    }

    private fun initAudioEncoder(channelCount: Int, sampleRate: Int) {
        // 64 * 1024 = 65536 bits per second.
        val bitRate = 64 * 1024
        try {
            encoder = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE)
            val format = MediaFormat()
            format.setString(MediaFormat.KEY_MIME, AUDIO_MIME_TYPE)
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount)
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate)
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)

            // No surface is passed, so audio input goes through the byte-buffer arrays fetched
            // below.
            encoder?.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )
            encoder?.start()

            inputBuffers = encoder?.inputBuffers
            outputBuffers = encoder?.outputBuffers
        } catch (e: IOException) {
            // If codec creation throws, encoder stays null and the next batch of samples tries
            // again.
            e.printStackTrace()
        }
    }

    private fun initVideoEncoder() {
        // First we need to choose color format
        val colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        // COLOR_FormatSurface above makes the codec take input from a Surface rather than byte
        // buffers.
        val bitRate = 3000000 // bit rate (3 Mbps)

        val format = MediaFormat.createVideoFormat(VIDEO_MIME_TYPE, width, height)

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(
            MediaFormat.KEY_I_FRAME_INTERVAL,
            IFRAME_INTERVAL
        )

        try {
            encoder = MediaCodec.createEncoderByType(VIDEO_MIME_TYPE)
            // Configure runs on the calling thread, but the input surface is created after
            // configure and before start, on the handler thread.
            encoder?.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )

            handler.post {
                // CONFIG_RECORDABLE picks an EGL config usable with a codec input surface, and the
                // shared context lets this thread draw the textures of WebRTC frames.
                eglBase = EglBase.create(sharedContext, EglBase.CONFIG_RECORDABLE)
                surface = encoder?.createInputSurface()
                eglBase?.createSurface(surface)
                // Making the context current binds it to the handler thread, so every later draw
                // and swap must run there, which onFrame ensures by posting.
                eglBase?.makeCurrent()
                drawer = GlRectDrawer()

                encoder?.start()
                outputBuffers = encoder?.outputBuffers
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun renderFrameOnRenderThread(frame: VideoFrame) {
        // Draws the frame over the full width x height of the encoder surface, starting at the
        // origin, with no extra transform matrix.
        frameDrawer?.drawFrame(frame, drawer, null, 0, 0, width, height)
        // Balances the retain() in onFrame.
        frame.release()
        // The drain runs before swapBuffers, and the drawn frame is only submitted to the codec on
        // the swap, so its output is picked up by a later drain.
        drainVideo()
        eglBase?.swapBuffers() ?: return
    }

    //***************************************************************************
    // Public and internal methods
    //***************************************************************************
    override fun onFrame(frame: VideoFrame?) {
        frame ?: return
        // Retaining keeps the frame's buffer alive after onFrame returns, since drawing happens
        // later on the handler thread.
        frame.retain()
        handler.post { renderFrameOnRenderThread(frame) }
    }

    override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples?) {
        samples ?: return
        if (isRunning.get()) {
            // The codec is created on the calling thread from the first batch, because channel
            // count and sample rate are only known once samples arrive.
            if (encoder == null) {
                initAudioEncoder(samples.channelCount, samples.sampleRate)
            }
            encoder?.let { encoder ->
                handler.post {
                    try {
                        // Timeout 0: if no input buffer is free, this batch is dropped, but output
                        // is still drained below.
                        val inputBufferIndex = encoder.dequeueInputBuffer(0)
                        if (inputBufferIndex >= 0) {
                            val inputBuffer = inputBuffers?.get(inputBufferIndex)
                            inputBuffer?.clear()
                            val sample = samples.data
                            inputBuffer?.put(sample)
                            encoder.queueInputBuffer(
                                inputBufferIndex,
                                0,
                                sample.size,
                                presTime,
                                0
                            )
                            // Divides the byte count by 2 for two-byte samples and by the channel
                            // count. For example, 960 mono bytes at 48000 Hz advance presTime by
                            // 960 * 1000000 / 2 / 1 / 48000 = 10000 us.
                            presTime += (sample.size * 1000000 / 2 / samples.channelCount / samples.sampleRate).toLong()
                        }
                        // Draining after every queued batch forwards encoded audio as soon as the
                        // codec produces it.
                        drainAudio()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    internal fun release(completionHandler: () -> Unit) {
        // Setting the flag before posting stops the video drain and ignores new audio at once,
        // while tasks already posted still run before teardown.
        isRunning.set(false)
        handler.post {
            // Teardown runs on the handler thread, so no posted codec or EGL call can overlap it.
            encoder?.stop()
            encoder?.release()
            drawer?.release()
            frameDrawer?.release()
            eglBase?.release()
            surface?.release()
            // quit() drops any tasks posted after this one, and completionHandler still runs
            // because it is part of the current task.
            handlerThread.quit()
            completionHandler()
        }
    }

    internal fun setListener(listener: MediaEncoderListener) {
        synchronized(listenerLock) {
            this.listener = listener
        }
    }

}
