/*
 * Handles a tap on a group notice in a private-message room. It first sends a click user log built
 * from the activity's stage and circle data, then asks the activity's view model for the notice
 * detail. The loaded detail is handed back to the activity together with the room id and the
 * original notice.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.google.protobuf.AppHelpers
import app.tracking.RoomClickTrackAction

class GroupNoticeClickListener(
    val activity: PrivateMessageActivity,
    val roomId: String,
    val notice: OfflineRoomGroupNoticeResponseData.Notice?
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Log the tap before loading the full notice
        val logManager = ActivityLogManager.getInstance()
        // A missing bookmark gives an empty URL to the origin lookup here, but the detail request
        // below needs it to be non-null.
        val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
        val webStageInfo = activity.webStageInfo
        val liveCircleItem = activity.liveCircleItem
        val data = AppHelpers.asClick(SendData(), "goFullNotice", "SPACE")
            .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 25))
        // Without stage info the log is sent with no from or corporation id. A null stage id, a
        // null from result or a null corporation id each becomes an empty string.
        if (webStageInfo != null) {
            val stageId = webStageInfo.stageInfo.stageId
            val from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo)
            data.withFrom(from ?: "")
            data.withCorporationId(webStageInfo.corporationId ?: "")
        }
        AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), data)

        // The `!!` throws if CircleActivity.bookMarkViewItem is null. A null notice is requested
        // with an empty id but is still passed on as null to the callback.
        activity.privateMessageViewModel.getOfflineRoomGroupNoticeDetail(
            CircleActivity.bookMarkViewItem!!,
            roomId,
            notice?.id ?: "",
            { detail -> activity.onGroupNoticeDetailLoaded(roomId, notice, detail) }
        )
    }
}
