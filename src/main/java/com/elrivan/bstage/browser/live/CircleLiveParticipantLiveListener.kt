/*
 * Forwards Sendbird Live callbacks to CircleLiveParticipantViewModel by turning host presence,
 * video and audio changes into values on its SingleLiveEvent fields, and logs most callbacks
 * through Extension.logScreenWithReset. hostPaused can be set by connection callbacks and also by
 * custom item updates, so whichever arrives last decides its value. The view model needs its
 * videoView before a host arrives, or no view is bound.
 */
package com.elrivan.bstage.browser.live

import com.elrivan.bstage.browser.common.Extension
import com.sendbird.live.Host
import com.sendbird.live.LiveEvent
import com.sendbird.live.LiveEventListener
import com.sendbird.live.ParticipantCountInfo
import com.sendbird.webrtc.SendbirdException

class CircleLiveParticipantLiveListener(private val viewModel: CircleLiveParticipantViewModel) :
    LiveEventListener {
    /**
     * Clears the pause flag before binding the stored video view to this host's id. If videoView
     * is null, the binding is skipped, and any exception from either step is swallowed.
     */
    override fun onHostEntered(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostEntered")
        try {
            viewModel.hostPaused.setValue(false)
            viewModel.videoView?.let { liveEvent.setVideoViewForLiveEvent(it, host.hostId) }
        } catch (e: Exception) {
        }
    }

    /**
     * The host stays paused until onHostEntered or onHostConnected runs, or until a custom item
     * update arrives without pause_host equal to "1".
     */
    override fun onHostExited(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostExited")
        try {
            viewModel.hostPaused.setValue(true)
        } catch (e: Exception) {
        }
    }

    /**
     * Repeats onHostEntered's steps, so the video view is bound again after a reconnection.
     */
    override fun onHostConnected(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostConnected")
        try {
            viewModel.hostPaused.setValue(false)
            viewModel.videoView?.let { liveEvent.setVideoViewForLiveEvent(it, host.hostId) }
        } catch (e: Exception) {
        }
    }

    override fun onHostDisconnected(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostDisconnected")
        try {
            viewModel.hostPaused.setValue(true)
        } catch (e: Exception) {
        }
    }

    /**
     * videoEnabled receives true here and false in onHostStopVideo.
     */
    override fun onHostStartVideo(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostStartVideo")
        try {
            viewModel.videoEnabled.setValue(true)
        } catch (e: Exception) {
        }
    }

    override fun onHostStopVideo(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostStopVideo")
        try {
            viewModel.videoEnabled.setValue(false)
        } catch (e: Exception) {
        }
    }

    override fun onHostMuteAudio(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostMuteAudio")
        try {
            viewModel.audioEnabled.setValue(false)
        } catch (e: Exception) {
        }
    }

    override fun onHostUnmuteAudio(liveEvent: LiveEvent, host: Host) {
        Extension.logScreenWithReset("onHostUnmuteAudio")
        try {
            viewModel.audioEnabled.setValue(true)
        } catch (e: Exception) {
        }
    }

    override fun onLiveEventReady(liveEvent: LiveEvent) {
        Extension.logScreenWithReset("onLiveEventReady")
    }

    override fun onLiveEventStarted(liveEvent: LiveEvent) {
        Extension.logScreenWithReset("onLiveEventStarted")
    }

    override fun onReconnected(liveEvent: LiveEvent) {
    }

    /**
     * liveEnded is a plain field, not a SingleLiveEvent, so setting it notifies no observer.
     */
    override fun onLiveEventEnded(liveEvent: LiveEvent) {
        Extension.logScreenWithReset("onLiveEventEnded")
        viewModel.liveEnded = true
    }

    override fun onDisconnected(liveEvent: LiveEvent, e: SendbirdException) {
        Extension.logScreenWithReset("onDisconnected")
    }

    override fun onExited(liveEvent: LiveEvent, e: SendbirdException) {
    }

    override fun onLiveEventInfoUpdated(liveEvent: LiveEvent) {
        Extension.logScreenWithReset("onLiveEventInfoUpdated")
    }

    /**
     * The current, cumulative and peak counts are only logged, in that order, and the view model
     * is left unchanged.
     */
    override fun onParticipantCountChanged(liveEvent: LiveEvent, participantCountInfo: ParticipantCountInfo) {
        try {
            Extension.logScreenWithReset(
                "onParticipantCountChanged.participant ${participantCountInfo.participantCount}, ${participantCountInfo.cumulativeParticipantCount}, ${participantCountInfo.peakParticipantCount}"
            )
        } catch (e: Exception) {
        }
    }

    override fun onReactionCountUpdated(liveEvent: LiveEvent, key: String, count: Int) {
    }

    /**
     * The full customItems map is passed on, not only updatedKeys, so the pause flag is recomputed
     * from every current item.
     */
    override fun onCustomItemsUpdate(
        liveEvent: LiveEvent,
        customItems: Map<String, String>,
        updatedKeys: List<String>
    ) {
        Extension.logScreenWithReset("onCustomItemsUpdate = $customItems")
        viewModel.updatePausedState(customItems)
    }

    override fun onCustomItemsDelete(liveEvent: LiveEvent, customItems: Map<String, String>, deletedKeys: List<String>) {
    }
}
