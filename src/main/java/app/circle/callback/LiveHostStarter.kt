/*
 * Runnable steps for the IVS host fragment, chosen by action code. Action 0 creates the broadcast
 * manager, sets its aspect mode, listeners, output size and engine, starts the broadcast, then
 * logs the screen session and reapplies the saved effect and mirroring. Action 1 stops a running
 * live, and any other code shows the host network alert banner. Actions 0 and 1 return early once
 * the fragment is detached or finished.
 */
package app.circle.callback

import app.callbacks.AudioStatusCallback
import app.callbacks.DispatchFunction0
import com.amazonaws.ivs.broadcast.Bluetooth
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ivs.IvsRTMPManager
import com.elrivan.bstage.browser.ivs.Normal2IvsRTMPManager
import com.elrivan.bstage.browser.live.SendIvsHostErrorLog
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostIvsFragment
import com.pedro.encoder.input.video.CameraHelper

class LiveHostStarter(private val fragment: CircleLiveHostIvsFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Returning when ivsManager is already set means repeated runs create the manager
                // only once.
                if (!fragment.isAdded || fragment.isFinished || fragment.ivsManager != null) return

                // The LUT preset flag picks IvsRTMPManager; otherwise Normal2IvsRTMPManager starts
                // on the front camera with audio muted.
                fragment.ivsManager = if (CircleFilterBottomSheet.useLutPresets) {
                    IvsRTMPManager(fragment.requireActivity())
                } else {
                    Normal2IvsRTMPManager(fragment.requireActivity()).apply {
                        this.facing = CameraHelper.Facing.FRONT
                        this.audioMuted = true
                    }
                }

                val outAspectMode = if (CircleLiveHostFragment.isLandscape(fragment.requireActivity()) || Extension.isTablet(fragment.requireActivity())) {
                    BroadcastConfiguration.AspectMode.FIT
                } else {
                    BroadcastConfiguration.AspectMode.FILL
                }
                fragment.ivsManager?.setAspectMode(outAspectMode)

                fragment.ivsManager?.externalListener = fragment.onListener
                // The preview view reaches liveFrame through LiveHostCallback action 1.
                fragment.ivsManager?.streamStateListener = LiveHostCallback(fragment, 1)
                fragment.ivsManager?.let { manager ->
                    val bnbToken = GlobalConfig.Prefs.getBnbToken(fragment.requireContext())
                    // Portrait gives 720 by 1280 and landscape 1280 by 720, so the long side
                    // follows the orientation.
                    val outWidth = if (fragment.isPortrait) 720 else 1280
                    val outHeight = if (!fragment.isPortrait) 720 else 1280
                    val onStarted = AudioStatusCallback(5)
                    manager.videoWidth = outWidth
                    manager.videoHeight = outHeight
                    // Output size, Bluetooth SCO and Fenriro init are all applied before the
                    // preview is requested.
                    Bluetooth.startBluetoothSco(manager.activity)
                    // A missing token is passed as an empty string rather than skipping engine
                    // init.
                    manager.initEngine(bnbToken ?: "")
                    manager.startBroadcast(DispatchFunction0(manager, onStarted))
                }

                fragment.applyMirror(fragment.mirrored)
                // The timestamp set here is the first argument to setSession in this screen log
                // and in the startLiveStream logs of LiveHostCallback.
                CircleActivity.lastTimeMillis = System.currentTimeMillis()

                runCatching {
                    SendIvsHostErrorLog()
                        .setSession(CircleActivity.lastTimeMillis, "ivsScreen", CircleActivity.webStageInfo?.user?.id ?: "")
                        ?.putField(CircleActivity.webStageInfo?.user?.nickname ?: "", "nickname")
                        ?.putField(fragment.previewMode, "previewMode")
                        ?.putField((fragment.requireActivity() as? CircleActivity)?.screenMode?.name ?: "", "lastMode")
                        ?.sendLog()
                }

                fragment.ivsManager?.let { manager ->
                    if (!fragment.applyEffect(fragment.savedEffect)) {
                        manager.setEffect(fragment.savedEffect)
                    }
                    manager.setMirrored(fragment.mirrored)
                }
            }
            1 -> {
                if (!fragment.isAdded || fragment.isFinished) return

                // A null manager counts as not running, so stopLive is skipped.
                if (fragment.ivsManager?.running == true) {
                    fragment.stopLive()
                }
            }
            else -> {
                try {
                    // Only a CircleActivity host gets the banner, and any exception while updating
                    // it is caught and dropped.
                    if (fragment.requireActivity() is CircleActivity) {
                        val activity = fragment.requireActivity() as CircleActivity
                        val view = activity.binding.tvLiveNetworkAlert
                        view.text = fragment.getString(R.string.p00325)
                        view.setTextColor(fragment.requireActivity().getColor(R.color.always_black))
                        // Drawables are cleared so the alert shows black text alone on a white
                        // banner.
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        (fragment.requireActivity() as CircleActivity).showBannerAlert(
                            CircleActivity.BannerAlertType.HOST_LIVE_NETWORK,
                            true,
                            fragment.requireActivity().getColor(R.color.always_white100)
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
