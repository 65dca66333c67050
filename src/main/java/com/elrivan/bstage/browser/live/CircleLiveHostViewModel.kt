package com.elrivan.bstage.browser.live

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.live.host.HostLiveListener
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.fenriro.sdk.offscreen.OffscreenEffectPlayer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.live.ConnectionMetrics
import com.sendbird.live.LiveEvent
import com.sendbird.live.VideoFrameListener
import com.sendbird.webrtc.SendbirdVideoView
import kotlinx.coroutines.launch

/**
 * State of a live host: the IVS ingest of the room (ivsUrlBase, ivsKey, the live event id) or the
 * Sendbird Live event (user, token, the event, its video view and connection metrics), the host's
 * own camera and microphone flags, and the events the host fragments observe.
 */
class CircleLiveHostViewModel : BaseViewModel() {

    /** Quality of the host's connection, from its round trip and packet loss. */
    enum class ConnectionQualityLevel { Excellent, Good, Poor, VeryPoor, Fail }

    // ---- IVS
    var ivsUrlBase: String? = null
    var ivsKey: String? = null
    var rtmpLiveEventId: String? = null
    /** The live event the host is ending, for the finish log. */
    var mTargetEventId: String? = null
    var transmissionUrl: String? = null
    var streamToken: String? = null
    val liveId: String? get() = rtmpLiveEventId

    // ---- Sendbird Live
    var userId: String? = null
    var authToken: String? = null
    @JvmField
    var liveEvent: LiveEvent? = null
    @JvmField
    var videoView: SendbirdVideoView? = null
    var sendbirdVideoView: SendbirdVideoView?
        get() = videoView
        set(value) { videoView = value }
    /** Takes the camera's frames to the effect player once the host streams. */
    @JvmField
    var videoFrameListener: VideoFrameListener? = HostLiveListener(this)
    var previewView: View? = null
    var offscreenEffectPlayer: OffscreenEffectPlayer? = null
    var connectionMetrics: ConnectionMetrics? = null
    /** Where the connection reports are posted: they set the live data, on the main thread. */
    val bgHandler = Handler(Looper.getMainLooper())

    var videoOn = true
    var audioMuted = false

    @JvmField
    val liveFailed = SingleLiveEvent<Boolean>()
    @JvmField
    val startLiveError = SingleLiveEvent<Boolean>()
    @JvmField
    val liveStatus = SingleLiveEvent<Boolean>()
    /** Text of the latest connection report. */
    private val qualityInfo = SingleLiveEvent<String>()

    fun getLiveEvent(): SingleLiveEvent<String> = qualityInfo

    /** The live goes on after the room answered the start (Sendbird host): liveStatus is true, live. */
    fun continueLive() {
        liveStatus.postValue(true)
    }

    /** The host ended while the room was starting: the event ends and liveStatus is false. */
    fun finishLive() {
        liveEvent?.endEvent(null)
        liveStatus.postValue(false)
    }

    /**
     * Tells the room which of the host's sources are off (VIDEO, AUDIO); callback gets whether it
     * took.
     */
    fun updateHostStatus(item: BookMarkViewItem, roomId: String?, videoOff: Boolean, audioMuted: Boolean, callback: (Any?) -> Any?) {
        viewModelScope.launch {
            val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/live/mute")
            val body = JsonObject().apply {
                add("liveMute", JsonArray().apply {
                    if (audioMuted) add("AUDIO")
                    if (videoOff) add("VIDEO")
                })
            }
            when (safeApiCall { restApiService.putJson(url, body) }) {
                is ApiResult.Success -> callback(true)
                is ApiResult.Error -> callback(false)
            }
        }
    }
}
