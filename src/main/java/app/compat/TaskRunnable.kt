/*
 * Dispatches one Runnable to many unrelated screens. The integer id picks a branch, and that
 * branch casts the stored target to the type it needs and does one UI or media step. These steps
 * include expanding a bottom sheet, scrolling a filter list, restarting a broadcast, building an
 * effect pipeline for a live host, restarting participant playback, or refreshing a layout. The
 * object holds only the target and the id, so it can be posted to a handler and the step runs
 * later on that thread. Several branches first check that the fragment or view still exists,
 * because the screen may be gone by then.
 */
package app.compat

import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerView
import com.fenriro.sdk.effect_player.ConsistencyMode
import com.fenriro.sdk.effect_player.EffectPlayer
import com.fenriro.sdk.effect_player.EffectPlayerConfiguration
import com.fenriro.sdk.input.OrientationHelper
import com.fenriro.sdk.manager.FenriroSdkManager
import com.fenriro.sdk.offscreen.OffscreenEffectPlayer
import com.fenriro.sdk.offscreen.OffscreenSimpleConfig
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingBinding
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostIvsFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostSBFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantIvsFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateCameraRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageGroupNoticeActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.CircleAskQuestionInfoFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAlreadyQuestionFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.sdk.core.common.EdgeToEdgeExtension
import com.sendbird.live.AuthenticateParams
import com.sendbird.live.SendbirdLive
import app.circle.callback.MediaPreviewPagerAction
import app.live.host.AuthenticateCallback
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame

