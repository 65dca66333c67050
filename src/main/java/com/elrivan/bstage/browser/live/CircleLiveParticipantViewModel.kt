/*
 * Holds the state of the live participant screen: the joined LiveEvent, the views that stream
 * video is bound to, and the SingleLiveEvent fields that CircleLiveParticipantLiveListener fills
 * with host pause, video and audio status. updatePausedState derives the pause flag from the
 * event's custom items.
 */
package com.elrivan.bstage.browser.live

import android.os.Handler
import android.os.Looper
import com.amazonaws.ivs.player.PlayerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.sendbird.live.LiveEvent
import com.sendbird.webrtc.SendbirdVideoView

class CircleLiveParticipantViewModel : BaseViewModel() {

    var liveEvent: LiveEvent? = null
    var liveEnded: Boolean = false
    var videoView: SendbirdVideoView? = null
    var playerView: PlayerView? = null

    var lastHostId = ""
    val liveStatus = SingleLiveEvent<Any>()
    val videoEnabled = SingleLiveEvent<Any>()
    val audioEnabled = SingleLiveEvent<Any>()
    val hostPaused = SingleLiveEvent<Any>()

    val mainHandler = Handler(Looper.getMainLooper())

    val eventNotifier = SingleLiveEvent<Any>()
    val stateNotifier = SingleLiveEvent<Any>()

    fun updatePausedState(newItems: Map<String, String>) {
        try {
            // Only the exact string "1" counts as paused. A missing key, "0" or "true" all give
            // false.
            val hostPaused = newItems["pause_host"] == "1"
            this.hostPaused.run {
                if (hostPaused) {
                    setValue(true)
                } else {
                    setValue(false)
                }
            }
            Extension.logScreenWithReset("checkPausedHost = ${newItems["pause_host"]}")
        } catch (e: Exception) {
            // ignore
        }
    }
}
