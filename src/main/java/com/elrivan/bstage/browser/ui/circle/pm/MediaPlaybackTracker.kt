/*
 * Sends click-tracking user logs for the play and stop buttons of the video player in the private
 * message screen. Each handler builds a SendData click event with a button name and a fixed
 * numeric code. When stage info is present it adds stage and corporation attribution, then posts
 * the event through AppHelpers to the current bookmark's origin on the manager's log path.
 * Previous, seek and next events are accepted but produce no log.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent
import com.google.protobuf.AppHelpers
import app.tracking.RoomClickTrackAction

class MediaPlaybackTracker(private val activity: PrivateMessageActivity) : OnVideoUiPlayerClickEvent {
    override fun onPlay(data: MediaPreviewData?) {
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: ""))
        val stage = activity.webStageInfo
        val circle = activity.liveCircleItem
        // The RoomClickTrackAction code is 11 here and 13 in onStop, which keeps play and stop
        // clicks apart.
        val sendData = AppHelpers.asClick(SendData(), "checkVideoPlayBtn", "SPACE")
            .addProps(RoomClickTrackAction(stage, circle, 11))
        // Without stage info the event is still sent, but from and corporationId are not set here.
        if (stage != null) {
            sendData.from = AppHelpers.stageLogFrom(sendData, stage.stageInfo.stageId ?: "", stage) ?: ""
            sendData.corporationId = stage.corporationId ?: ""
        }
        AppHelpers.sendUserLog(host, "/", manager.logPath, ActivityLogManager.getInstance(), sendData)
    }

    override fun onPrevious(data: MediaPreviewData?) {
    }

    override fun onSeek(data: MediaPreviewData?) {
    }

    override fun onNext(data: MediaPreviewData?) {
    }

    override fun onStop(data: MediaPreviewData?) {
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: ""))
        val stage = activity.webStageInfo
        val circle = activity.liveCircleItem
        val sendData = AppHelpers.asClick(SendData(), "checkVideoStopBtn", "SPACE")
            .addProps(RoomClickTrackAction(stage, circle, 13))
        if (stage != null) {
            sendData.from = AppHelpers.stageLogFrom(sendData, stage.stageInfo.stageId ?: "", stage) ?: ""
            sendData.corporationId = stage.corporationId ?: ""
        }
        AppHelpers.sendUserLog(host, "/", manager.logPath, ActivityLogManager.getInstance(), sendData)
    }
}
