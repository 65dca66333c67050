/*
 * Routes each View click to one screen-specific handler chosen by the integer mode given at
 * construction, casting the untyped target to the type that mode expects. A target that does not
 * match its mode throws ClassCastException only when a click arrives, not when the listener is
 * built. The handlers replay animated WebP emoticons, show or hide a scrollContent panel, dismiss
 * sheets, dialogs and snackbars, call optional callbacks, restart the app, log a click before
 * sending a message, or switch pager tabs. Handlers share no state beyond the two constructor
 * values.
 */
package app.ui.callbacks

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.elrivan.bstage.browser.common.BmfCheckBox
import com.elrivan.bstage.browser.common.BmfCheckRadio
import com.elrivan.bstage.browser.common.BmfNewSnackBar
import com.elrivan.bstage.browser.common.CircleSnackBar
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.CircleMsgCopyBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateAudioRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.CircleAskQuestionInfoFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmNicknameSettingFragment
import com.elrivan.bstage.browser.ui.dialog.Content7DayDialog
import com.elrivan.bstage.browser.ui.dialog.ProgressDialog
import com.elrivan.bstage.browser.ui.main.DimActivity
import com.elrivan.bstage.browser.ui.main.MainBaseMyStageAdapter
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.browser.ui.widgets.SlidingTabLayout
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.google.protobuf.AppHelpers
import com.sendbird.live.VideoQualityConstraints
import com.sendbird.webrtc.Resolution
import app.live.host.LogCompletionHandler
import app.tracking.ButtonClickLogger
import org.webrtc.RtpParameters

/**
 * Mode values 1, 2 and 19 have no branch of their own, so they reach the tab handler and need a
 * SlidingTabLayout target.
 */
