package com.elrivan.bstage.browser.ivs.rtmp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import com.amazonaws.ivs.broadcast.AudioDevice
import recorder.RecorderTask
import java.nio.ByteBuffer

/**
 * Microphone capture for an IVS custom audio source: 44.1 kHz mono 16-bit PCM read on its own
 * thread (RecorderTask) and appended to ivsDevice while isAwake. timestamp is the presentation
 * time (us) of the next buffer. No AudioRecord is made without the record permission.
 */
class AudioRecorder(context: Context) {

    val handlerThread = HandlerThread("AudioRecorder").apply { start() }
    val handler = Handler(handlerThread.looper)

    @Volatile
    var isAwake = false
    var timestamp = 0.0
    var ivsDevice: AudioDevice? = null

    private val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(2048)
    private val buffer = ByteBuffer.allocateDirect(bufferSize)

    @JvmField
    @SuppressLint("MissingPermission")
    var audioRecord: AudioRecord? =
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        } else null

    /** Reads one buffer, hands it to the device and queues the next read while awake. */
    fun readAudio() {
        val record = audioRecord ?: return
        buffer.clear()
        val read = record.read(buffer, bufferSize)
        synchronized(this) {
            if (!isAwake) return
            if (read > 0) {
                ivsDevice?.appendBuffer(buffer, read.toLong(), timestamp.toLong())
                // Two bytes a sample, one channel.
                timestamp += read / 2 * 1_000_000.0 / SAMPLE_RATE
            }
            handler.post(RecorderTask(this, 1))
        }
    }

    /** Stops feeding the device and releases the microphone. */
    fun detachIvsDevice() {
        isAwake = false
        ivsDevice = null
        audioRecord?.run {
            if (recordingState == AudioRecord.RECORDSTATE_RECORDING) stop()
            release()
        }
        audioRecord = null
    }

    private companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
