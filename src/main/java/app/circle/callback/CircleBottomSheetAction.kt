/*
 * Runs one of two actions when a bottom-sheet option is picked, chosen by the mode given at
 * construction: mode 0 opens the image picker and any other mode opens the ask form sheet. Both
 * paths dismiss the originating sheet first and then send one click log. That log is built from
 * the static CircleActivity state (bookmark URL, stage info, room info) and is tagged with an
 * event name and "SPACE".
 */
package app.circle.callback

import app.tracking.RoomClickTracker
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet
import com.elrivan.bstage.browser.ui.circle.AskStartAction
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.google.protobuf.AppHelpers
import kotlin.jvm.internal.Ref

/**
 * Called with no arguments, so everything it needs comes from the constructor arguments and the
 * static CircleActivity fields.
 */
class CircleBottomSheetAction(
    private val sheet: AddFragmentBottomSheet,
    private val activity: CircleActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                sheet.dismiss()
                // The launcher input is whatever permission set Extension.delegate reports as
                // required.
                activity.pickImageLauncher.launch(Extension.delegate.getRequiredPermissions())
                val manager = ActivityLogManager.getInstance()
                // This path takes the host from formatText(url, false, true), while the other path
                // uses extractHost; a null bookmark or URL becomes an empty string either way.
                val host = Extension.formatText(CircleActivity.bookMarkItem?.url.orEmpty(), false, true)
                val info = CircleActivity.webStageInfo
                val roomInfo = CircleActivity.getRoomInfo()
                // Here the chat flag comes from the activity's mode type.
                val isChat = activity.modeType == CircleActivity.ModeType.TypeChat
                val sendData = AppHelpers.asClick(SendData(), "selectImageBtn", "SPACE")
                    .addProps(RoomClickTracker(1, roomInfo, info, isChat))
                // When webStageInfo is null, from and corporationId keep whatever values SendData
                // starts with.
                if (info != null) {
                    val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId.orEmpty(), info)
                    sendData.from = from.orEmpty()
                    sendData.corporationId = info.corporationId.orEmpty()
                }
                AppHelpers.sendUserLog(host, "/", manager.logState, ActivityLogManager.getInstance(), sendData)
            }
            else -> {
                sheet.dismiss()
                // One mutable int holder, starting at 1, is handed to both the controller and the
                // picker, so a change made through one is seen by the other.
                val ref = Ref.IntRef()
                ref.element = 1
                val addSheet: ExpandBottomSheet = AddFragmentBottomSheet(
                    false,
                    false,
                    null,
                    { addSheet ->
                        // The sheet's first page is the ask start form.
                        SheetCircleAskFragment().also {
                            // The sheet passed to the factory is cast back to
                            // AddFragmentBottomSheet so the controller can act on that same sheet.
                            it.controller = AskStartAction(addSheet as AddFragmentBottomSheet, activity, ref)
                            it.picker = DispatchAction(it, ref, addSheet, 3)
                        }
                    }
                )
                // "bottom" is the fragment-manager tag for this sheet.
                addSheet.show(activity.supportFragmentManager, "bottom")
                val manager = ActivityLogManager.getInstance()
                val host = Extension.extractHost(CircleActivity.bookMarkItem?.url.orEmpty())
                val info = CircleActivity.webStageInfo
                val roomInfo = CircleActivity.getRoomInfo()
                // Here the chat flag comes from whether a landscape orientation was requested, not
                // from the mode type.
                val isChat = Extension.isLandscapeRequested(activity)
                val sendData = AppHelpers.asClick(SendData(), "askBtn", "SPACE")
                    .addProps(RoomClickTracker(2, roomInfo, info, isChat))
                if (info != null) {
                    val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId.orEmpty(), info)
                    sendData.from = from.orEmpty()
                    sendData.corporationId = info.corporationId.orEmpty()
                }
                AppHelpers.sendUserLog(host, "/", manager.logState, ActivityLogManager.getInstance(), sendData)
            }
        }
    }
}
