// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the parameters of its calls.
package com.sendbird.live

import android.content.Context
import com.sendbird.webrtc.internal.util.LogLevel

/** The app id and context, with the log level and foreground state. */
class InitParams(val appId: String, val context: Context) {
    var logLevel: LogLevel = LogLevel.WARN
    var isForeground: Boolean = false
}

/** Who signs in, with what token. */
class AuthenticateParams(val userId: String, val accessToken: String?)

/** The hosts of a new live event and its type. */
class LiveEventCreateParams(val userIdsForHost: List<String>) {
    var type: LiveEventType = LiveEventType.VIDEO
}

/** Whether a host starts with video and audio on. */
class MediaOptions @JvmOverloads constructor(
    var turnVideoOn: Boolean = true,
    var turnAudioOn: Boolean = true
)

/** The resolution, frame rate and degradation a host's video keeps to. */
class VideoQualityConstraints {
    var resolution: com.sendbird.webrtc.Resolution? = null
    var fps: Int = 30
    var degradationPreference: org.webrtc.RtpParameters.DegradationPreference? = null
}
