/*
 * Describes one RTC stream with its audio and video Direction attributes, mapped from snake_case
 * JSON keys through Gson's SerializedName; every property is a read-only val.
 */
package com.sendbird.live.internal.model

import com.google.gson.annotations.SerializedName
import com.sendbird.webrtc.internal.pc.Direction

internal data class RTCstream(

    @SerializedName("rtcstream_id") val rtcstreamId: String,
    @SerializedName("attached_to") val attachedTo: String,
    @SerializedName("audio_attr") val audioAttr: Direction,
    @SerializedName("video_attr") val videoAttr: Direction,
    @SerializedName("participant_id") val participantId: String,
    @SerializedName("connected_at") val connectedAt: Long,
)
