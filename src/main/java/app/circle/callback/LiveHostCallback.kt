/*
 * Handles callbacks from the live host flow of an IVS host fragment, with the branch picked by the
 * action code given at construction. Action 0 takes the start-live response, checks that its first
 * live entry has a transmission URL and token, stores them in the view model and asks the IVS
 * manager to connect, passing a new instance with action 3. Action 1 puts the camera preview into
 * the live frame, action 2 returns the activity to chat mode, and any other code logs the connect
 * outcome as success or error.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.live.SendIvsHostErrorLog
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostIvsFragment
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData

class LiveHostCallback(private val fragment: CircleLiveHostIvsFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A null response ends the callback without any error dialog; a non-null value of
                // another type throws ClassCastException.
                val response = (p1 as CircleBaseResponseData?) ?: return
                if (response.lives == null) {
                    Extension.logScreenWithReset("startLive>> lives null")
                    fragment.showLiveErrorDialog()
                } else {
                    val id = response.id
                    // Only an empty list can reach this check, since null was handled above; each
                    // case logs its own message before showing the same dialog.
                    if (response.lives.isNullOrEmpty()) {
                        Extension.logScreenWithReset("startLive>> lives size 0")
                        fragment.showLiveErrorDialog()
                    } else {
                        // Only the first live entry is used; any further entries are ignored.
                        val circleLive = response.lives?.get(0) ?: return
                        Extension.logScreenWithReset("startLive>> ${circleLive.transmissionUrl ?: ""}")
                        // Both URL and token must be non-empty; if either is missing, the error
                        // dialog is shown and no connect is attempted.
                        if (!circleLive.transmissionUrl.isNullOrEmpty() && !circleLive.token.isNullOrEmpty()) {
                            // The connect result arrives at action 3, which is the else branch
                            // below. isLoading is cleared as soon as connect is requested, not
                            // when that result arrives.
                            fragment.rtmpEventId = id
                            with(fragment.viewModel) {
                                transmissionUrl = circleLive.transmissionUrl.orEmpty()
                                streamToken = circleLive.token.orEmpty()
                                Extension.logScreenWithReset("startLive.BroadcastSession>> $liveId | ${transmissionUrl ?: ""}")
                                fragment.binding.txtDebug.text = "startLive>> $liveId | ${transmissionUrl ?: ""}||${streamToken ?: ""}"
                                fragment.ivsManager?.connect(transmissionUrl ?: "", streamToken ?: "", LiveHostCallback(fragment, 3))
                            }
                            fragment.isLoading = false
                            // The room is live, as the Sendbird host's answer makes it: liveStatus runs the live timer (false if ended).
                            if (!fragment.isFinished) fragment.viewModel.continueLive() else fragment.viewModel.finishLive()
                        } else {
                            fragment.showLiveErrorDialog()
                        }
                    }
                }
            }
            1 -> {
                // The argument is the preview View set up by LiveHostStarter as the manager's
                // stream state listener; anything else throws ClassCastException.
                val view = p1 as View
                if (fragment.isAdded) {
                    with(fragment.binding) {
                        // Clearing first keeps a single preview in the frame when the listener
                        // fires again.
                        liveFrame.removeAllViews()
                        liveFrame.addView(view)
                        if (fragment.pendingPreview) {
                            fragment.applyPendingPreview()
                            // The flag is cleared after applying, so a later preview view does not
                            // apply it a second time.
                            fragment.pendingPreview = false
                        }
                    }
                }
            }
            2 -> {
                // A null or non-Boolean argument makes this cast throw before any mode change.
                p1 as Boolean

                (fragment.requireActivity() as? CircleActivity)?.let { activity ->
                    activity.dismissOverlays()
                    activity.changeMode(CircleActivity.ModeType.TypeChat, CircleActivity.ModeType.TypeChat, CircleActivity.RotationType.None)
                    activity.updateChatVisibility()
                    // Chat is hidden only when the current and previous modes differ after
                    // changeMode.
                    if (activity.modeType != activity.pendingMode) {
                        activity.updateChatVisibility(false, false)
                    }
                }
            }
            else -> {
                // connect reports the session's isReady: true means the stream started, else it is the error
                val errorCode = if (p1 == true) null else p1.toString()
                // runCatching keeps a failure while building or sending the log from leaving the
                // callback.
                runCatching {
                    if (errorCode == null) {
                        Extension.logScreenWithReset("startLive.BroadcastSession>> joinSenderStage . HealthCheckType.NONE")
                        SendIvsHostErrorLog()
                            .setSession(CircleActivity.lastTimeMillis, "startLiveStream", CircleActivity.webStageInfo?.user?.id ?: "")
                            ?.putField("start", "success")
                            ?.sendLog()
                    } else {
                        // The error field packs the transmission URL, live id and error text into
                        // one key.
                        SendIvsHostErrorLog()
                            .setSession(CircleActivity.lastTimeMillis, "startLiveStream", CircleActivity.webStageInfo?.user?.id ?: "")
                            ?.putField("End:${fragment.viewModel.transmissionUrl}|id:${fragment.viewModel.liveId}|$errorCode", "error")
                            ?.sendLog()
                    }
                }
            }
        }
    }
}
