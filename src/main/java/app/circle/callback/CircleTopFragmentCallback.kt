/*
 * Handles the results that CircleTopFragment's controls report, with the mode fixing both what the
 * untyped value must be and what happens. Translate toggles, menu picks, rotation choices,
 * permission-settings prompts and a return to chat mode each cast the value to the type they
 * expect. Most branches read or change the hosting CircleActivity and its static fields. A
 * rotation is always applied by setting fragment.rotationType first and then calling
 * requestModeAccess, so that order must hold wherever a rotation is chosen.
 */
package app.circle.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.tracking.RoomClickTracker
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleFragmentAction
import com.elrivan.bstage.browser.ui.circle.CircleTopFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog
import com.google.protobuf.AppHelpers

/**
 * The mode is fixed per instance, so each control gets its own callback object.
 */
class CircleTopFragmentCallback(
    private val fragment: CircleTopFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the value is null or not a Boolean.
                val enabled = value as Boolean
                // When the fragment is detached, logging and UI updates are skipped, because
                // requireActivity would throw.
                if (fragment.isAdded) {
                    val manager = ActivityLogManager.getInstance()
                    val host = Extension.extractHost(CircleActivity.bookMarkItem?.url.orEmpty())
                    val info = CircleActivity.webStageInfo
                    val roomInfo = CircleActivity.getRoomInfo()
                    val sendData = AppHelpers.asClick(SendData(), "translOnOffBtn", "SPACE")
                        .addProps(RoomClickTracker(0, roomInfo, info, enabled))
                    if (info != null) {
                        val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId.orEmpty(), info)
                        sendData.from = from.orEmpty()
                        sendData.corporationId = info.corporationId.orEmpty()
                    }
                    AppHelpers.sendUserLog(host, "/", manager.logState, ActivityLogManager.getInstance(), sendData)
                    fragment.updateTranslateIcon()
                    val activity = fragment.requireActivity() as CircleActivity
                    // Either chat fragment may be absent; each one that exists receives the same
                    // state.
                    activity.chatFragment?.setTranslateEnabled(enabled)
                    activity.starChatFragment?.setTranslateEnabled(enabled)
                }
            }
            1 -> {
                // The value is a menu index; indices other than 0, 1, 2 and 15 are ignored.
                when(value as Int){
                    0 -> {
                        val activity = fragment.requireActivity()
                        if(activity is CircleActivity) {
                            // This runs only when the host is a CircleActivity, so another host
                            // type makes it a no-op.
                            activity.applyLayout(true)
                        }
                    }
                    1 -> {
                        // In chat mode the user first picks a rotation in a dialog; in other modes
                        // the current rotationType is applied as it is.
                        if(fragment.modeType == CircleActivity.ModeType.TypeChat){
                            CircleLiveRotationDialog() {
                                // rotationType must be set before requestModeAccess, which applies
                                // whatever the fragment currently holds.
                                fragment.rotationType = it as CircleActivity.RotationType
                                fragment.requestModeAccess()
                            }.run {
                                this.show(fragment.childFragmentManager, "dialog_video")
                            }
                        } else {
                            fragment.requestModeAccess()
                        }
                    }
                    2 -> {
                        if(fragment.requireActivity() is CircleActivity){
                            (fragment.requireActivity() as CircleActivity).setMenuVisible(false)
                            // The menu is hidden for every user, but the room log is sent only for
                            // users who are not Star.
                            if (CircleActivity.userType != CircleActivity.UserType.Star) {
                                val manager = ActivityLogManager.getInstance()
                                val host = Extension.extractHost(CircleActivity.bookMarkItem?.url.orEmpty())
                                val pageKey = Constants.Key.sdkConstants.logPageKey()
                                manager.sendRoomLog(
                                    CircleActivity.getRoomInfo(),
                                    CircleActivity.webStageInfo,
                                    host,
                                    pageKey
                                )
                            }
                        }
                    }
                    15 -> {
                        PopThemeSettingBottomSheet().apply {
                            // The sheet opens with the current theme preselected, or an empty
                            // string when none is set.
                            selectedColor = CircleActivity.getCircleSetting().theme.orEmpty()
                            webStageInfo = CircleActivity.webStageInfo
                            // The sheet reports back through CircleFragmentAction with kind 1 on
                            // this fragment.
                            circleViewModel = CircleFragmentAction(fragment, 1)
                        }.run {
                            this.show(fragment.childFragmentManager, "theme")
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                // This does the same as the rotation dialog's callback.
                fragment.rotationType = value as CircleActivity.RotationType
                fragment.requestModeAccess()
            }
            3 -> {
                // Only a true value opens the app's system details page; false does nothing.
                if (value as Boolean) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package:" URI names this app, so Settings opens the page for this
                        // app.
                        data = Uri.parse("package:${fragment.requireContext().packageName}")
                    }.run {
                        fragment.startActivity(this)
                    }
                }
            }
            4 -> {
                // This is the same handling as mode 3, for a second prompt.
                if (value as Boolean) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${fragment.requireContext().packageName}")
                    }.run {
                        fragment.startActivity(this)
                    }
                }
            }
            5 -> {
                // This is the same rotation handling as mode 2.
                fragment.rotationType = value as CircleActivity.RotationType
                fragment.requestModeAccess()
            }
            else -> {
                // Any other mode expects a Boolean; true resets and releases the views, then
                // switches back to chat mode with no rotation, and the previous mode is passed
                // along.
                if (value as Boolean) {
                    val activity = fragment.requireActivity()
                    if (activity is CircleActivity) {
                        activity.resetViews()
                        activity.releaseViews()
                        activity.changeMode(
                            CircleActivity.ModeType.TypeChat,
                            fragment.modeType,
                            CircleActivity.RotationType.None
                        )
                        // The layout is reapplied only when the mode change leaves the current and
                        // target layouts different.
                        if (activity.currentLayout != activity.targetLayout) {
                            activity.applyLayout(false)
                        }
                    }
                }
            }
        }
    }
}
