/*
 * Runs one entry of the private message add menu. Each kind closes the sheet and then either
 * reloads the room theme, requests permissions, opens circle creation, or opens a voice recording
 * sheet. Kinds 1 to 3 also send a click log built the same way, each with its own action name and
 * tracker. That log gets from and corporationId only when the activity has stage info. The
 * secondary constructor fixes kind to 0.
 */
package app.callback

import app.tracking.LiveRoomClickTracker
import app.tracking.RoomClickTrackAction
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.google.protobuf.AppHelpers

internal class PmMenuAction(
    private val kind: Int,
    private val sheet: AddFragmentBottomSheet,
    private val activity: PrivateMessageActivity,
) : Function0<Unit> {
    constructor(
        sheet: AddFragmentBottomSheet,
        activity: PrivateMessageActivity
    ) : this(0, sheet, activity)

    // kind selects the menu entry: reload theme, photo, switch to circle, or voice message
    override fun invoke() {
        when (kind) {
            0 -> {
            val s = PrivateMessageActivity.pmSupportLocales
            // Kind 0 reloads the theme before dismissing, unlike the other kinds, which dismiss
            // first.
            activity.loadRoomTheme(false)
            sheet.dismiss()
        }
            1 -> {
            val s = PrivateMessageActivity.pmSupportLocales
            sheet.dismiss()
            // The launcher only starts the request; its result is delivered to the callback the
            // launcher was registered with, not to this method.
            val permissions = Extension.delegate.getRequiredPermissions()
            activity.recordPermissionLauncher.launch(permissions)
            // Unlike the other branches, the URL is formatted with two explicit flags instead of
            // the defaults.
            val url = Extension.formatText(
                CircleActivity.bookMarkItem?.url ?: "",
                false,
                true
            )
            val liveTabName = activity.webStageInfo
            val liveCircleItem = activity.liveCircleItem
            // Action names and tracker arguments differ per branch: sendPhotoBtn with
            // LiveRoomClickTracker 0, switchPopBtn with RoomClickTrackAction 28, sendVoiceBtn with
            // LiveRoomClickTracker 3.
            val actionType = "sendPhotoBtn"
            AppHelpers.sendUserLog(
                url,
                "/", ActivityLogManager.getInstance().userLogPath, ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), actionType, "SPACE").addProps(
                    LiveRoomClickTracker(liveTabName, liveCircleItem, 0)
                ).also {
                    if (liveTabName != null) {
                        it.from = AppHelpers.stageLogFrom(
                            it,
                            liveTabName.stageInfo.stageId ?: "",
                            liveTabName
                        ) ?: ""
                        it.corporationId = liveTabName.corporationId ?: ""
                    }
                })
        }
            2 -> {
            val s = PrivateMessageActivity.pmSupportLocales
            sheet.dismiss()
            // Circle creation opens only when the version check passes and stage info is present,
            // and a null circleId is passed as an empty string. The click log below is sent in
            // every case.
            if (activity.checkMinCircleVersion()) {
                val liveTabName = activity.webStageInfo
                liveTabName?.let {
                    CircleCreateActivity.start(
                        activity,
                        CircleActivity.bookMarkItem,
                        liveTabName,
                        activity.circleId ?: "",
                        true
                    )
                }
            }

            val url = Extension.formatText(
                CircleActivity.bookMarkItem?.url ?: ""
            )
            // Read again from the activity after any navigation started above.
            val liveTabName = activity.webStageInfo
            val liveCircleItem = activity.liveCircleItem
            val actionType = "switchPopBtn"
            AppHelpers.sendUserLog(
                url,
                "/", ActivityLogManager.getInstance().userLogPath, ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), actionType, "SPACE").addProps(
                    RoomClickTrackAction(liveTabName, liveCircleItem, 28)
                ).also {
                    if (liveTabName != null) {
                        it.from = AppHelpers.stageLogFrom(
                            it,
                            liveTabName.stageInfo.stageId ?: "",
                            liveTabName
                        ) ?: ""
                        it.corporationId = liveTabName.corporationId ?: ""
                    }
                })
        }
            else -> {
            val s = PrivateMessageActivity.pmSupportLocales
            sheet.dismiss()
            // Both the menu sheet and the activity's own dismissBottomSheet run before the
            // recording sheet is shown.
            activity.dismissBottomSheet()
            // The recording sheet gets the activity's hostCreator and a callback bound back to the
            // same activity. It is shown with the tag sheet on the activity's fragment manager.
            AudioRecordBottomSheet(
                activity.hostCreator,
                PrivateMessageCallback4(activity, 1)
            ).apply {
                // Attached inside apply, before show, so the callback is in place for the sheet's
                // first dismissal.
                onDismissCallback = PrivateMessageAction3(this@PmMenuAction.activity, 3)
            }.show(activity.supportFragmentManager, "sheet")

            val url = Extension.formatText(
                CircleActivity.bookMarkItem?.url ?: ""
            )
            val liveTabName = activity.webStageInfo
            val liveCircleItem = activity.liveCircleItem
            val actionType = "sendVoiceBtn"
            AppHelpers.sendUserLog(
                url,
                "/", ActivityLogManager.getInstance().userLogPath, ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), actionType, "SPACE").addProps(
                    LiveRoomClickTracker(liveTabName, liveCircleItem, 3)
                ).also {
                    if (liveTabName != null) {
                        it.from = AppHelpers.stageLogFrom(
                            it,
                            liveTabName.stageInfo.stageId ?: "",
                            liveTabName
                        ) ?: ""
                        it.corporationId = liveTabName.corporationId ?: ""
                    }
                })
        }
        }
    }
}
