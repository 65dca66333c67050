/*
 * Carries out one of a fixed set of UI steps on a CircleActivity, picked by the case number given
 * at construction, so a caller can hand a single Runnable to a thread or handler. Most cases reach
 * straight into the activity's binding, view model and the static room state on CircleActivity
 * (circle, roomInfo, webStage), so the activity's views must already be inflated. Case 15 and any
 * unlisted number do not act themselves; they post a new action for case 10 or 14 through
 * runOnUiThread, which shows or hides the chat loading spinner. Case 9 is the layout pass: it
 * rebuilds the ConstraintLayout parameters of the live, bottom, chat and star-chat containers for
 * the current mode and then refreshes the chat list and overlay.
 */
package app.circle.callback

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment

/**
 * caseId selects the branch of run; any value outside 0 to 17 falls to the else branch, which
 * hides the loading spinner.
 */
class CircleActivityAction(private val caseId: Int, private val activity: CircleActivity):
    Runnable {
    /**
     * Touches views directly, so it has to run on the main thread; cases 15 and else post their
     * follow-up with runOnUiThread for that reason.
     */
    override fun run() {
        when (caseId){
            0->{
                activity.hideSoftKeyboard()
                // From Android 12 (API 31) it launches the activity's result launcher with
                // launcherInput; on older versions it switches straight to live participant mode
                // from the current mode and shows a snackbar anchored to layoutBottom.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    activity.resultLauncher.launch(activity.launcherInput)
                } else {
                    activity.changeMode(CircleActivity.ModeType.TypeLiveParticipant, activity.modeType)
                    Extension.showCircleSnackBar(activity,activity.getString(R.string.p00134),activity.binding.layoutBottom)
                }
            }
            1->{
                activity.hideSoftKeyboard()
            }
            2->{
                // Shows the emoticon panel and marks the view model as sending, then focuses
                // etChat before showing the keyboard so the keyboard opens for that field;
                // onEmoticonShown runs last, once the panel is visible.
                activity.binding.layoutEmoticon.visibility = View.VISIBLE
                activity.binding.buttonEmoticon.setImageResource(R.drawable.ic_circle_chat_emoticon)
                activity.viewModel.isSendingState.value = true
                activity.binding.etChat.requestFocus()
                Extension.showKeyboard(activity,activity.binding.etChat)
                activity.onEmoticonShown()
            }
            3->{
                activity.updateInputState(false)
            }
            4->{
                activity.showMessage()
            }
            5->{
                // resetChat runs first, so the chat is cleared even when chat is not available and
                // nothing else happens.
                activity.resetChat()
                if (CircleActivity.isChatAvailable()) {
                    // Without a connection it connects first. Otherwise it shows loading and joins
                    // the room, with the join result going to CircleActivityCallback case 4.
                    if (!CircleActivity.isChatConnected()) {
                        activity.connectChat()
                    } else {
                        activity.showChatLoading()
                        activity.viewModel.circleEntranceReconnect(
                            CircleActivity.webStage,
                            CircleActivity.circle.id ?: "",
                            if (CircleActivity.hasChat()) CircleActivity.circle.chat.host else false,
                            CircleActivityCallback(4,activity)
                        )

                    }
                }
            }
            6->{
                activity.finishWithClose()
            }
            7 -> {
                // Same close as case 6, but first records the no-network room info error as a
                // screen name.
                Extension.setScreenName("grpc.circleRoomInfoV2 error isNoNetwork", "ChatGrpcClient")
                activity.finishWithClose()
            }
            8->{
                if (activity.shouldRefreshOverlay())
                    activity.refreshOverlay()
            }
            9->{
                // Pads the top container by the status bar height so the header sits below the
                // status bar.
                activity.binding.containerTop.setPadding(0,Extension.delegate.getStatusBarHeight(activity),0,0)
                if (activity.modeType == CircleActivity.ModeType.TypeLiveParticipant) {
                    val screenOrientationType =
                        CircleActivity.circle.lives?.get(0)?.screenOrientationType
                    // Full-height video is used when the first live is not LANDSCAPE or the
                    // activity is in picture-in-picture; a null lives list gives a null
                    // orientation, which also takes this branch.
                    if (!(screenOrientationType == "LANDSCAPE") || activity.isInPictureInPictureMode) {
                        val params = activity.binding.containerLive.layoutParams as ConstraintLayout.LayoutParams
                        params.dimensionRatio = null
                        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        params.topMargin = 0
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        activity.binding.containerLive.layoutParams = params
                        try {
                            // A null theme is applied as an empty string, and any exception from
                            // applyTheme is swallowed so the rest of the layout pass still runs.
                            activity.applyTheme(CircleActivity.roomInfo.theme ?: "")
                        } catch (e: Exception) {}
                    } else {
                        activity.binding.layoutRoot.setBackgroundColor(activity.getColor(R.color.always_black))
                        val params = activity.binding.containerLive.layoutParams as ConstraintLayout.LayoutParams
                        // ConstraintLayout reads "h, 375:296" as height derived from width: with a
                        // width of 375 px the height becomes 296 px, which is why height is set to
                        // 0 next.
                        params.dimensionRatio = "h, 375:296"
                        params.height = 0
                        // Places the video below the header: the same value used for the header
                        // padding plus dpToPx(48).
                        params.topMargin = (Extension.delegate.getStatusBarHeight(activity) + Extension.delegate.dpToPx(48))
                        // In ConstraintLayout 0 is PARENT_ID and -1 is UNSET, so the video is
                        // pinned to the parent's bottom only when landscape is requested.
                        params.bottomToBottom = if (Extension.isLandscapeRequested(activity)) 0 else -1
                        activity.binding.containerLive.layoutParams = params
                    }
                } else {
                    val params = activity.binding.containerLive.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = null
                    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    params.topMargin = 0
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    activity.binding.containerLive.layoutParams = params
                    try {
                        activity.applyTheme(CircleActivity.roomInfo.theme ?: "")
                    } catch (e: Exception) {}
                }
                // After the video layout, every mode resets the bottom bar to full width and
                // wrapped height and detaches its top constraint.
                var params = activity.binding.layoutBottom.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                activity.binding.layoutBottom.layoutParams = params

                params = activity.binding.containerChat.layoutParams as ConstraintLayout.LayoutParams
                // The chat container takes the activity's stored chatHeight and loses its top
                // constraint, so its position comes from its remaining constraints.
                params.height = activity.chatHeight
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                activity.binding.containerChat.layoutParams = params

                var mParams: ViewGroup.MarginLayoutParams = activity.binding.layoutChatInput.layoutParams as ConstraintLayout.LayoutParams
                mParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                activity.binding.layoutChatInput.layoutParams = mParams

                // Either fragment may be null; only those present receive the current layoutMode.
                activity.liveHostFragment?.applyLayoutMode(activity.layoutMode)
                activity.liveParticipantFragment?.updateLayoutMode(activity.layoutMode)

                params = activity.binding.containerStarChat.layoutParams as ConstraintLayout.LayoutParams
                // 0 is PARENT_ID, so the star chat is pinned to the parent's end and its
                // start-to-end link is cleared.
                params.endToEnd = 0
                params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                activity.binding.containerStarChat.layoutParams = params

                // A live (host or viewer) draws the chat over the video in the dark-mode colours.
                activity.chatFragment?.setChatType(if (activity.modeType == CircleActivity.ModeType.TypeChat) CircleChatFragment.CircleChatType.TypeNormal else CircleChatFragment.CircleChatType.TypeBot)
                // The chat list is updated only once the chat fragment is in place.
                if (activity.chatFragment != null)
                    activity.updateChatList(false)
                // The overlay check runs after all layout parameters above have been reassigned.
                if (activity.shouldRefreshOverlay())
                    activity.refreshOverlay()
            }
            10->{
                activity.binding.chatLoadProgress.visibility = View.VISIBLE
            }
            11->{
                // Skipped once the activity is destroyed; otherwise it reuses the launching
                // intent, stores the ordinal of the first FinishType constant (always 0) and
                // returns RESULT_OK before finishing.
                if (!activity.isDestroyed) {
                    val intent = activity.intent
                    intent.putExtra(Constants.Key.sdkConstants.finishTypeKey, CircleActivity.FinishType.values()[0].ordinal)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            12->{
                // Scrolls the debug view down to the bottom edge of textDebug so the latest debug
                // text is in view.
                activity.binding.scrollViewDebug.scrollTo(0, activity.binding.textDebug.bottom)
            }
            13->{
                // Same steps as case 0.
                activity.hideSoftKeyboard()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    activity.resultLauncher.launch(activity.launcherInput)
                } else {
                    activity.changeMode(CircleActivity.ModeType.TypeLiveParticipant, activity.modeType)
                    Extension.showCircleSnackBar(activity,activity.getString(R.string.p00134),activity.binding.layoutBottom)
                }
            }
            14->{
                activity.binding.chatLoadProgress.visibility = View.GONE
            }
            15->{
                // runOnUiThread runs case 10 at once when already on the main thread and queues it
                // otherwise.
                activity.runOnUiThread(CircleActivityAction(10,activity))
            }
            16 -> {
                activity.refreshRoom()
            }
            17 -> {
                activity.finishWithClose()
            }
            else->{
                // Any unknown case number posts case 14, so the spinner is hidden rather than left
                // showing.
                activity.runOnUiThread(CircleActivityAction(14,activity))
            }
        }
    }
}
