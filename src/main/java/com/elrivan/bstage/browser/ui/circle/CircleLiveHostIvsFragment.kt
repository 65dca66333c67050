/*
 * Runs a circle host's camera broadcast through a BaseIvsRTMPManager and its IVS BroadcastSession,
 * on top of the shared CircleLiveHostFragment. startPreview connects with the view model's URL and
 * key and clears rtmpEventId, so a null rtmpEventId marks a preview; startLive hands the live
 * start to CircleActivity.callbackCircleService. OnListener turns session states and transmission
 * stats into the shared healthType, sends a SendIvsHostErrorLog for each step, reports the live
 * start on the first connection and schedules a retry on error. onStop releases the manager and
 * sets resumeOnStart; the next onStart restores sources, effect and mirror, and stopLive tears
 * everything down.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.a_2
import app.callbacks.AudioStatusCallback
import app.callbacks.DispatchFunction1
import com.amazonaws.ivs.broadcast.Bluetooth
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.TransmissionStats
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ivs.BaseIvsRTMPManager
import com.elrivan.bstage.browser.ivs.Normal2IvsRTMPManager
import com.elrivan.bstage.browser.ivs.rtmp.runOnWorker
import com.elrivan.bstage.browser.live.HealthCheckType
import com.elrivan.bstage.browser.live.SendIvsHostErrorLog
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.pedro.encoder.input.gl.FilterAction
import com.pedro.encoder.input.gl.render.filters.BrightnessFilterRender
import com.pedro.encoder.input.gl.render.filters.ContrastFilterRender
import com.pedro.encoder.input.gl.render.filters.NoFilterRender
import com.pedro.library.util.Filter
import app.circle.callback.LiveHostCallback
import app.circle.callback.LiveHostStarter
import app.circle.callback.RoomPreviewForwarder
import app.compat.TaskRunnable

class CircleLiveHostIvsFragment : CircleLiveHostFragment() {

    /**
     * Set by onStop and cleared at the end of every onStart. While it is set, a CONNECTED state
     * reports the stopped status (reportStatusOnStop) instead of the current one.
     */
    var resumeOnStart: Boolean = false
    /**
     * Null while a preview is connecting, because startPreview clears it. OnListener reads it to
     * tell a live session from a preview.
     */
    var rtmpEventId: String? = null
    /**
     * Lets setupVideoView apply the orientation only once per fragment instance.
     */
    var firstLoad: Boolean = true

    //host 전용
    var ivsManager: BaseIvsRTMPManager? = null

    // The names LiveHostStarter and LiveHostCallback use for the manager and the host's state.
    var rtmpManager: BaseIvsRTMPManager?
        get() = ivsManager
        set(value) { ivsManager = value }
    /**
     * True whenever the fragment is not attached to an activity.
     */
    val isReleased: Boolean get() = !isAdded
    val isMirrored: Boolean get() = mirrored
    val effectName: String? get() = savedEffect
    var sessionId: String? = null
    /**
     * The fragment's own flag, cleared by resetLiveState. OnListener declares a separate
     * isConnecting of the same name, which its code uses instead.
     */
    var isConnecting = false
    /** The preview was asked before the manager was running: it starts once its view is handed on. */
    var pendingPreview = false
    fun updateMirror(mirror: Boolean) = applyMirror(mirror)
    fun isEffectSet(effect: String?): Boolean = applyEffect(effect)
    fun stopStream() = stopLive()
    fun applyPendingPreview() = startPreview()
    /** The live could not start: the start button shows again. */
    fun resetLiveState() {
        isConnecting = false
        requireBinding().buttonCircleStart.visibility = View.VISIBLE
    }
    /**
     * A single listener for the whole fragment. Its firstConnect and errorShown flags therefore
     * carry across every connection made while the fragment lives.
     */
    val onListener = OnListener()
    /** The broadcast session's listener; TaskRunnable (kind 17) retries its connection. */
    inner class OnListener : BroadcastSession.Listener() {
        val fragment get() = this@CircleLiveHostIvsFragment
        // Set when an error shows the reconnect banner, and cleared on the next CONNECTED. The
        // CONNECTED log reports it.
        var isReconnecting = false
        // Set by the first ERROR that has a live event id, and not cleared in this class. Later
        // errors still mark the health as RED, but they neither show the banner nor schedule
        // another retry.
        var errorShown = false
        // Ensures circleLiveStartIVS is reported only on the first CONNECTED with a live event id.
        var firstConnect = true
        // Goes true on CONNECTING only when rtmpEventId is set, that is, during a live. Each log
        // sends it as "LiveOrPreview", and DISCONNECTED uses it to decide whether a live drop
        // counts as RED.
        var isConnecting = false
        // Main-looper handler that holds the delayed retry. onDestroyView removes the retry from
        // it.
        val handler = Handler(Looper.getMainLooper())
        val retryRunnable = TaskRunnable(this, 17)

        override fun onRetryStateChanged(state: BroadcastSession.RetryState) {
            Extension.logScreenWithReset("BroadcastSession.onRetryStateChanged : ${state.name}")
        }

        override fun onDeviceAdded(descriptor: Device.Descriptor) {
            Extension.logScreenWithReset("BroadcastSession.onDeviceAdded : ${descriptor.type.name}")
        }

        override fun onDeviceRemoved(descriptor: Device.Descriptor) {
            Extension.logScreenWithReset("BroadcastSession.onDeviceRemoved : ${descriptor.type.name}")
        }

        override fun onBroadcastQualityChanged(quality: Double) {
            Extension.logScreenWithReset("BroadcastSession.onBroadcastQualityChanged : $quality")
        }

        override fun onNetworkHealthChanged(health: Double) {
            Extension.logScreenWithReset("BroadcastSession.onNetworkHealthChanged : $health")
        }

        // Logs the exception together with the view model's target id, live event id and key. The
        // whole log is wrapped in runCatching, so a failure while logging cannot propagate out of
        // the SDK callback.
        override fun onError(exception: BroadcastException) {
            runCatching {
                Extension.logScreenWithReset("BroadcastSession.onError : ${exception.error.name}//${exception}")
                SendIvsHostErrorLog()
                    .setSession(CircleActivity.eventId, "onError", CircleActivity.currentInfo?.user?.id ?: "")
                    ?.putField(isConnecting, "LiveOrPreview")
                    ?.putField(
                        "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                        "check"
                    )
                    ?.putField(exception.toString(), "error")
                    ?.sendLog()
            }.getOrNull()

        }

        override fun onTransmissionStatsChanged(stats: TransmissionStats?) {
            // The network check needs an attached activity. When the fragment is detached, the
            // network counts as unavailable, so the result is RED.
            val n = if (isAdded) {
                Extension.isNetworkAvailable(requireActivity())
            } else false
            Extension.logScreenWithReset("BroadcastSession.onTransmissionStatsChanged : ${stats?.networkHealth?.name}, isNetworkAvailable:$n")
            // No network, BAD or LOW gives RED; EXCELLENT or HIGH gives GREEN; anything else gives
            // YELLOW. For example, null stats on a working network have a null health, match
            // neither group and give YELLOW.
            val type = if(!n || stats?.networkHealth == TransmissionStats.NetworkHealth.BAD || stats?.networkHealth == TransmissionStats.NetworkHealth.LOW){
                HealthCheckType.RED
            }else{
                if(stats?.networkHealth == TransmissionStats.NetworkHealth.EXCELLENT || stats?.networkHealth == TransmissionStats.NetworkHealth.HIGH){
                    HealthCheckType.GREEN
                }else{
                    HealthCheckType.YELLOW
                }
            }
            runCatching {
                // Only a change of health type is logged, so repeated stats at the same level send
                // nothing. healthType is updated afterwards either way.
                if(healthType != type){
                    SendIvsHostErrorLog()
                        .setSession(CircleActivity.eventId, "health", CircleActivity.currentInfo?.user?.id ?: "")
                        ?.putField(isConnecting, "LiveOrPreview")
                        ?.putField("n:${n} | h:${stats?.networkHealth?.name} || ${type}", "check")
                        ?.sendLog()
                }
            }.getOrNull()

            healthType = type
        }

        override fun onStateChanged(state: BroadcastSession.State) {
            Extension.logScreenWithReset("BroadcastSession.onStateChanged : ${state.name}")

            // Only the log line runs directly in the callback; all state handling is passed to
            // runOnWorker.
            runOnWorker {
                when (state) {
                    BroadcastSession.State.CONNECTING -> {
                        // A preview has a null rtmpEventId, so it leaves the listener's
                        // isConnecting false.
                        if (!rtmpEventId.isNullOrEmpty()) {
                            isConnecting = true
                        }
                        runCatching {
                            SendIvsHostErrorLog()
                                .setSession(CircleActivity.eventId, "statusChange_connecting", CircleActivity.currentInfo?.user?.id ?: "")
                                ?.putField(isConnecting, "LiveOrPreview")
                                ?.putField(
                                    "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                                    "check"
                                )
                                ?.sendLog()
                        }.getOrNull()
                    }

                    BroadcastSession.State.CONNECTED -> {
                        // Runs once per listener. firstConnect is cleared even if the fragment is
                        // detached or the activity is not a CircleActivity, in which case the
                        // start is never reported.
                        if (!rtmpEventId.isNullOrEmpty() && firstConnect) {
                            val hostActivity = activity
                            if (isAdded && hostActivity is CircleActivity) {
                                hostActivity.circleViewModel.circleLiveStartIVS(
                                    CircleActivity.bookMarkViewItem,
                                    rtmpEventId ?: "",
                                    DispatchFunction1(7)
                                )
                            }
                            firstConnect = false
                            runCatching {
                                SendIvsHostErrorLog()
                                    .setSession(CircleActivity.eventId, "circleLiveStartIVS", CircleActivity.currentInfo?.user?.id ?: "")
                                    ?.putField(isConnecting, "LiveOrPreview")
                                    ?.putField(
                                        "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                                        "check"
                                    )
                                    ?.putField(
                                        rtmpEventId ?: "",
                                        "circleLiveStartIVS"
                                    )
                                    ?.sendLog()
                            }.getOrNull()
                        }
                        // resumeOnStart is still set while the fragment is stopped, so a
                        // connection made then reports the stopped status. Failures are ignored.
                        try {
                            if(!resumeOnStart){
                                reportStatus()
                            }else{
                                reportStatusOnStop()
                            }
                        } catch (e: Exception) {
                        }
                        runCatching {
                            SendIvsHostErrorLog()
                                .setSession(CircleActivity.eventId, "statusChange_connected", CircleActivity.currentInfo?.user?.id ?: "")
                                ?.putField(isConnecting, "LiveOrPreview")
                                ?.putField(
                                    "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                                    "check"
                                )
                                ?.putField(isReconnecting, "isReconnecting")
                                ?.sendLog()
                        }.getOrNull()
                        // Hides the reconnect banner that an ERROR state may have shown.
                        // requireActivity throws when the fragment is detached, which the empty
                        // catch absorbs.
                        try {
                            requireActivity().takeIf { it is CircleActivity }
                                ?.let {
                                    (it as CircleActivity).setBannerAlert(CircleActivity.BannerAlertType.HOST_LIVE_RECONNECT_PROGRESS, false)
                                }
                        } catch (e: Exception) {
                        }
                        isReconnecting = false
                    }

                    BroadcastSession.State.DISCONNECTED -> {
                        // During a live, a disconnect counts as RED only after this listener has
                        // seen CONNECTING. A preview disconnect is always RED. In both cases
                        // healthCheckGapTime becomes 10 * 1000 = 10,000 ms.
                        if (!rtmpEventId.isNullOrEmpty()) {
                            if (isConnecting) {
                                healthType = HealthCheckType.RED
                                healthCheckGapTime = 10 * 1000L
                            }
                        } else {
                            healthType = HealthCheckType.RED
                            healthCheckGapTime = 10 * 1000L
                        }
                        runCatching {
                            SendIvsHostErrorLog()
                                .setSession(CircleActivity.eventId, "statusChange_disconnected", CircleActivity.currentInfo?.user?.id ?: "")
                                ?.putField(isConnecting, "LiveOrPreview")
                                ?.putField(
                                    "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                                    "check"
                                )
                                ?.sendLog()
                        }.getOrNull()
                    }

                    BroadcastSession.State.ERROR -> {
                        // Every error sets the health to RED with the 10,000 ms gap, whether it
                        // comes from a preview or a live.
                        healthType = HealthCheckType.RED
                        healthCheckGapTime = 10 * 1000L
                        if (!rtmpEventId.isNullOrEmpty() && !errorShown) {
                            errorShown = true

                            // run makes the handler the receiver of this block, so removeCallbacks
                            // and postDelayed act on it. Removing the retry first leaves at most
                            // one retry pending, firing 2,000 ms later.
                            handler.run {
                                if (isAdded) {
                                    //error
                                    try {
                                        requireActivity().takeIf { it is CircleActivity }
                                            ?.let {
                                                (it as CircleActivity).setBannerAlert(CircleActivity.BannerAlertType.HOST_LIVE_RECONNECT_PROGRESS, true)
                                            }
                                        isReconnecting = true
                                    } catch (e: Exception) {
                                    }
                                    removeCallbacks(retryRunnable)
                                    postDelayed(retryRunnable, 2000L)
                                }
                            }
                        }
                        runCatching {
                            SendIvsHostErrorLog()
                                .setSession(CircleActivity.eventId, "statusChange_error", CircleActivity.currentInfo?.user?.id ?: "")
                                ?.putField(isConnecting, "LiveOrPreview")
                                ?.putField(
                                    "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                                    "check"
                                )
                                ?.sendLog()
                        }.getOrNull()

                    }

                    // INVALID is logged above, and nothing more is done for it.
                    BroadcastSession.State.INVALID -> {}
                }
            }
        }
    }

    /**
     * Returns the health level that OnListener keeps updating from session states and stats.
     */
    override fun currentHealthType(): HealthCheckType {
        return healthType
    }

    override fun isStreaming(): Boolean {
        // Answers from the manager's isFrontCamera, and returns false when there is no manager.
        return ivsManager?.isFrontCamera() ?: false
    }

    override fun isMicrophoneEnabled(): Boolean {
        // True when the manager's imageSourceEnabled flag is false. Without a manager, returns
        // false.
        return ivsManager?.run { !imageSourceEnabled } ?: false
    }

    override fun isCameraEnabled(): Boolean {
        // Returns the manager's muted flag, or false when there is no manager.
        return ivsManager?.run { muted } ?: false
    }

    // The host's buttons (CircleLiveHostCallback 5 and 6) by this fragment's names: the
    // "microphone" members switch the image source, the "camera" ones the audio.
    override fun isVideoOn(): Boolean = isMicrophoneEnabled()
    override fun toggleVideo() = toggleMicrophone()
    override fun isAudioMuted(): Boolean = isCameraEnabled()
    override fun setAudioMuted(muted: Boolean) = setCameraEnabled(muted)

    /**
     * Stores the chosen effect name per user, using "" for a missing user or item, so it is kept
     * for later. The base filter path and setEffect run only when applyEffect returns false, that
     * is, when the manager is not a Normal2IvsRTMPManager.
     */
    override fun applyFilter(item: CircleFilterViewItem?) {
        GlobalConfig.Prefs.setFilterEffect(
            requireActivity(),
            CircleActivity.currentInfo?.user?.id ?: "",
            item?.effectName ?: ""
        )
        if (!applyEffect(item?.effectName)) {
            super.applyFilter(item)
            ivsManager?.setEffect(item?.effectName)
        }
    }

    override fun applyOrientation() {
        // circleOrientation true requests portrait, false requests landscape. The fragment is then
        // refreshed in the new orientation.
        if (circleOrientation) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        refreshFragment()
    }

    /** The live's orientation is set on the first view: applyOrientation then draws the fragment again in it. */
    override fun setupVideoView() {
        if (firstLoad) {
            firstLoad = false
            applyOrientation()
        }
    }

    override fun refreshOnUiThread() {
        // Posts LiveHostStarter kind 2 to the UI thread, so callers may invoke this from any
        // thread.
        requireActivity().runOnUiThread(LiveHostStarter(this, 2))
    }

    override fun checkLiveAvailable(function: (Boolean) -> Unit) {
        // Outside a CircleActivity, the callback gets false at once. Otherwise the view model's
        // preview answer is passed to the callback through RoomPreviewForwarder.
        val activity = activity
        if (activity is CircleActivity) {
            activity.circleViewModel.getCircleRtmpPreview(
                CircleActivity.bookMarkViewItem,
                RoomPreviewForwarder(activity, a_2(this, function, 11))
            )
        } else {
            function(false)
        }
    }

    /**
     * Tears down in separate steps, each in its own try, so a failure in release does not skip the
     * later cleanup. ivsManager is cleared last, so later calls through the null-safe ivsManager?.
     * do nothing. The finish log is sent only when a manager existed.
     */
    override fun stopLive() {
        if (ivsManager != null) {
            runCatching {
                SendIvsHostErrorLog()
                    .setSession(CircleActivity.eventId, "setFinishLiveSender", CircleActivity.currentInfo?.user?.id ?: "")
                    ?.putField(
                        "End:${mViewModel.mTargetEventId}|id:${mViewModel.rtmpLiveEventId}|key:${mViewModel.ivsKey}",
                        "check"
                    )
                    ?.putField(rtmpEventId ?: "", "circleLiveStartIVS")
                    ?.sendLog()
            }.getOrNull()
        }
        try {
            ivsManager?.release()
        } catch (e: Exception) {
        }

        try {
            // Marks the manager as not running before releasing, which also stops startPreview and
            // onStart from using it. It then stops Bluetooth SCO, releases the engine and the
            // session, and clears reconnecting.
            ivsManager?.run {
                running = false
                Bluetooth.stopBluetoothSco(activity)
                releaseEngine()
                broadcastSession?.release()
                reconnecting = false
            }
        } catch (e: Exception) {
        }
        ivsManager = null
    }

    override fun applyMirror(mirror: Boolean) {
        // Mirrors the base view first, then the outgoing stream. Without a manager, only the view
        // changes.
        super.applyMirror(mirror)
        ivsManager?.setMirrored(mirror)
    }

    override fun startLive() {
        Extension.logScreenWithReset("startLive>")
        // Hides the start button before the checks. The error dialog path and resetLiveState are
        // the ways it shows again.
        requireBinding().buttonCircleStart.visibility = View.GONE
        // A live needs the live event id. Without it, only the error dialog appears.
        if (mViewModel.rtmpLiveEventId.isNullOrEmpty()) {
            Extension.logScreenWithReset("startLive>> rtmpLiveEventId null")
            showLiveErrorDialog()
        } else {
            // The service call receives the current image source flag (!isMicrophoneEnabled) and
            // the muted flag (isCameraEnabled). LiveHostCallback kind 0 receives its result.
            if (requireActivity() is CircleActivity) {
                (requireActivity() as CircleActivity).callbackCircleService(
                    CircleActivity.ModeType.TypeLiveHost,
                    mViewModel.rtmpLiveEventId,
                    Constants.Key.sdkConstants.value(),
                    previewMode,
                    hostStage,
                    !isMicrophoneEnabled(),
                    isCameraEnabled(),
                    LiveHostCallback(this, 0)
                )
            }
        }
    }

    override fun startPreview() {
        Extension.logScreenWithReset(
            "startPreviewStream ready>> ${mViewModel.ivsUrlBase}"
        )
        // All three of URL base, key and live event id must be non-empty. If any is missing, the
        // health becomes RED and the missing values are logged.
        if (!mViewModel.ivsUrlBase.isNullOrEmpty() && !mViewModel.ivsKey.isNullOrEmpty() && !mViewModel.rtmpLiveEventId.isNullOrEmpty()) {
            // Only a running manager on an attached fragment can start the preview
            if (isAdded && ivsManager?.running == true) {
                Extension.logScreenWithReset(
                    "startPreviewStream.BroadcastSession>> ${mViewModel.ivsUrlBase}"
                )
                requireBinding().txtDebug.text =
                    "startPreviewStream>> ${mViewModel.ivsUrlBase}||${mViewModel.ivsKey ?: ""}"

                // Clearing rtmpEventId marks this connection as a preview for OnListener. As a
                // result, CONNECTED does not report a live start, and ERROR neither shows the
                // banner nor retries.
                rtmpEventId = null
                ivsManager?.connect(mViewModel.ivsUrlBase ?: "", mViewModel.ivsKey ?: "", DispatchFunction1(11))
                previewStarted = true
            } else {
                // With valid values but a detached fragment or a stopped manager, the preview waits
                // for the manager's preview view (LiveHostCallback 1); nothing is logged.
                pendingPreview = true
            }
            return
        }

        healthType = HealthCheckType.RED
        runCatching {
            SendIvsHostErrorLog()
                .setSession(CircleActivity.eventId, "startPreviewStream", CircleActivity.currentInfo?.user?.id ?: "")
                ?.putField(
                    "End:${mViewModel.ivsUrlBase}|key:${mViewModel.ivsKey}|id:${mViewModel.rtmpLiveEventId}",
                    "error"
                )
                ?.sendLog()
        }.getOrNull()
    }

    /**
     * Does nothing when no manager exists.
     */
    override fun switchCamera() {
        ivsManager?.switchCamera()
    }

    override fun toggleMicrophone() {
        // Flips imageSourceEnabled. When it becomes true the image source is detached, otherwise
        // it is attached. The saved effect is then applied again, and the status is reported.
        ivsManager?.run {
            val n = !imageSourceEnabled
            val s = savedEffect

            imageSourceEnabled = n
            if (imageSourceEnabled) {
                detachImageSource()
            } else {
                attachImageSource()
            }
            // A Normal2IvsRTMPManager gets the effect through applyEffect's filters; any other
            // manager gets it through setEffect.
            if (!applyEffect(s)) {
                setEffect(s)
            }
            reportStatus()
        }
    }

    override fun setCameraEnabled(enabled: Boolean) {
        // true detaches the audio source; false calls setMuted(false). The flag is then stored as
        // muted, so isCameraEnabled returns the value passed in.
        ivsManager?.run {
            if (enabled) {
                detachAudioSource()
            } else {
                setMuted(enabled)
            }

            this.muted = enabled
        }

        // The status is reported even when there is no manager.
        reportStatus()
    }

    fun showLiveErrorDialog() {
        // Shows the dialog only while the fragment is attached, because getString and
        // childFragmentManager need it. LiveHostCallback kind 2 handles the dialog's action.
        if (isAdded) {
            CircleDialog()
            val dialog = CircleDialog.newDialogWithTitle(
                getString(R.string.p00168),
                LiveHostCallback(this, 2)
            )
            dialog.show(childFragmentManager, "circle_dialog")
        }
    }

    /**
     * Sends the image source flag and the muted flag for the current token's user. Any exception,
     * for example from getToken, is swallowed.
     */
    fun reportStatus() {
        try {
            mViewModel.updateHostStatus(CircleActivity.bookMarkViewItem, CircleActivity.getToken().id, !isMicrophoneEnabled(), isCameraEnabled(), DispatchFunction1(10))
        } catch (e: Exception) {
        }
    }

    /**
     * Sends true for both flags whatever the manager's state, the values sent while the fragment
     * is stopped.
     */
    fun reportStatusOnStop() {
        try {
            mViewModel.updateHostStatus(CircleActivity.bookMarkViewItem, CircleActivity.getToken().id, true, true, DispatchFunction1(10))
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true for every Normal2IvsRTMPManager and false for any other manager or none. Each
     * case B1 to B4 sets three saturation values, then a brightness filter at index 1 and a
     * contrast filter at index 2. Each slot is replaced when the filter count already reaches past
     * that index, and added otherwise: with three filters both are replaced, with one both are
     * added. A null or any other effect clears every filter and selects the no-filter item.
     */
    fun applyEffect(effect: String?): Boolean {
        (ivsManager as? Normal2IvsRTMPManager)?.let {
            // New filter renders are built on each call, so a slot is never shared between two
            // effects.
            val b = BrightnessFilterRender()
            val c = ContrastFilterRender()
            when (effect) {
                "B1" -> {
                    super.applyFilter(CircleFilterViewItem(effect, effect, "", isDrawableImage = false, isSelected = true))
                    it.applySaturationFilter(1.0f, 1.0f, 1.0f, effect)
                    b.setBrightness(0.08f)
                    c.setContrast(1f)
                    if (it.getFilterCount() > 1) {
                        it.setFilterAt(1, b)
                    } else {
                        it.addFilter(1, b)
                    }
                    if (it.getFilterCount() > 2) {
                        it.setFilterAt(2, c)
                    } else {
                        it.addFilter(2, c)
                    }
                    return true
                }

                "B2" -> {
                    super.applyFilter(CircleFilterViewItem(effect, effect, "", isDrawableImage = false, isSelected = true))
                    it.applySaturationFilter(0.85f, 0.85f, 0.85f, effect)
                    b.setBrightness(0.1f)
                    c.setContrast(1f)
                    if (it.getFilterCount() > 1) {
                        it.setFilterAt(1, b)
                    } else {
                        it.addFilter(1, b)
                    }
                    if (it.getFilterCount() > 2) {
                        it.setFilterAt(2, c)
                    } else {
                        it.addFilter(2, c)
                    }
                    return true
                }

                "B3" -> {
                    super.applyFilter(CircleFilterViewItem(effect, effect, "", isDrawableImage = false, isSelected = true))
                    it.applySaturationFilter(0.95f, 0.95f, 1f, effect)
                    b.setBrightness(0.0f)
                    c.setContrast(0.9f)
                    if (it.getFilterCount() > 1) {
                        it.setFilterAt(1, b)
                    } else {
                        it.addFilter(1, b)
                    }
                    if (it.getFilterCount() > 2) {
                        it.setFilterAt(2, c)
                    } else {
                        it.addFilter(2, c)
                    }
                    return true
                }

                "B4" -> {
                    super.applyFilter(CircleFilterViewItem(effect, effect, "", isDrawableImage = false, isSelected = true))
                    it.applySaturationFilter(0.88f, 0.88f, 0.92f, effect)
                    b.setBrightness(0.0f)
                    c.setContrast(1.15f)
                    if (it.getFilterCount() > 1) {
                        it.setFilterAt(1, b)
                    } else {
                        it.addFilter(1, b)
                    }
                    if (it.getFilterCount() > 2) {
                        it.setFilterAt(2, c)
                    } else {
                        it.addFilter(2, c)
                    }
                    return true
                }

                else -> {}
            }
            // The no-filter item is built with the p00084 string and a drawable image, and marked
            // as selected.
            super.applyFilter(CircleFilterViewItem("", resources.getString(R.string.p00084), "", isDrawableImage = true, isSelected = true))
            it.camera?.b(null)
            // Queue a CLEAR action so the GL stream drops every filter
            it.camera?.c?.let { glStream ->
                glStream.W.add(Filter(FilterAction.CLEAR, 0, NoFilterRender()))
            }
            return true
        }
        return false
    }


    /**
     * Portrait or tablet screens fit the frame (FIT); a phone in landscape fills it (FILL).
     * Nothing happens without a manager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ivsManager?.run {
            val mode =
                if (CircleLiveHostFragment.isPortrait(requireActivity()) || Extension.isTablet(requireActivity())) {
                    BroadcastConfiguration.AspectMode.FIT
                } else {
                    BroadcastConfiguration.AspectMode.FILL
                }
            setAspectMode(mode)
        }
    }
    override fun onDestroyView() {
        // Stops the live before the view goes away, then removes any retry still pending, so it
        // cannot run after the view is gone.
        stopLive()

        try {
            onListener.let { it.handler.removeCallbacks(it.retryRunnable) }
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // With no manager yet, LiveHostStarter kind 0 is posted 500 ms later.
        if (ivsManager == null) {
            mainHandler.postDelayed(LiveHostStarter(this, 0), 500L)
        }
        // Restores state only after an onStop, and only while the manager is still running.
        if (resumeOnStart && ivsManager?.running == true) {
            ivsManager?.run {
                if (running) {
                    // With a ready session, the image source and audio are reattached or detached
                    // to match the stored flags. With no session, or one not ready, a new
                    // broadcast starts instead.
                    if (broadcastSession != null && broadcastSession?.isReady == true) {
                        if (!imageSourceEnabled) {
                            attachImageSource()
                        } else {
                            detachImageSource()
                        }
                        if (!muted) {
                            setMuted(false)
                        } else {
                            detachAudioSource()
                        }
                    } else {
                        startBroadcast(AudioStatusCallback(5))
                    }
                }
                // After the sources are restored, the saved effect and the mirror flag are applied
                // again, the status is reported, and LiveHostStarter kind 1 is posted 1,000 ms
                // later.
                ivsManager?.run {
                    val s = savedEffect
                    if (!applyEffect(s)) {
                        setEffect(s)
                    }
                    setMirrored(this@CircleLiveHostIvsFragment.mirrored)
                }

                reportStatus()
                mainHandler.postDelayed(LiveHostStarter(this@CircleLiveHostIvsFragment, 1), 1000L)
            }
        }
        // Cleared whether or not a restore ran, so a CONNECTED state after this reports the live
        // status again.
        resumeOnStart = false
    }

    override fun onStop() {
        // Set before the release, so onStart knows a stop happened and CONNECTED reports the
        // stopped status. The stopped status is sent right away too.
        resumeOnStart = true
        ivsManager?.release()
        reportStatusOnStop()
        super.onStop()
    }

    companion object {
        /**
         * Puts the URL, key and live event id on the view model, and the preview mode and
         * orientation on the fragment, before it is attached. startPreview and startLive read them
         * from there.
         */
        fun newInstance(
            ivsUrlBase: String?,
            ivsKey: String?,
            rtmpLiveEventId: String?,
            previewMode: PreviewMode,
            circleOrientation: Boolean
        ): CircleLiveHostIvsFragment {
            Extension.logScreenWithReset("CircleLiveHostIvsFragment.init >> ${previewMode}|| $ivsUrlBase || $rtmpLiveEventId")
            val f = CircleLiveHostIvsFragment()
            f.mViewModel.ivsUrlBase = ivsUrlBase
            f.mViewModel.ivsKey = ivsKey
            f.mViewModel.rtmpLiveEventId = rtmpLiveEventId
            f.previewMode = previewMode
            f.circleOrientation = circleOrientation
            return f
        }
    }

}
