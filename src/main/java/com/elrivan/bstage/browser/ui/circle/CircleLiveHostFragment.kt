package com.elrivan.bstage.browser.ui.circle

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import app.circle.callback.CircleLiveHostCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.FragmentCircleLiveHostBinding
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel
import com.elrivan.bstage.browser.live.HealthCheckType
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import java.util.Timer

/**
 * Base of the live host screens (IVS broadcast and Sendbird Live): the host's buttons, the network
 * health check before the live starts, the live timer and the ask timer. The broadcast itself is
 * in the subclasses, which override the hooks below; the defaults do nothing.
 */
abstract class CircleLiveHostFragment : BaseBindingFragment<FragmentCircleLiveHostBinding>(R.layout.fragment_circle_live_host) {

    /** Create: the room is created when the live starts; ModeChange: a chat room turns live; HostReconnect: a host comes back. */
    enum class PreviewMode { Create, ModeChange, HostReconnect }

    /** Made with the fragment: newInstance sets the ingest on it before the fragment is attached. */
    val viewModel = CircleLiveHostViewModel()
    val mViewModel: CircleLiveHostViewModel get() = viewModel

    val mainHandler = Handler(Looper.getMainLooper())

    var previewMode = PreviewMode.Create
    /** Portrait (true) or landscape output of the IVS host; isPortraitMode is the Sendbird host's name. */
    var circleOrientation = true
    var isPortraitMode: Boolean
        get() = circleOrientation
        set(value) { circleOrientation = value }
    val isPortrait: Boolean get() = circleOrientation
    /** The host's stage while a live starts: null before the room answered. */
    var hostStage: Any? = null
    var roomTitle: String? = null
    var isLoading = false
    var isFinished = false
    var skipEndConfirm = false
    var previewStarted = false
    var mirrored = true
    var savedEffect: String? = null

    // ---- health check and live timer
    var healthType = HealthCheckType.NONE
    var lastHealthCheckType = HealthCheckType.NONE
    var healthCheckTimer: Timer? = null
    var healthCheckElapsed = 0L
    val healthCheckInterval = 1000L
    val healthCheckDuration = 5000L
    /** Gap between two health checks of a running live. */
    var healthCheckGapTime = 5000L
    var elapsedMillis = 0L
    private var liveTimer: Timer? = null

    fun binding(): FragmentCircleLiveHostBinding = binding
    fun requireBinding(): FragmentCircleLiveHostBinding = binding

