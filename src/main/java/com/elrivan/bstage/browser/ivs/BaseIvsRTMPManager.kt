/*
 * Manages one Amazon IVS broadcast session together with its camera image source and microphone
 * audio source, and leaves the camera engine and preview to subclasses through the abstract hooks.
 * connect stores the rtmps URL and key, then after a delay on the main thread calls
 * startBroadcast. startBroadcast rebuilds the session from aspectMode and the video size, then
 * attaches or detaches the image and audio sources. State changes reach externalListener on the
 * main thread, and stats reach it directly. setMuted and setAspectMode adjust the live session,
 * while the detach methods and release clear the held sources, preview view and recorder.
 */
package com.elrivan.bstage.browser.ivs

import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.ViewManager
import androidx.fragment.app.FragmentActivity
import app.audio.AudioGainRunnable
import app.circle.askhandlers.DispatchRunnable
import app.circle.callback.LiveHostCallback
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.SurfaceSource
import com.amazonaws.ivs.broadcast.TransmissionStats
import com.elrivan.bstage.browser.ivs.rtmp.AudioRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recorder.RecorderTask

abstract class BaseIvsRTMPManager(val activity: FragmentActivity) {

    var streamUrl = ""
    var streamKey = ""
    /**
     * Renames the generated setter so it does not clash on the JVM with the setAspectMode function
     * below, which also pushes the mode to the live mixer slot.
     */
    @set:JvmName("setAspectModeValue")
    var aspectMode = BroadcastConfiguration.AspectMode.FILL
    /**
     * Portrait 720 x 1280 by default; startBroadcast uses it for the session video size,
     * attachImageSource for the image source size, and the subclass for its render surface size.
     */
    var videoWidth = 720
    var videoHeight = 1280

    /**
     * Replaced on every startBroadcast call, which releases the previous session first.
     */
    var broadcastSession: BroadcastSession? = null
    private var imageSource: SurfaceSource? = null
    /**
     * Kept so detachAudioSource can detach the audio device; setMuted treats null as "no audio
     * attached" and attaches one.
     */
    private var audioDescriptor: Device.Descriptor? = null
    private var previewView: ImagePreviewView? = null

    var running = false
    /**
     * Renamed for the same JVM setter clash, here with the setMuted function.
     */
    @set:JvmName("setMutedValue")
    var muted = false
    var imageSourceEnabled = false

    var streamStateListener: LiveHostCallback?=null
    var externalListener: BroadcastSession.Listener? = null

    /**
     * Reset to false by connect.
     */
    var reconnecting = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var audioRecorder: AudioRecorder? = null

    private val broadcastListener = object : BroadcastSession.Listener() {
        override fun onStateChanged(state: BroadcastSession.State) {
            // Forward the new state to the external listener on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                notifyStateChanged(this@BaseIvsRTMPManager, state)
            }
        }

        // Errors are not forwarded; externalListener sees state changes and the stats (its health).
        override fun onError(exception: BroadcastException) {}

