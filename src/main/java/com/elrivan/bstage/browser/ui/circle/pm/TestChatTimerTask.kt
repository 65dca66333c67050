/*
 * Each Timer-thread run starts from the activity's pendingCount and passes the result,
 * placeholderText and a space to concatThree 0 to 9 times, then increments pendingCount.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.compat.CompatUtils
import java.util.Random
import java.util.TimerTask

class TestChatTimerTask(val activity: PrivateMessageActivity) : TimerTask() {
    override fun run() {
        activity.run {
            var result = pendingCount.toString()
            val times = Random().nextInt(10)
            for (i in 0 until times) {
                result = CompatUtils.concatThree(result, placeholderText, " ")
            }
            pendingCount++
        }
    }

}
