/*
 * Wraps a WebRTC PeerConnection for a single call. It builds the connection with a camera capturer
 * and proxy sinks, routes local and remote video to SendbirdVideoView renderers, and can feed
 * audio and video to a Recorder. Remote descriptions and ICE candidates wait in signalingQueue
 * until ICE servers are configured (when they are required). They are then posted to a
 * single-thread stateExecutor, where the current PeerConnectionState acts on them. ICE and close
 * events from the connection use the same executor, so state work runs one task at a time. Views
 * and recorders are swapped by retargeting proxy sinks, so the connection never has to be rebuilt.
 */
package com.sendbird.webrtc.internal.pc

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import com.sendbird.live.SendbirdLive
import com.sendbird.live.VideoFrameListener
import com.sendbird.live.internal.util.runOnThreadOption
import com.sendbird.webrtc.AudioDevice
import com.sendbird.webrtc.CallOptions
import com.sendbird.webrtc.RecordingOptions
import com.sendbird.webrtc.RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
import com.sendbird.webrtc.Resolution
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.SendbirdVideoView
import com.sendbird.webrtc.VideoDevice
import com.sendbird.webrtc.handler.CaptureVideoViewHandler
import com.sendbird.webrtc.handler.CompletionHandler
import com.sendbird.webrtc.internal.model.TransportPolicy
import com.sendbird.webrtc.internal.pc.Direction.RECV_ONLY
import com.sendbird.webrtc.internal.pc.Direction.SEND_ONLY
import com.sendbird.webrtc.internal.pc.Direction.SEND_RECV
import com.sendbird.webrtc.internal.pc.state.PeerConnectionClosedState
import com.sendbird.webrtc.internal.pc.state.PeerConnectionIdleState
import com.sendbird.webrtc.internal.pc.state.PeerConnectionState
import com.sendbird.webrtc.internal.util.isVideoCallRequired
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection.IceServer
import org.webrtc.RtpParameters
import org.webrtc.RtpParameters.DegradationPreference.BALANCED
import org.webrtc.RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SessionDescription
import org.webrtc.Size
import org.webrtc.StatsReport
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule.AudioSamples
import org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback

/**
 * Kotlin runs property initializers and init blocks in the order they appear in the class body.
 * Moving cameraManager below peerConnection, or the init block above it, would make them read
 * properties that are still null.
 */