        // Stats are forwarded directly, without the Dispatchers.Main hop used for state changes.
        override fun onTransmissionStatsChanged(stats: TransmissionStats) {
            externalListener?.onTransmissionStatsChanged(stats)
        }
    }


    abstract fun initEngine(token:String)

    abstract fun getSavedEffect(): String?

    abstract fun setEffect(saved: String?)

    abstract fun releaseEngine()
    abstract fun setMirrored(newValue: Boolean)

    abstract fun switchCamera()

    abstract fun isFrontCamera():Boolean

    abstract fun attachSurface(imageSource: SurfaceSource, imageSurface: Surface)

    abstract fun setPreviewView(view: ImagePreviewView)

    /* -------------------------
     *  PREVIEW
     * ------------------------- */


    fun attachImageSource() {
        // The old image source is cleared first, so if there is no session and the method returns
        // below, no source is left attached.
        detachImageSource()

        // === CASE IMAGE CAMERA (FENRIRO FILTER) ===
        val newImageSource =
            broadcastSession?.createImageInputSource() ?: return

        imageSource = newImageSource
        newImageSource.descriptor

        // The old preview view is removed from its parent before the new source's view replaces
        // it; removal errors are ignored.
        previewView?.let { old ->
            try {
                (old.parent as? ViewManager)?.removeView(old)
            } catch (_: Exception) {}
        }

        previewView = newImageSource.getPreviewView()

        // Matches the video size that startBroadcast gives the session.
        newImageSource.setSize(videoWidth, videoHeight)

        // The preview goes to the subclass only after the session has finished its pending device
        // changes.
        broadcastSession?.awaitDeviceChanges {
            previewView?.let { setPreviewView(it) }
        }

        // The engine is released before attachSurface so the subclass starts its renderer fresh on
        // the new input surface; nothing is attached when the surface is null.
        releaseEngine()
        newImageSource.inputSurface?.let { attachSurface(newImageSource, it) }
    }

    /* -------------------------
     *  AUDIO
     * ------------------------- */
    private fun attachAudioSource() {
        detachAudioSource()

        // Requests mono 16-bit samples at 44.1 kHz from the session.
        val sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_44100
        val channels = 1
        val format= AudioDevice.Format.INT16

        if (broadcastSession ==null) return
        val source = broadcastSession!!.createAudioInputSource(
            channels,
            sampleRate,
            format
        )

        // With a null source, no recorder is created and audioDescriptor stays null, so the next
        // setMuted call tries to attach again.
        if (source ==null) return
        // A new recorder is created on each attach; detachAudioSource above has already stopped
        // the previous recorder's thread.
        val recorder = AudioRecorder(activity)
        audioRecorder = recorder
        // Takes the recorder lock, the same one detachAudioSource uses, so the device hand-off and
        // a detach cannot interleave.
        synchronized(recorder) {
            // Start feeding the IVS audio device only once per recorder
            if (!recorder.isAwake) {
                recorder.isAwake = true
                recorder.timestamp = 0.0
                recorder.ivsDevice = source
                recorder.handler.post(RecorderTask(recorder, 0))
            }
        }
        audioDescriptor = source.descriptor
        // The initial gain follows muted as it stood before any setMuted call that triggered this
        // attach, because setMuted updates the flag only afterwards.
        source.setGain(if (muted) 0f else 1f)
    }

    /* -------------------------
     *  START BROADCAST
     * ------------------------- */
    fun startBroadcast(onReady: () -> Any?) {
        // The old session is released before a new one is built, so each call starts from an empty
        // session.
        broadcastSession?.release()

        val config = BroadcastConfiguration()
        config.autoReconnect.setEnabled(false)

        // A single mixer slot carrying the current aspectMode; setAspectMode later edits slot 0 of
        // this array.
        val mixerSlot = BroadcastConfiguration.Mixer.Slot.with { slot ->
            slot.setAspect(aspectMode)
            slot
        }
        config.mixer.slots = arrayOf(mixerSlot)

        config.video.setSize(BroadcastConfiguration.Vec2(
            videoWidth.toFloat(),
            videoHeight.toFloat()
        ))

        broadcastSession = BroadcastSession(
            activity,
            broadcastListener,
            config,
            null
        )

        // Sources are attached only when the session reports ready, and only after onReady has
        // run; from connect, onReady starts streaming.
        if (broadcastSession?.isReady() == true) {
            onReady()

            if (!imageSourceEnabled) {
                attachImageSource()
            } else {
                detachImageSource()
            }

            // When muted, no audio is attached here; a later setMuted call attaches it.
            if (!muted) {
                attachAudioSource()
            } else {
                detachAudioSource()
            }
            // The new session's preview view goes to streamStateListener (DispatchRunnable kind 8).
            mainHandler.post(DispatchRunnable(this, 8))
        }
    }

    /* -------------------------
     *  RELEASE
     * ------------------------- */
    fun detachImageSource() {
        // Touches the session only when a source is held, but always calls releaseEngine.
        imageSource?.let {
            broadcastSession?.detachDevice(it)
            imageSource = null
        }
        releaseEngine()

    }

    fun detachAudioSource() {
        audioDescriptor?.let {
            broadcastSession?.detachDevice(it)
            audioDescriptor = null
        }

        // Under the recorder lock, stops the recorder's IVS device feed and quits its handler
        // thread with quitSafely, which lets already-due work finish first.
        audioRecorder?.let {
            synchronized(it) {
                it.detachIvsDevice()
                it.handlerThread.quitSafely()
            }
            audioRecorder = null
        }
    }

    fun connect(
        url: String,
        key: String,
        callback: (success: Boolean?) -> Any?
    ) {
        val wsUrl = if (!url.startsWith("rtmps://")) "rtmps://$url" else url

        // The running session is stopped at once; startBroadcast releases it later.
        broadcastSession?.stop()
        reconnecting = false
        streamUrl = wsUrl
        streamKey = key

        // Recreate the session and start streaming after a short delay
        val connectTask: () -> Unit = {
            startBroadcast {
                broadcastSession?.start(streamUrl, streamKey)
            }
            callback(broadcastSession?.isReady)
        }
        // Runs on the main looper 1000 ms later; the callback receives the new session's
        // readiness.
        mainHandler.postDelayed(connectTask, 1000)
    }




    /* -------------------------
     *  MUTE
     * ------------------------- */
    fun setMuted(value: Boolean) {
        // Attaches audio when none is attached or the recorder is not awake, even when muting, so
        // that a gain has a device to act on. Attach errors are swallowed, and muted is still
        // updated.
        try {
            // If audioDescriptor is null or audioRecorder is not running, attach audio source
            if (audioDescriptor == null) {
                attachAudioSource()
            } else if (audioRecorder == null || !audioRecorder!!.isAwake) {
                attachAudioSource()
            }
        } catch (_: Exception) {}
        // Gain 0 mutes and 1 restores; AudioGainRunnable is run once the session's pending device
        // changes complete, and is skipped when there is no session.
        val gain = if (value) 0f else 1f
        broadcastSession?.let { session ->
            session.awaitDeviceChanges(AudioGainRunnable(session, gain, this))
        }
        muted = value
    }

    fun setAspectMode(mode: BroadcastConfiguration.AspectMode) {
        aspectMode = mode
        // aspectMode is already stored, so the next startBroadcast uses it even when there is no
        // live slot; errors from the live update are ignored.
        try {
            val slot = broadcastSession?.mixer?.slots?.getOrNull(0)
            slot?.let {
                it.aspect = mode
                broadcastSession?.awaitDeviceChanges {
                    previewView?.let { view -> setPreviewView(view) }
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Removes the preview view from its parent, then releases the engine and both sources; the
     * broadcast session itself is not released.
     */
    fun release() {
        previewView?.let {
            try {
                (it.parent as? ViewManager)?.removeView(it)
            } catch (_: Exception) {}
        }

        releaseEngine()
        detachImageSource()
        detachAudioSource()
    }
}
