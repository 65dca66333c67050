/*
 * Records a call to an MP4 file by taking local and remote audio and video from WebRTC sinks and
 * sample callbacks, feeding them to encoders, and handing those encoders to a MediaMixer built
 * with the output path. initEncoders must run first: it creates encoders for the recording type,
 * builds the mixer and moves state to RECORDING. Audio from both sides passes through one shared
 * AudioSampleQueue that holds packets until each needed side has two, joins each pair and mixes
 * local into remote before encoding. stop releases the encoders on a background thread, then the
 * mixer, then reports the file path to recordingListener.
 */
package com.sendbird.webrtc.internal.pc

import com.sendbird.webrtc.RecordingOptions
import com.sendbird.webrtc.RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
import com.sendbird.webrtc.RecordingOptions.RecordingType.LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO
import com.sendbird.webrtc.RecordingOptions.RecordingType.LOCAL_REMOTE_AUDIOS
import com.sendbird.webrtc.RecordingOptions.RecordingType.REMOTE_AUDIO_AND_VIDEO
import com.sendbird.webrtc.RecordingOptions.RecordingType.REMOTE_AUDIO_ONLY
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.internal.pc.MediaEncoder.Type.AUDIO
import com.sendbird.webrtc.internal.pc.MediaEncoder.Type.VIDEO
import com.sendbird.webrtc.internal.pc.Recorder.State.RECORDING
import com.sendbird.webrtc.internal.pc.Recorder.State.STOPPED
import com.sendbird.webrtc.internal.pc.Recorder.State.UNINITIALIZED
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import org.webrtc.EglBase
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback

