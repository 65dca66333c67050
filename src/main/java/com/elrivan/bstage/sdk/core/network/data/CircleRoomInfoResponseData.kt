/*
 * Describes a circle room as a tree of data classes: the room holds one chat, one creator, lists
 * of host users and lives, and an optional sync document. @Keep tells R8/ProGuard to leave these
 * classes in place, and the nested classes implement Serializable.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import java.io.Serializable

/**
 * Kotlin callers may omit any property that has a default. lastModeChangedAt has no default, so it
 * must always be passed, and as the only var it can be reassigned after construction.
 */
@Keep
data class CircleRoomInfoResponseData(
    val chat: Chat,
    val creatorId: String,
    val creatorType: String,
    val creator: Creator,
    val hostUsers: List<Creator>,
    val id: String,
    val lives: List<Live>,
    val mode: String,
    val roomSyncDocument: RoomSyncDocument?,
    val status: String,
    val title: String,
    val theme: String? = null,
    val showParticipantCount: Boolean = false,
    val finishedAt: String? = null,
    val participantCount: Long? = 0,
    val liveMute: List<String>? = null,
    val liveScreenOrientationType: String? = null,
    val createdAt: String? = null,
    val peakParticipantCount: Long? = 0,
    var lastModeChangedAt: String?,
){
    @Keep
    data class Chat(
        val id: String,
        val platformType: String,
        val status: String
    ): Serializable

    @Keep
    data class Creator(
        val id: String,
        val nickname: String,
        val avatarImgPath: String,
        val type: String,
        val status: String? = null,
        val labels: List<String>? = null,
        val creatorType: String? = null,
    ): Serializable {
        /**
         * Copies five fields from WebStageInfo.User, so labels and creatorType stay null.
         */
        constructor(item: WebStageInfo.User): this(
            id = item.id,
            nickname = item.nickname,
            avatarImgPath = item.avatarImgPath,
            type = item.type,
            status = item.status
        )
    }

    @Keep
    data class Live(
        val id: String,
        val platformType: String,
        val status: String,
        val mute: List<String>? = null,
    ): Serializable

    @Keep
    data class RoomSyncDocument(
        val col: String,
        val id: String
    ): Serializable
}