    override fun onCreateView() {
        binding.buttonClose.setOnClickListener { CircleLiveHostCallback(this, 0).invoke(null) }
        binding.buttonBack.setOnClickListener { CircleLiveHostCallback(this, 0).invoke(null) }
        binding.buttonVideo.setOnClickListener { CircleLiveHostCallback(this, 5).invoke(null) }
        binding.buttonAudio.setOnClickListener { CircleLiveHostCallback(this, 6).invoke(null) }
        binding.buttonSwitchCamera.setOnClickListener { CircleLiveHostCallback(this, 7).invoke(null) }
        binding.buttonFilter.setOnClickListener {
            CircleFilterBottomSheet().apply {
                selectedEffect = savedEffect
                isPreview = previewMode == PreviewMode.Create
                onFilterApplied = { CircleLiveHostCallback(this@CircleLiveHostFragment, 8).invoke(it) }
                onMirrorChanged = { applyMirror(it) }
            }.show(childFragmentManager, "filter")
        }
        binding.buttonCircleStart.setOnClickListener { CircleLiveHostCallback(this, 10).invoke(true) }
        binding.buttonLiveDebug.setOnClickListener {
            binding.layoutDebug.visibility = if (binding.layoutDebug.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The view model's reports: the live going on or over, a failed start, the link's quality.
        viewModel.liveStatus.observe(viewLifecycleOwner) { CircleLiveHostCallback(this, 9).invoke(it) }
        viewModel.liveFailed.observe(viewLifecycleOwner) { CircleLiveHostCallback(this, 12).invoke(it) }
        viewModel.startLiveError.observe(viewLifecycleOwner) { CircleLiveHostCallback(this, 12).invoke(it) }
        viewModel.getLiveEvent().observe(viewLifecycleOwner) { CircleLiveHostCallback(this, 2).invoke(it) }
        setupVideoView()
        startPreview()
        // The preview's connection is checked before the live: the start button shows when it is
        // healthy. Nothing more goes ahead (a retry's callback reloads the preview first).
        checkHealth {}
    }

    override fun onDestroyView() {
        healthCheckTimer?.cancel()
        healthCheckTimer = null
        liveTimer?.cancel()
        liveTimer = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // ---- hooks of the subclasses

    open fun currentHealthType(): HealthCheckType = healthType
    open fun getHealthCheckType(): HealthCheckType = currentHealthType()
    open fun isStreaming(): Boolean = false
    open fun isFrontCamera(): Boolean = isStreaming()
    open fun isMicrophoneEnabled(): Boolean = !isAudioMuted()
    open fun isCameraEnabled(): Boolean = isVideoOn()
    open fun isVideoOn(): Boolean = true
    open fun isAudioMuted(): Boolean = false
    fun isVideoEnabled(): Boolean = isVideoOn()
    open fun setupVideoView() {}
    open fun startPreview() {}
    /** The IVS host starts its broadcast here; the Sendbird host starts its live event. */
    open fun startLive() = startVideoEvent()
    open fun stopLive() {}
    open fun startVideoEvent() {}
    open fun onStopEvent() {}
    open fun switchCamera() {}
    open fun toggleVideo() {}
    open fun toggleMicrophone() {}
    open fun setAudioMuted(muted: Boolean) {}
    open fun setCameraEnabled(enabled: Boolean) {}
    open fun applyOrientation() {}
    open fun refreshOnUiThread() {}
    open fun resetHealthStatus() {}
    open fun onDeviceChanged() {}
    open fun requestPermission(callback: (Boolean) -> Unit) = callback(true)
    open fun checkLiveAvailable(function: (Boolean) -> Unit) = function(true)

    /** Keeps the chosen filter; the subclasses apply it to the stream. */
    open fun applyFilter(item: CircleFilterViewItem?) {
        savedEffect = item?.effectName
    }

    open fun applyMirror(mirror: Boolean) {
        mirrored = mirror
    }

    // ---- live

    /** Ends the live and leaves the room (CircleLiveHostCallback case 1). */
    fun endLive() {
        isFinished = true
        stopLive()
        CircleLiveHostCallback(this, 1).invoke(true)
    }

    fun stopBroadcast() = stopLive()

    fun stopPreview() {
        previewStarted = false
        stopLive()
    }

    /** The preview starts over: the view is made again, which starts the preview and its network check. */
    fun reloadLive() {
        stopLive()
        refreshFragment()
    }

    fun reconnect(callback: (Any?) -> Unit) = checkLiveAvailable { callback(it) }

    /** Draws the fragment again: a detach, then an attach (in one transaction the two cancel out and the view stays). */
    fun refreshFragment() {
        parentFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss()
        parentFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss()
    }

    /** The room is live (true): the start button goes and the live timer runs; false stops it. */
    fun updateLiveState(live: Boolean) {
        liveTimer?.cancel()
        liveTimer = null
        if (live) {
            binding.buttonCircleStart.visibility = View.GONE
            liveTimer = Timer().also { it.schedule(LiveHostTimerTask(this), 0L, healthCheckGapTime) }
        }
    }

    /** The host confirmed the start in a dialog: the live starts. */
    fun onConfirmed() = startLive()

    /** Checks the network for healthCheckDuration (callback gets true at once); the result goes to a_2 case 16. */
    fun checkHealth(callback: (Any?) -> Unit) {
        healthCheckTimer?.cancel()
        healthCheckElapsed = 0L
        binding.layoutHealthCheck.visibility = View.VISIBLE
        binding.buttonCircleStart.visibility = View.GONE
        healthCheckTimer = Timer().also { it.schedule(HealthCheckTimerTask(this), healthCheckInterval, healthCheckInterval) }
        callback(true)
    }

    fun hideError() {
        binding.layoutHealthCheck.visibility = View.GONE
    }

    fun hideRetryView() = hideError()

    /** The host starts without waiting for the health check. */
    fun dismissHealth() {
        healthCheckTimer?.cancel()
        healthCheckTimer = null
        hideError()
        binding.buttonCircleStart.visibility = View.VISIBLE
    }

    /** The screen the health logs name: the current health. */
    fun getCurrentTab(): String = getStatus()

    fun getLiveEventId(): String = viewModel.rtmpLiveEventId ?: ""

    /** The health for the logs: the name of the current health type. */
    fun getStatus(): String = currentHealthType().name

    fun logPageName(): String = getLogPageName()

    fun getLogPageName(): String = if (previewMode == PreviewMode.Create) "liveHostPreview" else "liveHost"

    // ---- what the room shows on the host screen

    fun updateAskTimer(text: String, closed: Boolean) {
        binding.layoutAskFloating.visibility = View.VISIBLE
        binding.textAskTimer.text = text
        binding.viewAskDot.visibility = if (closed) View.VISIBLE else View.GONE
    }

    fun refreshLiveInfo() {
        if (isAdded) binding.layoutHostButtons.visibility = View.VISIBLE
    }

    /** Landscape layouts hide the right buttons' column. */
    fun applyLayoutMode(mode: CircleActivity.RotationType) {
        binding.layoutRightButtons.visibility = if (mode == CircleActivity.RotationType.Landscape) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun isLandscape(activity: Activity): Boolean =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        @JvmStatic
        fun isPortrait(activity: Activity): Boolean = !isLandscape(activity)
    }
}