/**
 * Runs one of several deferred actions on [target], chosen by [taskId].
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int
) : Runnable {
    /**
     * Each branch casts target to the type its id expects, so a mismatched pair throws
     * ClassCastException. Any id not listed falls to the last branch.
     */
    override fun run() {
        when (taskId) {
            1 -> {
                val fragment = target as MultiBottomSheetDialogFragment
                // Any exception from reading or setting the behavior is swallowed, so a sheet torn
                // down mid-call is simply left alone.
                try {
                    if (fragment.isAdded) {
                        // The ?. skips a null behavior; otherwise its state is set to 3.
                        fragment.bottomSheetBehavior?.state = 3
                    }
                } catch (e: Exception) {
                }
            }
            15 -> {
                val bottomSheet = target as PopThemeSettingBottomSheet
                // A null view means the sheet has no layout yet or it was destroyed, so there is
                // no list to scroll.
                if (bottomSheet.view != null) {
                    val context = bottomSheet.requireContext()
                    // The selected item is placed a third of the display width from the list
                    // start. On a 1080-pixel-wide display, 1080 / 3f gives an offset of 360
                    // pixels.
                    val layoutManager =
                        (bottomSheet.dataBinding as BottomSheetPopThemeSettingBinding).filterList.layoutManager
                    (layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(bottomSheet.selectedIndex, (Extension.getDisplayWidth(context) / 3f).toInt())
                }
            }
            17 -> {
                // Here the target is the fragment's listener, which carries the retry runnable,
                // handler and fragment used below.
                val listener = target as CircleLiveHostIvsFragment.OnListener
                val reconnectRunnable = listener.retryRunnable
                val handler = listener.handler
                val fragment = listener.fragment
                val activity = fragment.requireActivity()
                if (!Extension.hasAccessToken()) {
                    // No access token: try again later
                    Extension.printLog("BroadcastSession.reconnect : not network re")
                    // Removing first keeps only one retry pending. Without a token the check
                    // repeats every 2000 ms.
                    handler.removeCallbacks(reconnectRunnable)
                    handler.postDelayed(reconnectRunnable, 2000L)
                } else {
                    Extension.printLog("BroadcastSession.reconnect : network ok " + fragment.isAdded)
                    // The flags and session change only while the fragment is added. A detached
                    // fragment leaves both untouched and schedules no further retry.
                    if (fragment.isAdded) {
                        listener.isConnecting = false
                        listener.isReconnecting = true
                        val manager = fragment.ivsManager
                        // The restart happens only for an existing, running manager. Stop then
                        // start reuses the stored stream URL and key on the same session object.
                        if (manager != null && manager.running) {
                            manager.broadcastSession?.stop()
                            manager.broadcastSession?.start(manager.streamUrl, manager.streamKey)
                        }
                    }
                }
            }
            18 -> {
                val fragment = target as CircleLiveHostSBFragment
                if (fragment.isAdded) {
                    val viewModel = fragment.viewModel
                    // The SDK is initialized with the stored token before any effect player is
                    // created below.
                    FenriroSdkManager.initialize(
                        fragment.requireContext(),
                        GlobalConfig.Prefs.getBnbToken(fragment.requireContext()).orEmpty()
                    )
                    // The player and offscreen buffers are sized to the full physical display from
                    // system metrics, not to the fragment's view.
                    val metrics = Resources.getSystem().displayMetrics
                    val displaySize = Size(metrics.widthPixels, metrics.heightPixels)
                    // create may return null. In that case apply is skipped and the null
                    // configuration is passed on to EffectPlayer.create.
                    val playerConfig =
                        EffectPlayerConfiguration.create(
                            displaySize.width,
                            displaySize.height
                        )?.apply {
                            setAudioEnabled(false)
                        }
                    val orientationContext = fragment.requireContext()
                    // The helper in d is built only when absent, so repeated runs reuse one
                    // instance.
                    if (OrientationHelper.d == null) {
                        OrientationHelper.d = OrientationHelper(orientationContext)
                    }
                    val orientationHelper = OrientationHelper.d
                    orientationHelper.a.enable()
                    orientationHelper.c = true
                    Log.i("OrientationHelper", "OrientationEventListener was enabled.")
                    val effectPlayer = EffectPlayer.create(playerConfig)
                    // If no effect player is created, no new offscreen player is assigned. The
                    // listener call below then acts only on one set earlier, or does nothing.
                    if (effectPlayer != null) {
                        effectPlayer.setRenderConsistencyMode(ConsistencyMode.ASYNCHRONOUS_CONSISTENT)
                        // The offscreen player is configured with the fragment's main handler.
                        val offscreenConfig =
                            OffscreenSimpleConfig.newBuilder(fragment.mainHandler)
                                .build()
                        viewModel.offscreenEffectPlayer = OffscreenEffectPlayer(
                            fragment.requireContext(),
                            effectPlayer,
                            displaySize,
                            offscreenConfig
                        )
                    }
                    // Frames are delivered on bgHandler. Rotation is the camera orientation
                    // ordinal times 90, so ordinal 2 gives 180 degrees. The three planes are
                    // passed with their own row strides.
                    viewModel.offscreenEffectPlayer?.setImageProcessListener(
                        // Each processed I420 frame goes to the live event as an external video frame.
                        { result ->
                            viewModel.liveEvent?.enqueueExternalVideoFrame(
                                VideoFrame(
                                    JavaI420Buffer.wrap(
                                        result.width, result.height,
                                        result.getPlaneBuffer(0), result.getRowStride(0),
                                        result.getPlaneBuffer(1), result.getRowStride(1),
                                        result.getPlaneBuffer(2), result.getRowStride(2), null
                                    ),
                                    result.orientation.cameraOrientation.ordinal * 90, result.timestamp
                                )
                            )
                        },
                        viewModel.bgHandler
                    )
                    // Authentication uses the view model's user id and token, and its result goes
                    // to AuthenticateCallback. startPreview is called right after this call
                    // returns, not from that callback.
                    SendbirdLive.authenticate(
                        AuthenticateParams(viewModel.userId ?: "", viewModel.authToken),
                        AuthenticateCallback(viewModel)
                    )
                    fragment.startPreview()
                }
            }
            20 -> {
                val fragment = target as CircleLiveParticipantIvsFragment
                // Playback restarts only when the player view is a PlayerView. While paused, it
                // goes on only in picture-in-picture mode; otherwise run returns early.
                if (fragment.isAdded) {
                    val listener = fragment.onListener
                    if (fragment.isAdded) {
                        val player = fragment.rootView2
                        if (player != null && player is PlayerView) {
                            if (fragment.paused) {
                                val activity = fragment.activity
                                if (activity == null || !activity.isInPictureInPictureMode) return
                            }
                            // Removing before adding keeps the listener registered once, even when
                            // this task runs repeatedly.
                            player.player.removeListener(listener)
                            player.player.addListener(listener)

                            player.setMediaUri(Uri.parse(fragment.viewModel.lastHostId ?: ""))
                            // Controls are hidden, and the resize mode comes from the fragment.
                            player.setControlsEnabled(false)
                            player.setResizeMode(fragment.getResizeMode())
                            // Low latency is on, and rebuffering
                            // jumps back to the live edge.
                            player.player.setLiveLowLatencyEnabled(true)
                            player.player.setRebufferToLive(true)

                            // Looping is turned off before play starts, and the log marks this as
                            // a retry of playback.
                            player.player.setLooping(false)
                            player.player.play()
                            Extension.printLog(
                                CircleLiveParticipantIvsFragment::class.java.name + "::onStateChanged.retryPlay()"
                            )
                        }
                    }
                }
            }
            // The action is invoked directly, with no lifecycle check.
            21 -> (target as MediaPreviewPagerAction).invoke()
            24 -> {
                val fragment = target as PrivateCameraRecordFragment
                if (fragment.isAdded) {
                    // While the fragment is added, a fixed string resource is copied to the
                    // clipboard and then the fragment closes.
                    Extension.copyToClipboard(
                        fragment.requireActivity(),
                        fragment.getString(R.string.p00435)
                    )
                    fragment.close()
                }
            }
            25 -> {
                val activity = target as PrivateMessageGroupNoticeActivity
                // The activity's light-mode base background color is applied to its window's
                // system bars.
                EdgeToEdgeExtension.applySystemBarColorEdgeToEdge(
                    activity.getColor(R.color.light_mode_bg_base),
                    activity.window
                )
            }
            // The last three branches only refresh layout and check nothing first. The else branch
            // also takes any id not matched above.
            27 -> (target as CircleAskQuestionInfoFragment).updateLayout()
            28 -> (target as SheetCircleAskAlreadyQuestionFragment).updateLayout()
            else -> (target as SheetCircleAskListFragment).updateLayout()
        }
    }
}
