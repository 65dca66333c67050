/*
 * Holds one RTMP stream record as read or written by Gson, with its ID, the host URL and the
 * stream key, which may be null, and a creation time.
 */
package com.sendbird.live.internal.model

import com.google.gson.annotations.SerializedName

internal data class RTMPStreamData(
    @SerializedName(value = "rtmp_stream_id")
    val rtmpStreamId: String,
    @SerializedName(value = "rtmp_host_url")
    val rtmpHostUrl: String?,
    @SerializedName(value = "stream_key")
    val streamKey: String?,
    @SerializedName(value = "created_at")
    val createdAt: Long,
)
