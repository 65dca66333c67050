/*
 * Dispatches the top-menu sheet's actions by kind. Kind 0 calls topMenuListener, and kinds 1 to 3
 * pass their own number to callbackListener. Kind 4 queries messages and sends a click log. Every
 * other kind opens the locker in a full-screen sheet, using the media list it receives. Kind 4
 * gives queryMessages a new handler of kind 5, so the queried list comes back into the else branch
 * as p1.
 */
package app.circle.askhandlers

import app.callbacks.DispatchFunction1
import app.tracking.RoomClickTrackAction
import app.ui.callbacks.FullScreenDismiss
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmTopMenuFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData

internal class TopMenuClickHandler(
    private val fragment: SheetPmTopMenuFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> fragment.topMenuListener?.invoke()
            1 -> fragment.callbackListener?.invoke(1)
            2 -> fragment.callbackListener?.invoke(2)
            3 -> fragment.callbackListener?.invoke(3)
            4 -> {
                Extension.logScreenWithReset("Locker onclick")

                // Up to 50 messages are requested, and the kind-5 handler receives the result.
                fragment.queryMessages(50, TopMenuClickHandler(fragment, 5))

                // Click log for the all-media button
                val logManager = ActivityLogManager.getInstance()
                // Without a bookmark URL, host extraction gets an empty string.
                val host = Extension.extractHost(CircleActivity.bookMarkItem?.url ?: "")
                val stageInfo = fragment.webStageInfo
                val sendData = com.google.protobuf.AppHelpers.asClick(SendData(), "allMediaBtn", "SPACE")
                    .addProps(RoomClickTrackAction(stageInfo, fragment.roomItem, 20))
                // The origin and corporation id are filled only when stage info exists, and null
                // values become empty strings.
                if (stageInfo != null) {
                    sendData.from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo) ?: ""
                    sendData.corporationId = stageInfo.corporationId ?: ""
                }
                com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
            }
            else -> {
                val allItems = p1 as ArrayList<MediaPreviewData>
                // Any failure to dismiss the previous sheet is swallowed, so the locker still
                // opens.
                try {
                    fragment.bottomSheet?.dismiss()
                } catch (_: Exception) {
                }

                // p1 must be an ArrayList<MediaPreviewData>. includeSelf follows the manager flag.
                val lockerFragment = PrivateLockerFragment().apply {
                    includeSelf = fragment.isManager
                    items = allItems
                    liveRoom = fragment.roomItem
                    stageInfo = fragment.webStageInfo
                }
                val fullScreen = FullScreenBottomSheet().apply {
                    contentFragment = lockerFragment
                    keepExpanded = false
                }
                // The locker and its sheet are wired to each other before show, so dismissal and
                // the back press go through them.
                lockerFragment.sheetController = FullScreenDismiss(fullScreen, 2)
                fullScreen.backPressedHandler = androidx.lifecycle.a_2(lockerFragment, fullScreen, 2)
                fullScreen.onResult = DispatchFunction1(5)

                // After showing the sheet, callbackListener gets 4. The new sheet is then stored
                // in bottomSheet, so the next opening dismisses it first.
                fullScreen.show(fragment.childFragmentManager, "bs_locker")
                fragment.callbackListener?.invoke(4)
                fragment.bottomSheet = fullScreen
            }
        }
    }
}
