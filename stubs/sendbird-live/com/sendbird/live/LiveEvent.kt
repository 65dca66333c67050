// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): a live event. None can be got here (every call
// that would give one fails), so its calls answer with the same no-server error.
package com.sendbird.live

import com.sendbird.live.handler.ConnectionQualityListener
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.SendbirdVideoView
import com.sendbird.webrtc.VideoDevice
import com.sendbird.webrtc.handler.CompletionHandler
import org.webrtc.VideoFrame

/** A live event: its id, hosts and custom items, and the calls hosts and participants make. */
class LiveEvent private constructor(val liveEventId: String) {
    val hosts: List<Host> = emptyList()
    val customItems: Map<String, String> = emptyMap()
    val currentVideoDevice: VideoDevice? = null
    private val listeners = LinkedHashMap<String, LiveEventListener>()

    fun addListener(key: String, listener: LiveEventListener) {
        listeners[key] = listener
    }

    fun enter(handler: CompletionHandler?) = fail(handler)
    fun exit(handler: CompletionHandler?) = fail(handler)
    fun enterAsHost(mediaOptions: MediaOptions, handler: CompletionHandler?) = fail(handler)
    fun startStreaming(mediaOptions: MediaOptions, handler: CompletionHandler?) = fail(handler)
    fun startEvent(mediaOptions: MediaOptions, handler: CompletionHandler?) = fail(handler)
    fun endEvent(handler: CompletionHandler?) = fail(handler)
    fun startVideo(handler: CompletionHandler?) = fail(handler)
    fun stopVideo(handler: CompletionHandler?) = fail(handler)
    fun muteAudioInput(handler: CompletionHandler?) = fail(handler)
    fun unmuteAudioInput(handler: CompletionHandler?) = fail(handler)
    fun switchCamera(handler: CompletionHandler?) = fail(handler)
    fun updateVideoQualityConstraints(constraints: VideoQualityConstraints, handler: CompletionHandler?) = fail(handler)

    fun setVideoViewForLiveEvent(videoView: SendbirdVideoView, hostId: String) {
    }

    fun addVideoFrameListener(listener: VideoFrameListener) {
    }

    fun setConnectionQualityListener(listener: ConnectionQualityListener) {
    }

    fun startUsingExternalVideo() {
    }

    /** Drops the frame: nothing is streamed. */
    fun enqueueExternalVideoFrame(frame: VideoFrame) {
    }

    private fun fail(handler: CompletionHandler?) {
        handler?.onResult(SendbirdException.noServer())
    }
}
