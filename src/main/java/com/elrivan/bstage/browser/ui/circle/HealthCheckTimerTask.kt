/*
 * Times a health-check window on the timer thread: each run adds the interval to the fragment's
 * elapsed time and, while attached, posts a CircleLiveTimerTask to the UI thread. When elapsed
 * reaches the duration, it stops the timer, resets elapsed and posts the health type; for example,
 * interval 1000 and duration 5000 end on the fifth run.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleLiveTimerTask

import com.sendbird.live.internal.a_2

import java.util.TimerTask

@Suppress("DEPRECATION")
class HealthCheckTimerTask(private val fragment: CircleLiveHostFragment) : TimerTask() {

    override fun run() {
        with(fragment) {
            // Counted even when the fragment is detached.
            healthCheckElapsed += healthCheckInterval
            if (isAdded) {
                requireActivity().runOnUiThread(CircleLiveTimerTask(this, 0))
                // Once the accumulated time reaches the duration, stop the timer and report the result.
                if(healthCheckElapsed >= healthCheckDuration){
                    healthCheckTimer?.cancel()
                    healthCheckTimer = null
                    healthCheckElapsed = 0L
                    val checkType = getHealthCheckType()
                    if (this@with.isAdded) {
                        requireActivity().runOnUiThread(a_2(this@with, checkType, 16))
                    }
                }
            }
        }
    }
}
