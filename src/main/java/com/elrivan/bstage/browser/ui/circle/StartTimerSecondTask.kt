/*
 * On the timer thread, calls the view model's circleCallback for the current circle and bookmark,
 * passing an empty token if the session's chat has none.
 */
package com.elrivan.bstage.browser.ui.circle

import java.util.TimerTask

class StartTimerSecondTask(private val activity: CircleActivity) : TimerTask() {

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