class Recorder(
    val callId: String,
    val recordingOptions: RecordingOptions
) {
    /**
     * Random per Recorder; it identifies this recording in every recordingListener call.
     */
    val recordingId = UUID.randomUUID().toString()
    private val audioSampleQueue: AudioSampleQueue = AudioSampleQueue(recordingOptions.recordingType)
    private var mediaMixer: MediaMixer? = null
    private var audioEncoder: MediaEncoder? = null
    private var videoEncoder: MediaEncoder? = null

    /**
     * Moves from UNINITIALIZED to RECORDING when initEncoders succeeds, or to STOPPED if the mixer
     * cannot be built; stop moves RECORDING to STOPPED.
     */
    var state: State = UNINITIALIZED
        private set

    var recordingListener: ((recordingId: String, RecordingOptions, path: String?, exception: SendbirdException?) -> Unit)? = null

    enum class State {
        UNINITIALIZED,
        RECORDING,
        STOPPED
    }

    /**
     * Ensures the directory ends in '/', so "rec" becomes "rec/" and an empty path becomes "/". A
     * name without ".mp4" gets it appended; an empty name is replaced by recording type, callId
     * and a local yyyyMMdd'T'HHmmss stamp.
     */
    private fun getFilePath(): String {
        val divider = '/'
        val directoryPath = recordingOptions.directoryPath.let {
            if (it.isEmpty() || it.last() != divider) {
                "$it$divider"
            } else it
        }

        if (recordingOptions.fileName.isEmpty()) {
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd'T'HHmmss",
                Locale.getDefault()
            ).format(Date())
            return "$directoryPath${recordingOptions.recordingType}_${callId}_$timeStamp.mp4"
        }

        val fileName = recordingOptions.fileName.let {
            if (!it.endsWith(".mp4")) "$it.mp4" else it
        }
        return "$directoryPath$fileName"
    }

    private fun isLocalAudioNeeded(): Boolean {
        return recordingOptions.recordingType == LOCAL_REMOTE_AUDIOS
                || recordingOptions.recordingType == LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO
                || recordingOptions.recordingType == LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
    }

    private fun isLocalVideoNeeded(): Boolean {
        return recordingOptions.recordingType == LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
    }

    /**
     * Remote audio is wanted for every recording type, so the remote queue gates all audio output.
     */
    private fun isRemoteAudioNeeded(): Boolean {
        return true
    }

    private fun isRemoteVideoNeeded(): Boolean {
        return recordingOptions.recordingType == REMOTE_AUDIO_AND_VIDEO
                || recordingOptions.recordingType == LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO
    }

    /**
     * Audio-only types get one audio encoder, video types get an audio and a video encoder, and
     * the mixer receives only the encoders that exist. If building the mixer throws, both encoders
     * are released with no-op callbacks and the exception is rethrown with state set to STOPPED.
     */
    @Throws(SendbirdException::class)
    internal fun initEncoders(sharedContext: EglBase.Context, width: Int, height: Int) {
        when (recordingOptions.recordingType) {
            REMOTE_AUDIO_ONLY, LOCAL_REMOTE_AUDIOS -> {
                audioEncoder = MediaEncoder.createAudioEncoder(AUDIO)
            }
            REMOTE_AUDIO_AND_VIDEO, LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO, LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO -> {
                audioEncoder = MediaEncoder.createAudioEncoder(AUDIO)
                videoEncoder = MediaEncoder.createVideoEncoder(VIDEO, sharedContext, width, height)
            }
            else -> {}
        }

        try {
            mediaMixer = MediaMixer(getFilePath(), listOf(audioEncoder, videoEncoder).filterNotNull())
        } catch (exception: SendbirdException) {
            state = STOPPED
            audioEncoder?.release {}
            videoEncoder?.release {}
            throw exception
        }

        state = RECORDING
    }

    internal fun stop() {
        // Only a recording in progress can stop, so repeated calls are ignored.
        if (state != RECORDING) return
        state = STOPPED
        val stopTask = Runnable {

            // Wait until both encoders (or their absence) have been released
            val latch = CountDownLatch(2)
            // A missing encoder counts down at once, so the latch always reaches zero: for an
            // audio-only recording, the audio release callback and the absent video encoder each
            // count once.
            audioEncoder?.release {
                latch.countDown()
            } ?: latch.countDown()
            videoEncoder?.release {
                latch.countDown()
            } ?: latch.countDown()
            latch.await()

            // The mixer is released only after both encoder releases have finished.
            mediaMixer?.release()

            recordingListener?.invoke(recordingId, recordingOptions, mediaMixer?.filePath, null)
        }
        // Runs on a new thread because latch.await blocks until the release callbacks fire.
        Thread(stopTask).start()
    }

    inner class AudioSampleQueue(val type: RecordingOptions.RecordingType) {
        private val localAudioQueue: Queue<JavaAudioDeviceModule.AudioSamples> =
            ConcurrentLinkedQueue()
        private val remoteAudioQueue: Queue<JavaAudioDeviceModule.AudioSamples> =
            ConcurrentLinkedQueue()

        /**
         * Returns null until the queue holds at least two packets, then joins the first two byte
         * arrays and keeps the first packet's format; two 960-byte packets yield one 1920-byte
         * packet.
         */
        private fun dequeueAudioSamples(isLocal: Boolean): JavaAudioDeviceModule.AudioSamples? {
            val queue = if (isLocal) localAudioQueue else remoteAudioQueue
            if (queue.isEmpty() || queue.size == 1) return null

            val firstAudioSamples = queue.remove()
            val secondAudioSamples = queue.remove()

            return JavaAudioDeviceModule.AudioSamples(
                firstAudioSamples.audioFormat,
                firstAudioSamples.channelCount,
                firstAudioSamples.sampleRate,
                firstAudioSamples.data + secondAudioSamples.data
            )
        }

        /**
         * Without local audio the remote packet passes through unchanged. A local packet without a
         * matching remote one, or any mismatch in size, rate, format or channels, drops the pair
         * by returning null.
         */
        private fun merge(
            localSample: JavaAudioDeviceModule.AudioSamples?,
            remoteSample: JavaAudioDeviceModule.AudioSamples?,
        ): JavaAudioDeviceModule.AudioSamples? {
            if (localSample == null) return remoteSample
            if (remoteSample == null) return null
            if (localSample.data.size != remoteSample.data.size ||
                localSample.sampleRate != remoteSample.sampleRate ||
                localSample.audioFormat != remoteSample.audioFormat ||
                localSample.channelCount != remoteSample.channelCount
            ) {
                return null
            }
            val volume = 0.7f

            // Each little-endian 16-bit sample takes two bytes, so the short arrays hold half as
            // many entries as the byte arrays.
            val localShorts = ShortArray(localSample.data.size / 2)
            val remoteShorts = ShortArray(remoteSample.data.size / 2)
            ByteBuffer.wrap(localSample.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                .get(localShorts)
            ByteBuffer.wrap(remoteSample.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                .get(remoteShorts)

            val mixedBuffer = ByteBuffer.allocate(localSample.data.size).order(ByteOrder.LITTLE_ENDIAN)

            // Mix 16-bit PCM samples as normalized floats, clamped to [-1, 1]
            for (i in localShorts.indices) {
                val localFloat = localShorts[i] / 32768.0f
                val remoteFloat = remoteShorts[i] / 32768.0f

                // The sum is scaled by 0.7: 0.8 and 0.6 give 0.98, while 1.0 and 1.0 give 1.4,
                // which the next step clamps to 1.0.
                var mixedFloat = (localFloat + remoteFloat) * volume

                mixedFloat = if (mixedFloat > 1.0f) {
                    1.0f
                } else if (mixedFloat < -1.0f) {
                    -1.0f
                } else mixedFloat

                // A clamped 1.0 times 32768 is 32768, one past the Short range, so coerceIn caps
                // it at 32767 before narrowing.
                mixedBuffer.putShort((mixedFloat * 32768.0f).toInt().coerceIn(-32768, 32767).toShort())
            }

            return JavaAudioDeviceModule.AudioSamples(
                localSample.audioFormat,
                localSample.channelCount,
                localSample.sampleRate,
                mixedBuffer.array()
            )
        }

        /**
         * Synchronized so that adding a packet, checking readiness and dequeuing happen as one
         * step for either side. It returns null until the remote queue, and the local queue when
         * needed, hold two packets each.
         */
        @Synchronized
        fun enqueueAudioPacket(isLocal: Boolean, packet: JavaAudioDeviceModule.AudioSamples): JavaAudioDeviceModule.AudioSamples? {
            if (isLocal) {
                localAudioQueue.add(packet)
            } else {
                remoteAudioQueue.add(packet)
            }

            val localReady = !isLocalAudioNeeded() || localAudioQueue.size >= 2
            val remoteReady = !isRemoteAudioNeeded() || remoteAudioQueue.size >= 2
            if (!localReady || !remoteReady) {
                return null
            }

            // When local audio is not wanted the first sample is null, so merge returns the joined
            // remote pair unchanged.
            val firstAudioSamples = if (isLocalAudioNeeded()) dequeueAudioSamples(true) else null
            val secondAudioSamples = dequeueAudioSamples(false)

            return merge(firstAudioSamples, secondAudioSamples)
        }
    }

    /**
     * Each read returns a new sink; frames are dropped unless the type wants remote video, and
     * both video sinks feed the same encoder.
     */
    val remoteVideoSink: VideoSink
        get() = object : VideoSink {
            override fun onFrame(videoFrame: VideoFrame) {
                if (!isRemoteVideoNeeded()) return
                videoEncoder?.onFrame(videoFrame)
            }
        }

    val localVideoSink: VideoSink
        get() = object : VideoSink {
            override fun onFrame(videoFrame: VideoFrame) {
                if (!isLocalVideoNeeded()) return
                videoEncoder?.onFrame(videoFrame)
            }
        }

    /**
     * Local samples are ignored for remote-only types, so the local queue stays empty and never
     * holds back remote audio.
     */
    val localAudioSamplesReadyCallback: SamplesReadyCallback
        get() = object : SamplesReadyCallback {
            override fun onWebRtcAudioRecordSamplesReady(audioSamples: JavaAudioDeviceModule.AudioSamples) {
                if (!isLocalAudioNeeded()) return
                val mixedAudioSamples = audioSampleQueue.enqueueAudioPacket(true, audioSamples) ?: return
                audioEncoder?.onWebRtcAudioRecordSamplesReady(mixedAudioSamples)
            }
        }

    val remoteAudioSamplesReadyCallback: SamplesReadyCallback
        get() = object : SamplesReadyCallback {
            override fun onWebRtcAudioRecordSamplesReady(audioSamples: JavaAudioDeviceModule.AudioSamples) {
                // Remote samples are always queued because every type records remote audio.
                val mixedAudioSamples = audioSampleQueue.enqueueAudioPacket(false, audioSamples) ?: return
                audioEncoder?.onWebRtcAudioRecordSamplesReady(mixedAudioSamples)
            }
        }
}
