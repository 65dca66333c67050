// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the listeners of a live event.
package com.sendbird.live

import com.sendbird.webrtc.SendbirdException
import org.webrtc.VideoFrame

/** Told what happens in a live event; every event does nothing unless overridden. */
interface LiveEventListener {
    fun onHostEntered(liveEvent: LiveEvent, host: Host) {}
    fun onHostExited(liveEvent: LiveEvent, host: Host) {}
    fun onHostConnected(liveEvent: LiveEvent, host: Host) {}
    fun onHostDisconnected(liveEvent: LiveEvent, host: Host) {}
    fun onHostStartVideo(liveEvent: LiveEvent, host: Host) {}
    fun onHostStopVideo(liveEvent: LiveEvent, host: Host) {}
    fun onHostMuteAudio(liveEvent: LiveEvent, host: Host) {}
    fun onHostUnmuteAudio(liveEvent: LiveEvent, host: Host) {}
    fun onLiveEventReady(liveEvent: LiveEvent) {}
    fun onLiveEventStarted(liveEvent: LiveEvent) {}
    fun onLiveEventEnded(liveEvent: LiveEvent) {}
    fun onLiveEventInfoUpdated(liveEvent: LiveEvent) {}
    fun onReconnected(liveEvent: LiveEvent) {}
    fun onDisconnected(liveEvent: LiveEvent, e: SendbirdException) {}
    fun onExited(liveEvent: LiveEvent, e: SendbirdException) {}
    fun onParticipantCountChanged(liveEvent: LiveEvent, participantCountInfo: ParticipantCountInfo) {}
    fun onReactionCountUpdated(liveEvent: LiveEvent, key: String, count: Int) {}
    fun onCustomItemsUpdate(liveEvent: LiveEvent, customItems: Map<String, String>, updatedKeys: List<String>) {}
    fun onCustomItemsDelete(liveEvent: LiveEvent, customItems: Map<String, String>, deletedKeys: List<String>) {}
}

/** Told each video frame of the host's camera. */
interface VideoFrameListener {
    fun onVideoFrameReceived(videoFrame: VideoFrame)
}
