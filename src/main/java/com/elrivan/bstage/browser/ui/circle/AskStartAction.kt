/*
 * Confirms an ask-start chosen in a bottom sheet. It closes the sheet, asks the activity's view
 * model to start the ask on the current room, then sends a click log. Room, bookmark and stage
 * data come from members of CircleActivity. The interval comes from a shared integer reference
 * that is read each time the action is invoked.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleActivityCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.google.protobuf.AppHelpers
import kotlin.jvm.internal.Ref
import app.tracking.AskStartClickTracker

class AskStartAction(private val bottomSheet: AddFragmentBottomSheet, private val activity: CircleActivity, private val intervalRef: Ref.IntRef) :
    Function2<String, String, Unit> {
    override operator fun invoke(img: String, title: String) {
        // The reference is read at invocation, so the latest value set elsewhere is used; for
        // example, element 3 gives an interval of 15, the same value the tracker below gets.
        val interval = intervalRef.element * 5L
        // The sheet is dismissed before the API call, so it closes even if the request later
        // fails.
        bottomSheet.dismiss()
        // process api
        activity.viewModel.setCircleAskStart(
            CircleActivity.bookMarkViewItem, CircleActivity.getRoomInfo().id, title, img, interval, CircleActivityCallback(1, activity)
        )
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
        val stageInfo = CircleActivity.webStageInfo
        val sendData = AppHelpers.asClick(SendData(), "askStartBtn", "SPACE").addProps(
            AskStartClickTracker(
                5 * intervalRef.element,
                CircleActivity.getRoomInfo(),
                stageInfo,
                Extension.isLandscapeRequested(activity)
            )
        )
        // The source and corporation fields are filled only when stage info exists; otherwise they
        // keep whatever SendData starts with.
        if (stageInfo != null) {
            val from = AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo)
            sendData.from = from ?: ""
            sendData.corporationId = stageInfo.corporationId ?: ""
        }
        // The log is sent right after the request is issued, without waiting for the request to
        // succeed.
        AppHelpers.sendUserLog(host, "/", manager.logContext, ActivityLogManager.getInstance(), sendData)
    }
}
