/*
 * Describes a room's live stream reception, such as status, platform, token, playback URL, muted
 * entries and finish cause; every field is nullable and defaults to null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class RoomLiveIVSReceptionResponse(
    val id: String? = null,
    val status: String? = null,
    val platformType: String? = null,
    val token: String? = null,
    val playbackUrl: String? = null,
    val mute: List<String>? = null,
    val roomId: String? = null,
    val timeMetadataType: String? = null,
    val finishedCause: String? = null
)
