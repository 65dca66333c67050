/*
 * Each tick builds a test line from the counter plus zero to nine copies of testChatWord, each
 * followed by a space, cut to 50 characters. It posts the line through uiHandler. The counter bump
 * and updateTestChatState then run on the timer thread.
 */
package com.elrivan.bstage.browser.ui.circle

import java.util.Random
import java.util.TimerTask

class TestChatTimerTask(private val activity: CircleActivity) : TimerTask() {
    override fun run() {
        var chatMessage = "${activity.testChatCount}"
        val randomCount = Random().nextInt(10)
        for (word in 0 until randomCount) {
            chatMessage += "${activity.testChatWord} "
        }
        val maxLength = 50
        if (chatMessage.length > maxLength) {
            chatMessage = chatMessage.substring(0, maxLength)
        }
        val runnable = Runnable { activity.addTestChatMessage(chatMessage) }
        activity.uiHandler.post(runnable)
        activity.testChatCount++
        activity.updateTestChatState()
    }
}
