/*
 * Plays or stops one message item's audio depending on whether the private message screen is
 * currently visible.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.lifecycle.Lifecycle
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

class PmAudioStateUpdater(
    private val activity: PrivateMessageActivity,
    private val item: CirclePrivateMessageItem?
) {
    fun run() {
        // Playback needs the activity resumed with no full-screen sheet open; otherwise audio is
        // reset and stopped, unless the activity is already destroyed.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED && activity.fullScreenSheet == null) {
            activity.messageAdapter?.playAudio(item)
        } else if (!activity.isDestroyed) {
            activity.messageAdapter?.resetAudioViews(item)
            activity.messageAdapter?.stopAudio()
        }
    }
}
