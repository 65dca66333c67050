/*
 * Handles button taps and async results for a CircleLiveHostFragment, with the case number fixed
 * at construction deciding what is done with the single argument. Several cases chain: case 0 may
 * open a confirm dialog whose answer returns through case 11, and case 3 reconnects with case 4 as
 * its completion, which reloads the live. Each cast on p1 assumes the case receives the type it
 * expects (Boolean, String or CircleFilterViewItem), so a wrong type throws. Cases that treat the
 * host as a CircleActivity check its type first.
 */
package app.circle.callback

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.tracking.StageEventHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.google.protobuf.AppHelpers

class CircleLiveHostCallback(private val fragment: CircleLiveHostFragment, private val caseId: Int): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // skipEndConfirm ends the live at once; otherwise the dialog's answer comes back
                // to case 11, which ends it only on true.
                if (fragment.skipEndConfirm) {
                    fragment.endLive()
                } else {
                    val confirm = CircleDialog.newDialogWithMessage(
                        fragment.getString(R.string.p00444),
                        null,
                        false,
                        CircleLiveHostCallback(fragment,11)
                    )
                    confirm.show(fragment.childFragmentManager, "circle_dialog")
                }
            }
            1 -> {
                // p1 decides only whether the local broadcast is sent; the activity is closed
                // either way. The intent action is read from GlobalConfig.delegate.cookie.
                val broadcast = p1 as Boolean
                try {
                    val mIntent = Intent(GlobalConfig.delegate.cookie)
                    try {
                        // If reading the circle id throws, the intent is still used, just without
                        // the circleId extra.
                        val circleId =
                            CircleActivity.circle.id
                        mIntent.putExtra("circleId", circleId)
                    } catch (e: Exception) {
                        // do nothing
                    }
                    if (broadcast) {
                        LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(mIntent)
                    }

                    if (fragment.requireActivity() is CircleActivity) {
                        val activity = fragment.requireActivity() as CircleActivity
                        activity.finishWithClose()
                    }

                } catch (e: Exception) {
                    // Any failure before finishing is only logged, so the activity then stays
                    // open.
                    AppHelpers.logValue(Extension, "e = ", e.message)
                }
            }
            2 -> {
                fragment.binding.txtDebug.text = p1 as String
            }
            3 -> {
                // Hides the retry view, reconnects with case 4 as the completion, then logs a
                // click on retryBtn.
                fragment.hideRetryView()
                fragment.reconnect(CircleLiveHostCallback(fragment,4))

                val manager = ActivityLogManager.getInstance()
                val bookMark = CircleActivity.webStage
                val clipboard =
                    Extension.getHost(bookMark?.url ?: "")
                val stageInfo = CircleActivity.webStageInfo
                val wsInfo = fragment.logPageName()
                val data = AppHelpers.asClick(SendData(), "retryBtn", "SPACE").addProps(
                    StageEventHandler(stageInfo, wsInfo, 12)
                )
                // from and corporationId are filled only when stage info exists, with null values
                // sent as empty strings.
                if (stageInfo != null) {
                    val stageId = stageInfo.stageInfo.stageId
                    val from = AppHelpers.stageLogFrom(data, stageId ?: "", stageInfo)
                    data.from = from ?: ""
                    data.corporationId = stageInfo.corporationId ?: ""
                }
                // The log goes to that host with path "/" and the manager's userLogPath.
                AppHelpers.sendUserLog(clipboard, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
            }
            4 -> {
                // reloadLive runs only while the fragment is still attached, since the reconnect
                // can finish after it is removed.
                if (fragment.isAdded)
                    fragment.reloadLive()
            }
            5 -> {
                // Icon and cover are set from the state before toggleVideo runs: while video is
                // on, the off icon and cover are shown, and then video is toggled off.
                if (fragment.isVideoEnabled()) {
                    fragment.binding.buttonVideo.setImageResource(R.drawable.ic_circle_live_host_video_off)
                    fragment.binding.layoutCover.visibility = View.VISIBLE
                } else {
                    fragment.binding.buttonVideo.setImageResource(R.drawable.ic_circle_live_host_video_on)
                    fragment.binding.layoutCover.visibility = View.GONE
                }
                fragment.toggleVideo()
            }
            6 -> {
                // Flips the mute state and sets the icon that matches the new state.
                if (fragment.isAudioMuted()) {
                    fragment.setAudioMuted(false)
                    fragment.binding.buttonAudio.setImageResource(R.drawable.ic_circle_live_host_audio_on)
                } else {
                    fragment.setAudioMuted(true)
                    fragment.binding.buttonAudio.setImageResource(R.drawable.ic_circle_live_host_audio_off)
                }
            }
            7 -> {
                if (fragment.requireActivity() is CircleActivity) {
                    val activity = fragment.requireActivity() as CircleActivity
                    activity.changeCamera()
                }
            }
            8 -> {
                fragment.applyFilter(p1 as CircleFilterViewItem)
            }
            9 -> {
                fragment.updateLiveState(p1 as Boolean)
            }
            10 -> {
                // onConfirmed runs only when the dialog answer is true.
                if (p1 as Boolean) {
                    fragment.onConfirmed()
                }
            }
            11 -> {
                if (p1 as Boolean) {
                    fragment.endLive()
                }
            }
            12 -> {
                if (fragment.isAdded) {
                    // Needs the fragment attached because requireActivity throws otherwise; copies
                    // a string resource to the clipboard, then shows the stand-by screen.
                    Extension.copyToClipboard(fragment.requireActivity(),fragment.getString(R.string.p00168))
                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).showGoChatStandBy()
                    }
                }
            }
            else -> {
                // Any other case number reloads the live the same way as case 4.
                if (fragment.isAdded) {
                    fragment.reloadLive()
                }
            }
        }
    }
}
