/*
 * Data-bound activity that polls while in the foreground. A Timer started after the base creation
 * runs onPollTick every 5 seconds whenever shouldPoll() is true. The timer is cancelled in onPause
 * and onDestroy and restarted in onResume only after a pause, so the first resume does not start a
 * second one.
 */
package com.elrivan.bstage.browser.ui.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import java.util.Timer
import java.util.TimerTask

abstract class BasePollingTimerBindingActivity<T : ViewDataBinding>(
    layoutId: Int,
    mode: BaseActivity.TransitionMode
) : BaseBindingActivity<T>(layoutId, mode) {

    var pollingTimer: Timer? = null
    var wasPaused = false

    abstract fun shouldPoll(): Boolean
    abstract fun onPollTick()

    final override fun onCreateBase(savedInstanceState: Bundle?) {
        super.onCreateBase(savedInstanceState)
        startPollingTimer(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        pollingTimer?.cancel()
        pollingTimer = null
    }

    final override fun onPause() {
        super.onPause()
        wasPaused = true
        pollingTimer?.cancel()
        pollingTimer = null
    }

    final override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            startPollingTimer(this)
        }
    }

    companion object {
        /**
         * Any existing timer is cancelled first, so each activity has at most one. The task runs
         * on the Timer's own background thread, so shouldPoll and onPollTick are not called on the
         * main thread.
         */
        fun startPollingTimer(activity: BasePollingTimerBindingActivity<*>) {
            activity.pollingTimer?.run {
                cancel()
                activity.pollingTimer = null
            }
            activity.pollingTimer = Timer()
            val timerTask = object : TimerTask() {
                override fun run() {
                    if (activity.shouldPoll()) {
                        activity.onPollTick()
                    }
                }
            }
            // Polls immediately, then every 5 seconds
            activity.pollingTimer?.apply {
                schedule(timerTask, 0 * 1000L, 1000L * 5)
            }
        }
    }
}
