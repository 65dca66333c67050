package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

/**
 * A circle room as the create, entrance, change-mode, callback and live-start calls return it.
 * lives is filled from the reception info when the server sent none.
 */
@Keep
data class CircleBaseResponseData(
    val id: String? = null,
    val mode: String? = null,
    val chat: Chat = Chat(),
    var lives: List<Live>? = null,
    val lastModeChangedAt: String? = null,
    val roomSyncDocument: CircleRoomInfoResponseData.RoomSyncDocument? = null,
) {
    /**
     * host is true for the user who runs the room; userId, token (and appId for Sendbird) sign in to the
 * room's chat.
     */
    @Keep
    data class Chat(
        val id: String? = null,
        val platformType: String? = null,
        val host: Boolean = false,
        val userId: String? = null,
        val token: String? = null,
        val appId: String? = null,
    )

    /**
     * transmissionUrl and token are the host's ingest; playbackUrl and token the viewers'.
     */
    @Keep
    data class Live(
        val id: String? = null,
        val status: String? = null,
        val platformType: String? = null,
        val transmissionUrl: String? = null,
        var token: String? = null,
        var playbackUrl: String? = null,
        var mute: List<String>? = null,
        var screenOrientationType: String? = null,
    )
}
