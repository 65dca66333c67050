/*
 * Muxes encoded output from MediaEncoder instances into a single MP4 file at filePath.
 * Construction opens the muxer and registers this object as the listener of every given encoder.
 * Each encoder's first format change adds one track, and the muxer starts only once the track
 * count equals the encoder count. Samples that arrive before the start are dropped. After the
 * start, each sample is rebased so that its track's timeline begins at the first non-zero
 * timestamp seen for that track.
 */
package com.sendbird.webrtc.internal.pc

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.sendbird.webrtc.SendbirdException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class MediaMixer(
    val filePath: String,
    mediaEncoders: List<MediaEncoder>
) : MediaEncoder.MediaEncoderListener {

    companion object {
        private val TAG = MediaMixer::class.java.simpleName
    }

    /**
     * startedAt is the first non-zero presentation time seen for the track; 0 means it is not yet
     * set.
     */
    data class TrackInfo(var trackId: Int) {
        var startedAt: Long = 0
    }

    private val isMuxerStarted = AtomicBoolean(false)
    private var mediaMuxer: MediaMuxer? = null

    // This ConcurrentHashMap is to flush out the issue of calling this function concurrently by the audio and video encoder instances
    private val trackInfos = ConcurrentHashMap<MediaEncoder.Type, TrackInfo>()
    /**
     * The number of tracks to wait for before starting the muxer.
     */
    private var numberOfEncodes = 0

    init {
        try {
            mediaMuxer = MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: IOException) {
            e.printStackTrace()
            // An output path that cannot be opened aborts construction with a SendbirdException
            // that carries the IOException message.
            throw SendbirdException(
                e.message,
                1800613
            )
        }

        // Listeners are attached only after the muxer exists.
        mediaEncoders.forEach { encoder -> encoder.setListener(this) }
        numberOfEncodes = mediaEncoders.size
    }

    override fun onEncoded(
        type: MediaEncoder.Type,
        encodedBuffer: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        if (isMuxerStarted.get()) {
            mediaMuxer?.let { muxer ->
                trackInfos[type]?.let { trackInfo ->
                    if (trackInfo.startedAt == 0L && bufferInfo.presentationTimeUs != 0L) {
                        trackInfo.startedAt = bufferInfo.presentationTimeUs
                    }
                    bufferInfo.presentationTimeUs -= trackInfo.startedAt
                    try {
                        muxer.writeSampleData(trackInfo.trackId, encodedBuffer, bufferInfo)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onFormatChanged(type: MediaEncoder.Type, mediaFormat: MediaFormat) {
        mediaMuxer?.let { muxer ->
            if (!trackInfos.containsKey(type)) {
                try {
                    val trackId = muxer.addTrack(mediaFormat)
                    trackInfos[type] = TrackInfo(trackId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Example: with two encoders, the first format change gives size 1 and no start, and
            // the second gives 2 and starts. compareAndSet lets only one caller start the muxer if
            // both reach this point together.
            if (numberOfEncodes == trackInfos.size && isMuxerStarted.compareAndSet(false, true)) {
                muxer.start()
            }
        }
    }

    /**
     * The muxer is stopped only if it was started, and is always released.
     */
    internal fun release() {
        if (isMuxerStarted.get()) {
            try {
                mediaMuxer?.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        mediaMuxer?.release()
    }

}