internal class PeerConnectionClient(
    private val context: Context,
    private val isVideoCall: Boolean,
    private val isInitiator: Boolean,
    internal var status: PeerConnectionClientStatus,
    internal var peerConnectionId: String? = null,
    sharedEglBase: EglBase? = null,
    private val isIceServerRequired: Boolean = true,
    @get:JvmSynthetic internal val useIceRestart: Boolean = true,
    @get:JvmSynthetic internal val audioDirection: Direction = SEND_RECV,
    @get:JvmSynthetic internal val videoDirection: Direction = SEND_RECV,
    @get:JvmSynthetic internal val degradationPreference: RtpParameters.DegradationPreference? = null,
    @get:JvmSynthetic internal val resolution: Resolution? = null,
    @get:JvmSynthetic internal val fps: Int? = null
) {

    /**
     * These are the views the user sees as local and remote. When feeds are swapped, the proxy
     * sinks may draw into the other one.
     */
    internal var localVideoView: SendbirdVideoView? = null
    internal var remoteVideoView: SendbirdVideoView? = null
    /**
     * When true, the local stream is drawn in remoteVideoView and the remote stream in
     * localVideoView. setSwappedFeeds and close are the only places that write it.
     */
    private var isSwappedFeeds: Boolean = false

    /**
     * This receives local descriptions, ICE candidates, errors and video-setting changes forwarded
     * by PeerConnectionEventsImpl. When it is null, those events are dropped.
     */
    internal var peerConnectionClientEvent: PeerConnectionClientEvent? = null

    /**
     * This stays null until startAudioManager runs and becomes null again after stopAudioManager.
     * The audio-device getters return null or an empty set while it is null.
     */
    private var audioManager: AppRTCAudioManager? = null

    /**
     * With a shared EglBase, a new EglBase is created on that one's context, so renderers can
     * share GL resources. Without one, a standalone context is created.
     */
    internal val eglBase: EglBase = sharedEglBase?.let {
        EglBase.create(sharedEglBase.eglBaseContext)
    } ?: run {
        EglBase.create()
    }

    /**
     * Holds signaling tasks that arrive before setConfiguration supplies ICE servers. The queue is
     * used only when isIceServerRequired is true, and it is drained exactly once.
     */
    private val signalingQueue: MutableList<Runnable> = ArrayList()
    private var isIceServerSet = false

    /**
     * Only changeState assigns this. Code elsewhere reads it from the stateExecutor thread.
     */
    internal var currentState: PeerConnectionState =
        PeerConnectionIdleState()
        private set

    /**
     * Using a single thread serializes every state-machine call, so offers, remote descriptions,
     * candidates and ICE events are handled in the order they were posted.
     */
    private val stateExecutor: ExecutorService =
        Executors.newSingleThreadExecutor()

    internal val peerConnectionEventsImpl = PeerConnectionEventsImpl()

    /**
     * The remote stream enters the views through this sink. Its whRatio is also read by
     * startRecording when sizing the recording.
     */
    internal val remoteProxyVideoSink = ProxyVideoSink(isRemote = true)
    private val localProxyVideoSink = ProxyVideoSink(isRemote = false)
    /**
     * The listener is attached to the sink for the direction this client sends or receives. With
     * SEND_RECV it is stored but attached to neither sink.
     */
    internal var resolutionReceiver: ((Resolution) -> Unit)? = null
        set(value) {
            when (videoDirection) {
                RECV_ONLY -> remoteProxyVideoSink.resolutionListener = value
                SEND_ONLY -> localProxyVideoSink.resolutionListener = value
                else -> {}
            }
            field = value
        }

    /**
     * The recording proxies are handed to the connection next to the display proxies, so recording
     * keeps working while views are detached or swapped.
     */
    private val remoteVideoRecordingProxy = ProxyVideoSink(isRemote = true)
    private val localVideoRecordingProxy = ProxyVideoSink(isRemote = false)
    private val remoteAudioRecordingProxy =
        ProxyAudioSamplesReadyCallback(isRemote = true)
    private val localAudioRecordingProxy =
        ProxyAudioSamplesReadyCallback(isRemote = false)

    /**
     * A new PeerConnectionParameters is built on each read. Only isVideoCall, audioDirection and
     * videoDirection depend on the client; every other argument is fixed.
     */
    private val peerConnectionParameters: PeerConnectionParameters
        get() = PeerConnectionParameters(
            isVideoCall,
            0,
            "VP8",
            true,
            false,
            0,
            "OPUS",
            false,
            false,
            false,
            false,
            false,
            false,
            audioDirection,
            videoDirection
        )

    /**
     * This reads the device's full display size in pixels from system resources, in the current
     * orientation. startScreenShare uses it as the capture size.
     */
    private val windowSize: Size
        get() {
            val screenSize = Resources.getSystem().displayMetrics
            return Size(screenSize.widthPixels, screenSize.heightPixels)
        }

    /**
     * A view is mirrored only when asked for and the active camera is known to face front. A null
     * answer from isFrontCamera counts as not mirrored.
     */
    private fun setMirror(videoView: SendbirdVideoView?, tryToMirror: Boolean) {
        videoView?.setMirror(tryToMirror && cameraManager.isFrontCamera() == true)
    }

    /**
     * When feeds are not swapped, the local view may be mirrored and the remote view never is.
     * Swapping flips both the mirroring and which view each proxy sink draws into.
     */
    private fun setSwappedFeeds(isSwappedFeeds: Boolean) {
        this.isSwappedFeeds = isSwappedFeeds
        localVideoView?.let { setMirror(it, !isSwappedFeeds) }
        remoteVideoView?.let { setMirror(it, isSwappedFeeds) }
        localProxyVideoSink.setTarget(if (isSwappedFeeds) remoteVideoView else localVideoView)
        remoteProxyVideoSink.setTarget(if (isSwappedFeeds) localVideoView else remoteVideoView)
    }

    internal val cameraManager = CameraManager(context)

    @JvmSynthetic
    internal fun isInitiator(): Boolean = isInitiator

    /**
     * No capturer is created for audio-only calls or when video is receive-only. In those cases
     * the connection gets a null capturer.
     */
    val peerConnection: PeerConnection = run {
        val videoCapturer = if (isVideoCall && videoDirection != RECV_ONLY) {
            cameraManager.createVideoCapturer(context, true)
        } else null

        // Each stream goes to two sinks: the display proxy and the recording proxy. Frames
        // therefore reach both, regardless of which targets are set.
        PeerConnection(
            isInitiator,
            context,
            eglBase,
            peerConnectionParameters,
            listOf(localProxyVideoSink, localVideoRecordingProxy),
            listOf(remoteProxyVideoSink, remoteVideoRecordingProxy),
            localAudioRecordingProxy,
            remoteAudioRecordingProxy,
            videoCapturer,
            peerConnectionEventsImpl,
            degradationPreference,
            resolution,
            fps
        )
    }

    init {
        // When the camera disconnects, video is turned off (not as an initial value) and capture
        // stops. resumeVideoCapturer or a new capturer is needed to restart it.
        cameraManager.setCameraDisconnectedListener {
            peerConnection.setVideoEnabled(false, cameraManager.cameraState, false)
            peerConnection.stopVideoCapturer()
        }
        // This connects the proxy sinks to the views in the normal, unswapped layout. Both views
        // are still null here, so the sinks start with no target.
        setSwappedFeeds(false)
    }

    companion object {
        /**
         * Posting a candidate to stateExecutor keeps it ordered behind any earlier description or
         * state task.
         */
        private fun queueAddRemoteIceCandidate(
            client: PeerConnectionClient,
            candidate: IceCandidate
        ) {
            client.stateExecutor.execute(IceCandidateTask(client, candidate))
        }

        private fun queueRemoveRemoteIceCandidates(
            client: PeerConnectionClient,
            candidates: Array<IceCandidate>
        ) {
            client.stateExecutor.execute(IceCandidatesTask(client, candidates))
        }

        private fun queueRemoteDescription(
            client: PeerConnectionClient,
            sessionDescription: SessionDescription
        ) {
            client.stateExecutor.execute(SessionDescriptionTask(client, sessionDescription))
        }

        private fun addRemoteIceCandidateOnPeer(
            client: PeerConnectionClient,
            candidate: IceCandidate
        ) {
            client.peerConnection.addRemoteIceCandidate(candidate)
        }

        private fun removeRemoteIceCandidatesOnPeer(
            client: PeerConnectionClient,
            candidates: Array<IceCandidate>
        ) {
            client.peerConnection.removeRemoteIceCandidates(candidates)
        }

        /**
         * Offers and answers are sent to different handlers on the current state. Any type other
         * than OFFER is treated as an answer.
         */
        private fun applyRemoteDescription(
            client: PeerConnectionClient,
            sessionDescription: SessionDescription
        ) {
            if (sessionDescription.type == SessionDescription.Type.OFFER) {
                client.currentState.setOffer(client, sessionDescription)
            } else {
                client.currentState.setAnswer(client, sessionDescription)
            }
        }

        private fun createOfferOnState(client: PeerConnectionClient) {
            client.currentState.createOffer(client)
        }

        private fun closeOnState(client: PeerConnectionClient) {
            client.currentState.close(client)
        }

        /**
         * A null callback turns remote samples into a no-op rather than an error.
         */
        private fun dispatchRemoteSamplesReady(
            remoteAudio: SamplesReadyCallback?,
            audioSamples: AudioSamples?
        ) {
            remoteAudio?.onWebRtcAudioRecordSamplesReady(audioSamples)
        }
    }

    /**
     * The task is only queued or run here. Running it posts an IceCandidatesTask to stateExecutor,
     * so removal happens there either way.
     */
    @JvmSynthetic
    internal fun removeRemoteIceCandidates(iceCandidates: Array<IceCandidate>) {
        val task = ClientActionTask(
            this,
            ClientAction.REMOVE_REMOTE_ICE_CANDIDATES,
            iceCandidates
        )
        // This uses a non-short-circuit `and`. It queues only while servers are required and not
        // yet set; otherwise the task runs on the caller's thread.
        if (isIceServerRequired and isIceServerSet.not()) {
            signalingQueue.add(task)
        } else {
            task.run()
        }
    }

    /**
     * Works the same way as removeRemoteIceCandidates. A queued candidate reaches the executor
     * only after setConfiguration drains the queue.
     */
    @JvmSynthetic
    internal fun addRemoteIceCandidate(candidate: IceCandidate) {
        val task = ClientActionTask(
            this,
            ClientAction.ADD_REMOTE_ICE_CANDIDATE,
            candidate
        )
        if (isIceServerRequired and isIceServerSet.not()) {
            signalingQueue.add(task)
        } else {
            task.run()
        }
    }

    @JvmSynthetic
    internal fun enqueueExternalVideoFrame(frame: VideoFrame) {
        peerConnection.enqueueExternalVideoFrame(frame)
    }

    @JvmSynthetic
    internal fun setVideoFrameListener(videoFrameListener: VideoFrameListener?) {
        peerConnection.setVideoFrameListener(videoFrameListener)
    }

    /**
     * The result comes back asynchronously through handler. With no view, or when no frame arrives
     * within 1000 ms, onCaptured receives a null bitmap.
     */
    fun captureVideoView(isLocal: Boolean, handler: CaptureVideoViewHandler?) {
        val view = if (isLocal) localVideoView else remoteVideoView
        if (view == null) {
            val captureCallback = NoViewCaptureCallback(handler)
            runOnThreadOption(
                SendbirdLive,
                captureCallback
            )
            return
        }

        // The timer sits in a shared reference so the frame listener can cancel it and clear it
        // when a frame arrives first.
        val timer = Ref.ObjectRef<Timer?>().apply { element = Timer() }
        val frameListener = CallbackDispatcher(timer, handler)
        // A scale of 1f asks the renderer for a full-size bitmap of the next rendered frame.
        view.addFrameListener(frameListener, 1f)
        timer.element?.schedule(
            CaptureVideoViewTimeout(view, frameListener, handler),
            1_000
        )
    }

    @JvmSynthetic
    internal fun setUseExternalVideoFrame(useExternalVideoFrame: Boolean) {
        peerConnection.setUseExternalVideoFrame(useExternalVideoFrame)
    }

    fun setCustomVideoCapturer(videoCapturer: VideoCapturer?) {
        peerConnection.setVideoCapturer(videoCapturer)
    }

    /**
     * The sinks are detached before the views are released, so frames cannot reach a released
     * renderer. The state-machine close is posted to stateExecutor and runs after any tasks
     * already queued.
     */
    fun close() {
        status = PeerConnectionClientStatus.INACTIVE
        isSwappedFeeds = false
        localProxyVideoSink.setTarget(null)
        remoteProxyVideoSink.setTarget(null)

        localVideoView?.release()
        localVideoView = null
        remoteVideoView?.release()
        remoteVideoView = null

        stateExecutor.execute(ClientActionTask(this, ClientAction.CLOSE))
    }

    @JvmSynthetic
    internal fun isClosed(): Boolean = currentState is PeerConnectionClosedState

    /**
     * The servers are applied first, then the queued tasks run in order on this thread. Each of
     * them posts its work to stateExecutor. Later calls only update the configuration.
     */
    @JvmSynthetic
    internal fun setConfiguration(
        iceServers: List<IceServer>,
        transportPolicy: TransportPolicy
    ) {
        peerConnection.setConfiguration(iceServers, transportPolicy)
        if (isIceServerRequired and isIceServerSet.not()) {
            signalingQueue.forEach(Runnable::run)
            signalingQueue.clear()
            isIceServerSet = true
        }
    }

    /**
     * Moving to a state with the same stateName does nothing, so onDestroy and onCreate run only
     * on a real change. Synchronization keeps a transition's teardown and setup from interleaving
     * with another one.
     */
    @JvmSynthetic
    @Synchronized
    internal fun changeState(nextState: PeerConnectionState) {
        if (currentState.stateName != nextState.stateName) {
            currentState.onDestroy(this)
            currentState = nextState
            nextState.onCreate(this)
        }
    }

    @JvmSynthetic
    internal fun createOffer() {
        stateExecutor.execute(ClientActionTask(this, ClientAction.CREATE_OFFER))
    }

    /**
     * Unlike candidates, the description goes to the head of the queue. It is therefore applied
     * before candidates queued earlier, which the connection needs before it can accept them.
     */
    @JvmSynthetic
    internal fun setRemoteDescription(sdp: SessionDescription) {
        val task = ClientActionTask(this, ClientAction.SET_REMOTE_DESCRIPTION, sdp)
        if (isIceServerRequired and isIceServerSet.not()) {
            signalingQueue.add(0, task)
        } else {
            task.run()
        }
    }

    /**
     * The remote sink stops forwarding frames while on hold but keeps updating whRatio.
     */
    @JvmSynthetic
    internal fun hold() {
        peerConnection.hold()
        if (isVideoCall) remoteProxyVideoSink.hold()
    }

    /**
     * For video calls, remote forwarding resumes and a new camera capturer is built for the
     * current device. This replaces whatever capturer was active, including a screen capturer.
     */
    @JvmSynthetic
    internal fun unhold(isAudioEnabled: Boolean, isVideoEnabled: Boolean) {
        peerConnection.unhold(isAudioEnabled, isVideoEnabled)
        if (isVideoCall) {
            remoteProxyVideoSink.unhold()
            resumeVideoCapturer()
        }
    }

    /**
     * This replaces the recording proxy's target. It therefore conflicts with
     * setRecorderEventListeners and stopRecording, and the last call wins.
     */
    @JvmSynthetic
    internal fun setRemoteSamplesReadyCallback(callback: SamplesReadyCallback?) {
        remoteAudioRecordingProxy.setTarget(RemoteSamplesReadyCallback(callback))
    }

    val currentVideoDevice: VideoDevice
        get() = cameraManager.getCurrentVideoDevice()

    fun getCurrentAudioDevice(): AudioDevice? = audioManager?.getSelectedAudioDevice()

    fun getAvailableAudioDevices(): Set<AudioDevice> {
        return audioManager?.getAudioDevices() ?: emptySet()
    }

    fun getAvailableVideoDevices(): List<VideoDevice> {
        return cameraManager.videoDevices
    }

    @JvmSynthetic
    internal fun isAudioTrackEnabled(): Boolean = peerConnection.isAudioTrackEnabled()

    @JvmSynthetic
    internal fun isVideoTrackEnabled(): Boolean = peerConnection.isVideoTrackEnabled()

    fun resumeVideoCapturer() {
        peerConnection.setVideoCapturer(
            /* videoCapturer = */ cameraManager.createVideoCapturerWithCurrentDevice(context)
        )
        peerConnection.startVideoCapturer()
    }

    /**
     * A null value changes nothing. Video is set with isInitialValue true, and the camera switches
     * only when its facing is known and differs from the requested one.
     */
    fun setCallOptions(callOptions: CallOptions?) {
        if (callOptions != null) {
            peerConnection.adaptVideoOutput(
                callOptions.videoWidth, callOptions.videoHeight, callOptions.videoFps
            )
            setLocalVideoView(callOptions.localVideoView)
            setRemoteVideoView(callOptions.remoteVideoView)
            setVideoEnabled(callOptions.videoEnabled, true)
            setAudioEnabled(callOptions.audioEnabled)
            if (cameraManager.isFrontCamera() != null &&
                cameraManager.isFrontCamera() != callOptions.frontCamera
            ) {
                cameraManager.switchCamera(null)
            }
        }
    }

    /**
     * The default device becomes earpiece only when earpiece is requested; otherwise it is
     * speakerphone. The result is the manager's selection result, or false if no audio manager has
     * been started.
     */
    fun selectAudioDevice(audioDevice: AudioDevice?): Boolean {
        return audioManager?.run {
            if (audioDevice == AudioDevice.EARPIECE) {
                setDefaultAudioDeviceWithoutUpdate(AudioDevice.EARPIECE)
            } else {
                setDefaultAudioDeviceWithoutUpdate(AudioDevice.SPEAKERPHONE)
            }

            selectAudioDevice(audioDevice)
        } ?: false
    }

    fun setAudioEnabled(isEnabled: Boolean): Boolean {
        return peerConnection.setAudioEnabled(isEnabled)
    }

    /**
     * Three cases. Null detaches and releases the current view. A view already used as remote
     * moves to the local role and the remote sink is detached. Any other view is released,
     * initialized on this client's EGL context and replaces the old local view.
     */
    fun setLocalVideoView(videoView: SendbirdVideoView?) {
        if (videoView == null) {
            localProxyVideoSink.setTarget(null)
            localVideoView?.release()
            localVideoView = null
            return
        } else if (videoView == remoteVideoView) {
            remoteVideoView?.release()
            remoteVideoView = null

            localVideoView?.release()
            localVideoView = videoView

            remoteProxyVideoSink.setTarget(null)
        } else {
            localProxyVideoSink.setTarget(null)
            videoView.release()

            localVideoView?.release()
            localVideoView = videoView
            localVideoView?.init(eglBase.eglBaseContext, null)
        }
        // Mirroring is set again because a new view does not carry over the previous one's mirror
        // setting.
        setMirror(localVideoView, true)
        localProxyVideoSink.setTarget(localVideoView)

        // If video is already on, the capturer is started so the new view gets frames without
        // another call.
        if (peerConnection.isVideoEnabled()) {
            peerConnection.startVideoCapturer()
        }
    }

    /**
     * Mirrors setLocalVideoView, with the local and remote roles reversed. It never starts the
     * capturer, and remote video is never mirrored.
     */
    fun setRemoteVideoView(videoView: SendbirdVideoView?) {
        if (videoView == null) {
            remoteProxyVideoSink.setTarget(null)
            remoteVideoView?.release()
            remoteVideoView = null
        } else if (videoView == localVideoView) {
            localVideoView?.release()
            localVideoView = null

            remoteVideoView?.release()
            remoteVideoView = videoView

            localProxyVideoSink.setTarget(null)
        } else {
            remoteProxyVideoSink.setTarget(null)
            videoView.release()

            remoteVideoView?.release()
            remoteVideoView = videoView
            remoteVideoView?.init(eglBase.eglBaseContext, null)
        }
        setMirror(remoteVideoView, false)
        remoteProxyVideoSink.setTarget(remoteVideoView)
    }

    /**
     * The camera's current state is passed so the connection can decide how to apply the change
     * based on whether the camera is usable.
     */
    fun setVideoEnabled(isEnabled: Boolean, isInitialValue: Boolean): Boolean {
        return peerConnection.setVideoEnabled(
            isEnabled, cameraManager.cameraState, isInitialValue)
    }

    fun setVideoResolution(resolution: Resolution) {
        peerConnection.adaptVideoOutput(resolution.width, resolution.height)
    }

    /**
     * The manager is created and started only once. Later calls are ignored until stopAudioManager
     * clears it, and the isVideoCall argument applies only to the first creation.
     */
    fun startAudioManager(
        isVideoCall: Boolean, audioManagerEvents: (AudioDevice?, Set<AudioDevice>) -> Unit
    ) {
        if (audioManager == null) {
            audioManager = AppRTCAudioManager.create(context, isVideoCall)
            audioManager?.start(audioManagerEvents)
        }
    }

    /**
     * This points all four recording proxies at the recorder, so frames and samples start flowing
     * to it right away, even before its encoders exist.
     */
    fun setRecorderEventListeners(recorder: Recorder) {
        localAudioRecordingProxy.setTarget(recorder.localAudioSamplesReadyCallback)
        localVideoRecordingProxy.setTarget(recorder.localVideoSink)
        remoteAudioRecordingProxy.setTarget(recorder.remoteAudioSamplesReadyCallback)
        remoteVideoRecordingProxy.setTarget(recorder.remoteVideoSink)
    }

    /**
     * The recording size starts at DEFAULT_RESOLUTION. For video recordings, the long side is
     * rescaled from the last frame's ratio. The local sink is used for
     * LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO and the remote sink otherwise.
     */
    @Throws(SendbirdException::class)
    fun startRecording(
        callId: String,
        recordingOptions: RecordingOptions,
        listener: ((String, RecordingOptions, String?, SendbirdException?) -> Unit)?
    ): Recorder {
        val recorder = Recorder(callId, recordingOptions).apply {
            setRecordingListener(listener)
        }
        setRecorderEventListeners(recorder)

        var width = DEFAULT_RESOLUTION.width
        var height = DEFAULT_RESOLUTION.height
        if (recordingOptions.recordingType.isVideoCallRequired()) {
            val proxyVideoSink = if (recordingOptions.recordingType ==
                LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO) {
                localProxyVideoSink
            } else {
                remoteProxyVideoSink
            }
            // If no frame has arrived yet (null) or the ratio is zero, the default size is kept.
            proxyVideoSink.whRatio?.let { ratio ->
                if (ratio != 0.0) {
                    // The longer side is rounded to a multiple of 10.
                    width = (max(
                        DEFAULT_RESOLUTION.height * ratio, DEFAULT_RESOLUTION.height / ratio
                    ) / 10).roundToInt() * 10

                    // The height stays at the default height and the width becomes the long side.
                    // For a ratio of 0.5, the long side is twice the default height; after the
                    // swap, the width is the default height and the height is twice it.
                    if (ratio < 1) {
                        val temp = width
                        width = height
                        height = temp
                    }
                }
            }
        }
        recorder.initEncoders(eglBase.eglBaseContext, width, height)

        return recorder
    }

    /**
     * Audio-only calls get an error through handler. Otherwise the capture size is set to the
     * display size, resolution is kept over frame rate, and the screen capturer replaces the
     * camera capturer.
     */
    fun startScreenShare(mediaProjectionPermissionResultData: Intent, handler: CompletionHandler?) {
        if (peerConnection.isVideoCall()) {
            val screenCapturer =
                ScreenCapturerAndroid(mediaProjectionPermissionResultData, ScreenCaptureCallback())
            windowSize.let {
                peerConnection.setResolution(Resolution(it.width, it.height))
                peerConnection.adaptVideoOutput(it.width, it.height)
            }
            peerConnection.setDegradationPreference(MAINTAIN_RESOLUTION)
            peerConnection.setVideoCapturer(screenCapturer)
            cameraManager.invalidateCapturer()
            handler?.onResult(null)
        } else {
            handler?.onResult(SendbirdException.getSendBirdException(1800620))
        }
    }

    fun startVideoSource() {
        peerConnection.startVideoCapturer()
    }

    fun stopAudioManager() {
        audioManager?.stop()
        audioManager = null
    }

    fun stopRecording() {
        localAudioRecordingProxy.setTarget(null)
        localVideoRecordingProxy.setTarget(null)

        remoteAudioRecordingProxy.setTarget(null)
        remoteVideoRecordingProxy.setTarget(null)
    }

    /**
     * This restores DEFAULT_RESOLUTION, the default output adaptation and BALANCED degradation,
     * then puts a new camera capturer in place of the screen capturer.
     */
    fun stopScreenShare() {
        peerConnection.setResolution(DEFAULT_RESOLUTION)
        peerConnection.adaptVideoOutput()
        peerConnection.setDegradationPreference(BALANCED)
        peerConnection.setVideoCapturer(cameraManager.createVideoCapturer(context, true))
    }

    /**
     * After the switch, mirroring is reapplied because the camera's facing may have changed.
     * Audio-only calls get an error through handler instead.
     */
    fun switchCamera(videoDevice: VideoDevice?, handler: CompletionHandler?) {
        if (peerConnection.isVideoCall()) {
            cameraManager.switchCamera(videoDevice) { exception ->
                setMirror(localVideoView, true)
                handler?.onResult(exception)
            }
        } else {
            handler?.onResult(SendbirdException.getSendBirdException(1800401))
        }
    }

    fun switchCamera(handler: CompletionHandler?) {
        if (peerConnection.isVideoCall()) {
            cameraManager.switchCamera  { exception ->
                setMirror(localVideoView, true)
                handler?.onResult(exception)
            }
        } else {
            handler?.onResult(SendbirdException.getSendBirdException(1800401))
        }
    }

    /**
     * Forwards frames to a replaceable target. The methods are synchronized because frames arrive
     * on WebRTC threads while targets and hold state change from other threads.
     */
    class ProxyVideoSink(private val isRemote: Boolean) : VideoSink {
        private var target: VideoSink? = null
        private var hold: Boolean = false
        private var isFirstFrameReceived = false
        internal var resolutionListener: ((Resolution) -> Unit)? = null
        internal var whRatio: Double? = null

        @Synchronized
        override fun onFrame(videoFrame: VideoFrame) {
            // The ratio is recorded even while on hold, so startRecording can see the latest shape
            // when nothing is being forwarded.
            whRatio = videoFrame.rotatedWidth.toDouble() / videoFrame.rotatedHeight
            if (isRemote && !isFirstFrameReceived) {
                isFirstFrameReceived = true
            }
            if (!hold) {
                target?.onFrame(videoFrame)
                // The listener is called on every forwarded frame, not only when the size changes.
                resolutionListener?.invoke(
                    Resolution(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
                )
            }
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            this.target = target
        }

        @Synchronized
        fun hold() {
            hold = true
        }

        @Synchronized
        fun unhold() {
            hold = false
        }
    }

    /**
     * Forwards audio samples to a replaceable target. With a null target, samples are dropped.
     */
    class ProxyAudioSamplesReadyCallback(val isRemote: Boolean) :
        SamplesReadyCallback {
        private var target: SamplesReadyCallback? = null
        private var isFirstPacketReceived = false

        @Synchronized
        override fun onWebRtcAudioRecordSamplesReady(samples: AudioSamples?) {
            if (isRemote && !isFirstPacketReceived) {
                isFirstPacketReceived = true
            }
            target?.onWebRtcAudioRecordSamplesReady(samples)
        }

        @Synchronized
        fun setTarget(target: SamplesReadyCallback?) {
            this.target = target
        }
    }

    /**
     * Events from PeerConnection arrive here. Signaling output goes straight to
     * peerConnectionClientEvent, while ICE state changes and closing are posted to stateExecutor,
     * so they run in order with other state work.
     */
    inner class PeerConnectionEventsImpl : PeerConnectionEvents {
        override fun onConnected() {}

        override fun onDisconnected() {}

        /**
         * A null description is dropped rather than forwarded.
         */
        override fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription?) {
            if (sdp != null) {
                peerConnectionClientEvent?.onLocalDescription(isInitiator, sdp)
            }
        }

        override fun onIceCandidate(candidate: IceCandidate) {
            peerConnectionClientEvent?.onIceCandidate(candidate)
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
            peerConnectionClientEvent?.onIceCandidatesRemoved(candidates)
        }

        override fun onIceConnected() {
            stateExecutor.execute(ClientActionTask(this@PeerConnectionClient, ClientAction.CONNECTED))
        }

        override fun onIceDisconnected() {
            stateExecutor.execute(ClientActionTask(this@PeerConnectionClient, ClientAction.DISCONNECT))
        }

        override fun onIceFailed() {
            stateExecutor.execute(ClientActionTask(this@PeerConnectionClient, ClientAction.FAILED))
        }

        override fun onFailed() {}

        override fun onPeerConnectionStatsReady(reports: Array<StatsReport>) {}

        override fun onPeerConnectionError(description: String) {
            peerConnectionClientEvent?.onPeerConnectionError(description)
        }

        override fun onPeerConnectionAudioError(description: String) {}

        override fun onPeerConnectionClosed() {
            stateExecutor.execute(ClientActionTask(this@PeerConnectionClient, ClientAction.TERMINATED))
        }

        override fun onLocalVideoSettingsChanged() {
            peerConnectionClientEvent?.onLocalVideoSettingsChanged()
        }
    }

    /**
     * Runs on the Timer thread after 1000 ms if no frame has cancelled the timer. It unregisters
     * the listener and reports a null bitmap.
     */
    private class CaptureVideoViewTimeout(
        private val view: SendbirdVideoView,
        private val frameListener: EglRenderer.FrameListener,
        private val handler: CaptureVideoViewHandler?
    ) : TimerTask() {
        override fun run() {
            view.removeFrameListener(frameListener)
            runOnThreadOption(SendbirdLive) { handler?.onCaptured(null, null) }
        }
    }

    /**
     * Wraps the remote samples callback that setRemoteSamplesReadyCallback installs. A null
     * callback swallows samples.
     */
    private class RemoteSamplesReadyCallback(private val callback: SamplesReadyCallback?) : SamplesReadyCallback {
        override fun onWebRtcAudioRecordSamplesReady(audioSamples: AudioSamples?) {
            dispatchRemoteSamplesReady(callback, audioSamples)
        }
    }

    /**
     * Actions that a ClientActionTask carries out. The signaling actions post another task to
     * stateExecutor, while the others call the current state directly on whatever thread runs the
     * task.
     */
    private enum class ClientAction {
        CREATE_OFFER,
        SET_REMOTE_DESCRIPTION,
        CLOSE,
        CONNECTED,
        DISCONNECT,
        FAILED,
        TERMINATED,
        ADD_REMOTE_ICE_CANDIDATE,
        REMOVE_REMOTE_ICE_CANDIDATES
    }

    /**
     * Each public constructor fills exactly one payload, matching the actions that need it. run
     * relies on that with `!!`, so an action built without its payload throws.
     */
    private class ClientActionTask private constructor(
        private val action: ClientAction,
        private val client: PeerConnectionClient,
        private val sessionDescription: SessionDescription?,
        private val candidate: IceCandidate?,
        private val candidates: Array<IceCandidate>?
    ) : Runnable {
        constructor(peerConnectionClient: PeerConnectionClient, action: ClientAction) :
            this(action, peerConnectionClient, null, null, null)

        constructor(
            peerConnectionClient: PeerConnectionClient,
            action: ClientAction,
            sessionDescription: SessionDescription
        ) :
            this(action, peerConnectionClient, sessionDescription, null, null)

        constructor(
            peerConnectionClient: PeerConnectionClient,
            action: ClientAction,
            iceCandidate: IceCandidate
        ) :
            this(action, peerConnectionClient, null, iceCandidate, null)

        constructor(
            peerConnectionClient: PeerConnectionClient,
            action: ClientAction,
            iceCandidates: Array<IceCandidate>
        ) :
            this(action, peerConnectionClient, null, null, iceCandidates)

        /**
         * CREATE_OFFER, CLOSE and the ICE events call the current state on the running thread,
         * which is stateExecutor for every caller in this class.
         */
        override fun run() {
            when (action) {
                ClientAction.CREATE_OFFER -> createOfferOnState(client)
                // Signaling actions are handed over to the state executor.
                ClientAction.SET_REMOTE_DESCRIPTION -> queueRemoteDescription(
                    client,
                    sessionDescription!!
                )
                ClientAction.CLOSE -> closeOnState(client)
                ClientAction.CONNECTED -> client.currentState.onIceConnected(client)
                ClientAction.DISCONNECT -> client.currentState.onIceDisconnected(client)
                ClientAction.FAILED -> client.currentState.onIceFailed(client)
                ClientAction.TERMINATED -> client.currentState.onPeerConnectionClosed(client)
                ClientAction.ADD_REMOTE_ICE_CANDIDATE -> queueAddRemoteIceCandidate(
                    client,
                    candidate!!
                )
                ClientAction.REMOVE_REMOTE_ICE_CANDIDATES -> queueRemoveRemoteIceCandidates(
                    client,
                    candidates!!
                )
            }
        }
    }

    /**
     * A stop of the media projection is ignored here, so the client does not react when the system
     * ends screen capture.
     */
    private class ScreenCaptureCallback : MediaProjection.Callback() {
        override fun onStop() {}
    }

    /**
     * Runs on stateExecutor and passes the candidate straight to the connection, without going
     * through the state.
     */
    private class IceCandidateTask(
        private val client: PeerConnectionClient,
        private val candidate: IceCandidate?
    ) : Runnable {

        override fun run() {
            addRemoteIceCandidateOnPeer(client, candidate!!)
        }
    }

    /**
     * The first rendered frame cancels and clears the timeout, then delivers the bitmap through
     * runOnThreadOption. EglRenderer drops a frame listener once it has fired.
     */
    private class CallbackDispatcher(
        private val timer: Ref.ObjectRef<Timer?>,
        private val handler: CaptureVideoViewHandler?
    ) : EglRenderer.FrameListener {
        override fun onFrame(bitmap: Bitmap) {
            timer.element?.cancel()
            timer.element = null
            runOnThreadOption(SendbirdLive) { handler?.onCaptured(bitmap, null) }
        }
    }

    /**
     * Used when captureVideoView has no view. It reports a null bitmap through runOnThreadOption.
     */
    private class NoViewCaptureCallback(private val handler: CaptureVideoViewHandler?) : (SendbirdLive) -> Unit {
        override fun invoke(sendbirdLive: SendbirdLive) {
            handler?.onCaptured(null, null)
        }
    }

    /**
     * Runs on stateExecutor and passes the removal straight to the connection.
     */
    private class IceCandidatesTask(
        private val client: PeerConnectionClient,
        private val candidates: Array<IceCandidate>?
    ) : Runnable {

        override fun run() {
            removeRemoteIceCandidatesOnPeer(client, candidates!!)
        }
    }

    /**
     * Runs on stateExecutor and passes the description to the current state as an offer or an
     * answer.
     */
    private class SessionDescriptionTask(
        private val client: PeerConnectionClient,
        private val sdp: SessionDescription?
    ) : Runnable {

        override fun run() {
            applyRemoteDescription(client, sdp!!)
        }
    }
}
