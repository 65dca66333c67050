/*
 * Ticks the question countdown on a timer thread. It computes the time left until askSummary's
 * questionFinishAt, formats it as mm:ss and hands it to the activity on the UI thread. For a Star
 * user, every fifth tick with time left also refreshes the question count.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import java.util.TimerTask

class AskTimerTask(private val activity: CircleActivity) : TimerTask() {
    override fun run() {
        val finishCount = Extension.parseTimeMillis(activity.askSummary?.questionFinishAt.orEmpty()) - System.currentTimeMillis()
        var askCountTemp = ""
        if (finishCount <= 0L) {
            askCountTemp = "00:00"
        } else {
            // For example, 125500 ms left gives 2 minutes and 5 seconds, shown as 02:05; partial
            // seconds are dropped.
            val minutes = finishCount / 1000 / 60
            val seconds = finishCount / 1000 % 60
            askCountTemp = "${String.format("%02d", minutes)}:${String.format("%02d", seconds)}"

            if (CircleActivity.currentUserType == CircleActivity.UserType.Star) {
                activity.askPollCount++
                if (activity.askPollCount >= 5) {
                    activity.askPollCount = 0

                    activity.askSummary?.id?.let {
                        activity.viewModel.getCircleAskQuestionsCount(CircleActivity.currentCircle, CircleActivity.currentBookMark().id, it) {
                            activity.updateAskQuestionCount()
                        }
                    }
                }
            }
        }
        activity.runOnUiThread { activity.updateAskTimer(askCountTemp) }
    }
}
