/*
 * On the timer thread, asks the view model to run circleCallback with the current circle, bookmark
 * id and chat token, using an empty token when there is none.
 */
package com.elrivan.bstage.browser.ui.circle

import java.util.TimerTask

class StartTimerFirstTask(private val activity: CircleActivity) : TimerTask() {

    override fun run() {
        activity.run {
            viewModel.circleCallback(
                CircleActivity.currentCircle,
                CircleActivity.currentBookMark().id,
                CircleActivity.currentSession().chat.token ?: ""
            )
        }
    }
}