class ClickDispatcher(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any mode not listed, including negatives, is handled as a SlidingTabLayout tab click.
        when (mode) {
            0 -> onClick0(target as CircleMsgCopyBottomSheet, v)
            3 -> onClick3(target as PopThemeSettingBottomSheet, v)
            4 -> onClick4(target as CircleChatAdapter, v)
            5 -> onClick5(target as CircleChatAdapter.ChatViewHolder, v)
            6 -> onClick6(target as CircleHistoryAdapter.ChatViewHolder, v)
            7 -> onClick7(target as CircleHistoryAdapter, v)
            8 -> onClick8(target as CircleLiveHostFragment, v)
            9 -> onClick9(target as CircleStarChatAdapter.ChatViewHolder, v)
            10 -> onClick10(target as CircleStarChatAdapter, v)
            11 -> onClick11(target as PrivateAudioRecordFragment, v)
            12 -> onClick12(target as PrivateMessageAdapter.PrivateMyViewHolder, v)
            13 -> onClick13(target as PrivateMessageAdapter.PrivateViewHolder, v)
            14 -> onClick14(target as PrivateMessageThreadActivity, v)
            15 -> onClick15(target as CircleAskQuestionInfoFragment, v)
            16 -> onClick16(target as SheetPmNicknameSettingFragment, v)
            17 -> onClick17(target as Content7DayDialog, v)
            18 -> onClick18(target as ProgressDialog, v)
            20 -> onClick20(target as DimActivity, v)
            21 -> onClick21(target as MainBaseMyStageAdapter, v)
            22 -> onClick22(target as BmfCheckBox, v)
            23 -> onClick23(target as BmfCheckRadio, v)
            24 -> onClick24(target as BmfNewSnackBar, v)
            25 -> onClick25(target as CircleSnackBar, v)
            26 -> onClick26(target as WebViewActivity, v)
            27 -> onClick27(target as WebViewActivityForEnterpriseLogout, v)
            28 -> onClick28(target as WebViewFragment, v)
            else -> onClick29(target as SlidingTabLayout, v)
        }
    }

    /**
     * Copies the sheet's message and gives haptic feedback on the clicked view before dismissing,
     * while the sheet is still attached and requireContext can return its context.
     */
    private fun onClick0(target: CircleMsgCopyBottomSheet, v: View) {
        Extension.copyText(target.requireContext(), target.message)
        v.performHapticFeedback(16)
        target.dismiss()
    }

    /**
     * A null theme list skips the selection but still dismisses. selectedIndex must index into
     * the list, or IndexOutOfBoundsException is thrown before dismiss.
     */
    private fun onClick3(target: PopThemeSettingBottomSheet, v: View) {
        (target.themeColorsEvent.value as ArrayList<String>?)?.let { themeColors ->
            target.circleViewModel?.invoke(themeColors[target.selectedIndex])
            (target.requireActivity() as? CircleCreateActivity)?.run {
                // The chosen color string is stored on the activity and then parsed, so a string
                // Color.parseColor rejects throws IllegalArgumentException here; "#FF0000", for
                // example, paints the profile image red.
                themeColor = themeColors[target.selectedIndex]
                binding.imageStarProfile.setBackgroundColor(Color.parseColor(themeColor))
                // A null circle URL becomes an empty string before the host is extracted, so
                // logging still runs without a URL.
                ActivityLogManager.getInstance().logPopColorChangeClick(null, CircleActivity.logReference,
                    Extension.getURLHost(CircleActivity.circleUrlInfo?.url.orEmpty()), themeColor)
            }
        }
        // Runs after the let block, so the sheet closes even when no theme list was loaded.
        target.dismiss()
    }

    /**
     * Restarts the app from the adapter's activity; onClick7 does the same and onClick10 uses the
     * adapter's context instead.
     */
    private fun onClick4(target: CircleChatAdapter, v: View) {
        Extension.restartApp(target.activity)
    }

    /**
     * Replays the emoticon only when its drawable is an animated WebpDrawable; a static or null
     * drawable fails the type check and the click does nothing.
     */
    private fun onClick5(target: CircleChatAdapter.ChatViewHolder, v: View) {
        target.binding.emoticonImage.drawable.let { drawable ->
            if (drawable is WebpDrawable) {
                // The loop count is set before start so that each replay runs the configured
                // number of loops.
                drawable.setLoopCount(GlobalConfig.webpLoopCount)
                drawable.start()
            }
        }
    }

    /**
     * Same replay as onClick5, applied to a history-list row.
     */
    private fun onClick6(target: CircleHistoryAdapter.ChatViewHolder, v: View) {
        target.binding.emoticonImage.drawable.let { drawable ->
            if (drawable is WebpDrawable) {
                drawable.setLoopCount(GlobalConfig.webpLoopCount)
                drawable.start()
            }
        }
    }

    private fun onClick7(target: CircleHistoryAdapter, v: View) {
        Extension.restartApp(target.activity)
    }

    /**
     * Builds a new VideoQualityConstraints from the two spinner positions and hands it to the live
     * event.
     */
    private fun onClick8(target: CircleLiveHostFragment, v: View) {
        val viewModel = target.viewModel
        val resolutionPosition = target.binding.liveSpinner1.selectedItemPosition
        val degradationPosition = target.binding.liveSpinner2.selectedItemPosition
        val constraints = VideoQualityConstraints()
        // For example, position 1 gives 480P, and any position of 3 or more, or -1 when the
        // spinner has no selection, gives 720P.
        constraints.resolution = when (resolutionPosition) {
            0 -> Resolution.RESOLUTION_360P
            1 -> Resolution.RESOLUTION_480P
            2 -> Resolution.RESOLUTION_540P
            else -> Resolution.RESOLUTION_720P
        }
        // Position 0 disables degradation; positions of 3 or more, or -1, give BALANCED.
        constraints.degradationPreference = when (degradationPosition) {
            0 -> RtpParameters.DegradationPreference.DISABLED
            1 -> RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE
            2 -> RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
            else -> RtpParameters.DegradationPreference.BALANCED
        }
        // The frame rate is fixed at 30 whatever the spinners show.
        constraints.fps = 30
        // When liveEvent is null the constraints are built but never applied.
        viewModel.liveEvent?.updateVideoQualityConstraints(constraints, LogCompletionHandler(0))
    }

    /**
     * Same replay as onClick5, applied to a star-chat row.
     */
    private fun onClick9(target: CircleStarChatAdapter.ChatViewHolder, v: View) {
        target.binding.imgEmoticon.drawable.let { drawable ->
            if (drawable is WebpDrawable) {
                drawable.setLoopCount(GlobalConfig.webpLoopCount)
                drawable.start()
            }
        }
    }

    private fun onClick10(target: CircleStarChatAdapter, v: View) {
        Extension.restartApp(target.context)
    }

    /**
     * File name and size are read from the recorder before stopRecording is called; a null
     * recorder passes null for both.
     */
    private fun onClick11(target: PrivateAudioRecordFragment, v: View) {
        Extension.logDebug("cam-Click")
        val fileName = target.recorder?.c
        val fileSize = target.recorder?.a()
        target.stopRecording()
        target.dispatchResult(fileName, false, fileSize)
        // onSend runs only after the result has been dispatched, and is skipped when it is null.
        target.onSend?.invoke()
    }

    /**
     * Same replay as onClick5, applied to a row of the user's own private messages.
     */
    private fun onClick12(target: PrivateMessageAdapter.PrivateMyViewHolder, v: View) {
        target.binding.imgEmoticon.drawable.let { drawable ->
            if (drawable is WebpDrawable) {
                drawable.setLoopCount(GlobalConfig.webpLoopCount)
                drawable.start()
            }
        }
    }

    /**
     * Same replay as onClick5, applied to a row of another user's private messages.
     */
    private fun onClick13(target: PrivateMessageAdapter.PrivateViewHolder, v: View) {
        target.binding.imgEmoticon.drawable.let { drawable ->
            if (drawable is WebpDrawable) {
                drawable.setLoopCount(GlobalConfig.webpLoopCount)
                drawable.start()
            }
        }
    }

    /**
     * Logs a "replySendBtn" click event and only then sends the message; the send happens whether
     * or not stage info is present.
     */
    private fun onClick14(target: PrivateMessageThreadActivity, v: View) {
        val activityLogManager = ActivityLogManager.getInstance()
        val host = Extension.getURLHost(CircleActivity.circleUrlInfo?.url.orEmpty())
        val webStageInfo = target.stageInfo
        val data = AppHelpers.asClick(SendData(), "replySendBtn", "SPACE")
            .addProps(ButtonClickLogger(webStageInfo, target.roomItem, target.parentMessageId.orEmpty(), 24))
        // from and corporationId are filled only when stage info exists; otherwise they keep
        // whatever SendData starts with.
        if (webStageInfo != null) {
            data.from = AppHelpers.stageLogFrom(data, webStageInfo.stageInfo.stageId.orEmpty(), webStageInfo).orEmpty()
            data.corporationId = webStageInfo.corporationId.orEmpty()
        }
        // The log is sent to the host of the current circle URL, or to the host of an empty string
        // when that URL is null.
        AppHelpers.sendUserLog(host, "/", activityLogManager.userLogPath, ActivityLogManager.getInstance(), data)
        target.sendMessage()
    }

    /**
     * Does nothing when no submit callback is set.
     */
    private fun onClick15(target: CircleAskQuestionInfoFragment, v: View) {
        target.submitCallback?.invoke()
    }

    /**
     * Focus is cleared from the nickname field before the keyboard is hidden for that same field.
     */
    private fun onClick16(target: SheetPmNicknameSettingFragment, v: View) {
        target.binding.etNickname.clearFocus()
        Extension.hideKeyboard(target.requireContext(), target.binding.etNickname)
    }

    private fun onClick17(target: Content7DayDialog, v: View) {
        Content7DayDialog.dismissWithCallback(target)
    }

    /**
     * Any state other than VISIBLE counts as hidden, so an INVISIBLE panel becomes VISIBLE and a
     * VISIBLE one becomes GONE.
     */
    private fun onClick18(target: ProgressDialog, v: View) {
        if (target.binding.scrollContent.visibility != View.VISIBLE) target.binding.scrollContent.visibility = View.VISIBLE
        else target.binding.scrollContent.visibility = View.GONE
    }

    /**
     * The result is set before finish so that the caller receives RESULT_OK.
     */
    private fun onClick20(target: DimActivity, v: View) {
        target.setResult(Activity.RESULT_OK)
        target.finish()
    }

    private fun onClick21(target: MainBaseMyStageAdapter, v: View) {
        target.stageCallback?.invoke(false, false, null, 0)
    }

    private fun onClick22(target: BmfCheckBox, v: View) {
        target.toggle()
    }

    /**
     * When clickEnabled is false the click is swallowed and the state stays as it is.
     */
    private fun onClick23(target: BmfCheckRadio, v: View) {
        if (target.clickEnabled) target.toggle()
    }

    /**
     * The action callback runs before the snackbar is dismissed; a null callback only dismisses.
     */
    private fun onClick24(target: BmfNewSnackBar, v: View) {
        target.actionCallback?.invoke()
        target.snackbar.dismiss()
    }

    private fun onClick25(target: CircleSnackBar, v: View) {
        target.snackbar.dismiss()
    }

    /**
     * Tests for VISIBLE, the reverse of onClick18's test, yet gives the same outcome: an INVISIBLE
     * panel also becomes VISIBLE here.
     */
    private fun onClick26(target: WebViewActivity, v: View) {
        if (target.binding.scrollContent.visibility == View.VISIBLE) target.binding.scrollContent.visibility =
            View.GONE
        else target.binding.scrollContent.visibility = View.VISIBLE
    }

    /**
     * Same panel toggle as onClick26.
     */
    private fun onClick27(target: WebViewActivityForEnterpriseLogout, v: View) {
        if (target.binding.scrollContent.visibility == View.VISIBLE) target.binding.scrollContent.visibility =
            View.GONE
        else target.binding.scrollContent.visibility = View.VISIBLE
    }

    /**
     * Same panel toggle as onClick26, applied to the fragment's binding.
     */
    private fun onClick28(target: WebViewFragment, v: View) {
        if (target.binding.scrollContent.visibility == View.VISIBLE) target.binding.scrollContent.visibility =
            View.GONE
        else target.binding.scrollContent.visibility = View.VISIBLE
    }

    private fun onClick29(target: SlidingTabLayout, v: View) {
        // The clicked view must be a direct child of tabStrip; any other view yields -1 and is
        // ignored.
        val index = target.tabStrip.indexOfChild(v)
        if (index != -1) {
            // viewPager must be set before tabs are clicked, or the !! throws
            // NullPointerException; clicking the tab that is already current does nothing.
            if (target.viewPager!!.currentItem != index) {
                // skipSmoothScroll jumps straight to the page; otherwise the currentItem setter
                // uses the pager's default smooth scroll.
                if (target.skipSmoothScroll) target.viewPager!!.setCurrentItem(index, false)
                else target.viewPager!!.currentItem = index
            }
        }
    }
}
