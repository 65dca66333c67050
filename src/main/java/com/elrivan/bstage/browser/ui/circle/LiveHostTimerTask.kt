/*
 * Runs each tick on the timer thread and hands all view work to runOnUiThread. While the fragment
 * is attached, it posts the last mode-change time when the activity is a CircleActivity, then
 * classifies connection health. Entering RED from any other state sends one networkUnstableSection
 * log, NONE resets the health status, and RED and the other states each post their own
 * CircleLiveTimerTask. The type is kept in lastHealthCheckType so the next run can detect
 * transitions.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleLiveTimerTask

import app.tracking.StageEventHandler

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.live.HealthCheckType
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData

import com.sendbird.live.internal.a_2

import java.util.Date
import java.util.TimerTask

class LiveHostTimerTask(private val fragment: CircleLiveHostFragment) : TimerTask() {

    override fun run() {
        with(fragment) {
            // A detached fragment has no activity to post to, and the run ends without updating
            // lastHealthCheckType.
            if (!isAdded) return
            if (requireActivity() is CircleActivity) {
                val modeChangedAt = (requireActivity() as CircleActivity).viewModel.lastModeChangedAt.value
                // The view model's string, when present, wins and is parsed to milliseconds;
                // otherwise the Firestore date is used as it is.
                val date = if (!modeChangedAt.isNullOrEmpty()) {
                    Extension.logScreenWithReset("lastModeChangedAt1>>$modeChangedAt")
                    Date().apply { time = Extension.parseTimeMillis(modeChangedAt) }
                } else {
                    Extension.logScreenWithReset("lastModeChangedAt2>>${(requireActivity() as CircleActivity).firestoreData?.lastModeChangedAt}")
                    (requireActivity() as CircleActivity).firestoreData?.lastModeChangedAt
                }
                // With no time from either source, nothing is posted.
                if(date != null){
                    requireActivity().runOnUiThread(
                        a_2(date, this@with, 17)
                    )
                }
            }

            val newType: HealthCheckType = getHealthCheckType()
            when (newType) {
                HealthCheckType.NONE -> {
                    resetHealthStatus()
                }
                HealthCheckType.RED -> {
                    // Logs only on the transition into RED: GREEN then RED logs once, and RED
                    // again on the next run does not.
                    if(newType != lastHealthCheckType){
                        val logManager = ActivityLogManager.getInstance()
                        // A missing bookmark URL is normalized from an empty string rather than
                        // skipped.
                        val hostUrl = Extension.normalizeUrl(CircleActivity.bookMarkItem?.url ?: "")
                        val webStageInfo = CircleActivity.webStageInfo
                        val liveEventId = getLiveEventId()

                        val data = SendData()
                            .setTypeLoad()
                            .setTo("networkUnstableSection")
                            .setService("SPACE")
                            .addProps(StageEventHandler(webStageInfo, liveEventId, 1))

                        // The source and corporation id are set only when stage info exists;
                        // missing ids become empty strings.
                        if(webStageInfo != null) {
                            val stageId = webStageInfo.stageInfo.stageId ?: ""
                            val from = com.google.protobuf.AppHelpers.stageLogFrom(data, stageId, webStageInfo)
                            data.setFrom(from ?: "")
                            data.setCorporationId(webStageInfo.corporationId ?: "")
                        }
                        com.google.protobuf.AppHelpers.sendUserLog(hostUrl, "/", logManager.userLogPath, ActivityLogManager.getInstance(), data)
                    }
                    // Posted on every RED run, not only on transitions.
                    requireActivity().runOnUiThread(
                        CircleLiveTimerTask(this, 1)
                    )
                }
                else -> {
                    requireActivity().runOnUiThread(
                        CircleLiveTimerTask(this, 2)
                    )
                }
            }
            // Also set after NONE, so a later return to RED logs again.
            lastHealthCheckType = newType
        }
    }
}
