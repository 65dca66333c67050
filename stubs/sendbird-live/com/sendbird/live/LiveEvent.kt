// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): a live event. No media server here: the event
// keeps its state (its hosts and their camera and microphone, its participants, whether it started or
// ended) for everyone who has it, tells its listeners on the main thread, and streams nothing.
package com.sendbird.live

import com.sendbird.live.handler.ConnectionQualityListener
import com.sendbird.webrtc.Resolution
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.SendbirdVideoView
import com.sendbird.webrtc.VideoDevice
import com.sendbird.webrtc.handler.CompletionHandler
import java.math.BigInteger
import org.webrtc.VideoFrame

/** Where a live event is: made, a host in (READY), started (ONGOING), ENDED. */
enum class LiveEventState { CREATED, READY, ONGOING, ENDED }

/** A live event: its id, hosts and custom items, and the calls hosts and participants make. */
class LiveEvent internal constructor(val liveEventId: String, private val hostIds: List<String>, val type: LiveEventType) {
    var state = LiveEventState.CREATED
        private set
    private val entered = LinkedHashMap<String, Host>()
    /** The hosts who entered. */
    val hosts: List<Host> get() = synchronized(this) { entered.values.toList() }
    /** Whether each entered host streams. */
    private val streaming = mutableSetOf<String>()
    /** How many participants are in, were in at most, and entered in all. */
    val participantCountInfo = ParticipantCountInfo()
    val customItems: Map<String, String> = emptyMap()
    var currentVideoDevice: VideoDevice? = null
        private set
    private val listeners = LinkedHashMap<String, LiveEventListener>()

    fun addListener(key: String, listener: LiveEventListener) {
        synchronized(this) { listeners[key] = listener }
    }

    /** Whether this phone is in as a participant: entering again changes nothing. */
    private var participating = false

    /** This phone enters as a participant (a viewer needs no session here). */
    fun enter(handler: CompletionHandler?) = act(handler) {
        if (participating) return@act null
        participating = true
        participantCountInfo.apply {
            participantCount++
            cumulativeParticipantCount++
            peakParticipantCount = maxOf(peakParticipantCount, participantCount)
        }
        tellCount()
    }

    /** This phone leaves. */
    fun exit(handler: CompletionHandler?) = act(handler) {
        if (!participating) return@act "not entered"
        participating = false
        participantCountInfo.participantCount--
        tellCount()
    }

    private fun tellCount(): String? {
        val counts = participantCountInfo.copy()
        tell { it.onParticipantCountChanged(this, counts) }
        return null
    }

    /** One of the event's hosts enters, with its camera (the front one) and microphone as the options say. */
    fun enterAsHost(mediaOptions: MediaOptions, handler: CompletionHandler?) = act(handler) {
        val user = SendbirdLive.currentUser?.userId ?: return@act "not authenticated"
        if (user !in hostIds) return@act "$user is not a host of this event"
        val host = Host(user, mediaOptions.turnVideoOn, mediaOptions.turnAudioOn)
        entered[user] = host
        currentVideoDevice = VideoDevice("front", VideoDevice.Position.FRONT)
        tell { it.onHostEntered(this, host) }
        if (state == LiveEventState.CREATED) {
            state = LiveEventState.READY
            tell { it.onLiveEventReady(this) }
        }
        null
    }

    /** An entered host starts streaming (nothing is sent). */
    fun startStreaming(mediaOptions: MediaOptions, handler: CompletionHandler?) = asHost(handler) { host ->
        host.isVideoOn = mediaOptions.turnVideoOn
        host.isAudioOn = mediaOptions.turnAudioOn
        streaming += host.hostId
        null
    }

    /** A streaming host starts the event. */
    fun startEvent(mediaOptions: MediaOptions, handler: CompletionHandler?) = asHost(handler) { host ->
        if (host.hostId !in streaming) return@asHost "${host.hostId} is not streaming"
        host.isVideoOn = mediaOptions.turnVideoOn
        host.isAudioOn = mediaOptions.turnAudioOn
        state = LiveEventState.ONGOING
        tell { it.onLiveEventStarted(this) }
        null
    }

    /** A host ends the event: nobody can act in it any more. */
    fun endEvent(handler: CompletionHandler?) = asHost(handler) {
        end()
        null
    }

    internal fun end() = synchronized(this) {
        if (state != LiveEventState.ENDED) {
            state = LiveEventState.ENDED
            streaming.clear()
            tell { it.onLiveEventEnded(this) }
        }
    }

    fun startVideo(handler: CompletionHandler?) = asHost(handler) { host ->
        host.isVideoOn = true
        tell { it.onHostStartVideo(this, host) }
        null
    }

    fun stopVideo(handler: CompletionHandler?) = asHost(handler) { host ->
        host.isVideoOn = false
        tell { it.onHostStopVideo(this, host) }
        null
    }

    fun muteAudioInput(handler: CompletionHandler?) = asHost(handler) { host ->
        host.isAudioOn = false
        tell { it.onHostMuteAudio(this, host) }
        null
    }

    fun unmuteAudioInput(handler: CompletionHandler?) = asHost(handler) { host ->
        host.isAudioOn = true
        tell { it.onHostUnmuteAudio(this, host) }
        null
    }

    /** The host's camera turns between front and back. */
    fun switchCamera(handler: CompletionHandler?) = asHost(handler) {
        val back = currentVideoDevice?.position == VideoDevice.Position.FRONT
        currentVideoDevice = if (back) VideoDevice("back", VideoDevice.Position.BACK) else VideoDevice("front", VideoDevice.Position.FRONT)
        null
    }

    fun updateVideoQualityConstraints(constraints: VideoQualityConstraints, handler: CompletionHandler?) = asHost(handler) { null }

    /** Nothing is streamed, so the view stays empty. */
    fun setVideoViewForLiveEvent(videoView: SendbirdVideoView, hostId: String) {
    }

    /** No camera: no frame comes. */
    fun addVideoFrameListener(listener: VideoFrameListener) {
    }

    /** The listener hears the quality of a healthy link once. */
    fun setConnectionQualityListener(listener: ConnectionQualityListener) {
        val healthy = ConnectionMetrics(40.0, 0.0, 2_500_000.0, Resolution.RESOLUTION_720P, BigInteger.valueOf(2_500_000))
        SendbirdLive.post { listener.onConnectionQualityUpdated(healthy) }
    }

    fun startUsingExternalVideo() {
    }

    /** Drops the frame: nothing is streamed. */
    fun enqueueExternalVideoFrame(frame: VideoFrame) {
    }

    /**
     * Applies [change] to an event that has not ended; its answer (an error's message, or null)
     * goes to [handler] on the main thread.
     */
    private fun act(handler: CompletionHandler?, change: () -> String?) {
        val error = synchronized(this) { if (state == LiveEventState.ENDED) "the live event has ended" else change() }
        SendbirdLive.post { handler?.onResult(error?.let { SendbirdException(it) }) }
    }

    /** [act] for the signed-in user, an entered host. */
    private fun asHost(handler: CompletionHandler?, change: (Host) -> String?) = act(handler) {
        val user = SendbirdLive.currentUser?.userId ?: return@act "not authenticated"
        val host = entered[user] ?: return@act "$user has not entered as host"
        change(host)
    }

    /** Tells every listener, on the main thread. */
    private fun tell(event: (LiveEventListener) -> Unit) {
        val all = listeners.values.toList()
        SendbirdLive.post { all.forEach(event) }
    }
}
