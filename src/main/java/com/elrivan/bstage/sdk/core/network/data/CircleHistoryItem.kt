/*
 * Models one circle history entry with an optional reply parent and an optional video. All three
 * classes are Serializable and marked @Keep, so code shrinking does not remove or rename them.
 * Only the video, thumbnail and translation fields are var, so they can change after construction.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing an item also serializes creator and video, so their classes must be Serializable
 * whenever those fields are non-null. Changing msgTranslate or isMsgTranslate changes equals and
 * hashCode, because both are constructor properties.
 */
@Keep
data class CircleHistoryItem(
    val id: String,
    val creatorId: String,
    val creatorType: String,
    val type: String,
    val circleId: String,
    val message: String?,
    val replyParent: ReplyParent?,
    val roomId: String?,
    val roomLiveId: String?,
    var video: Video?,
    val status: String,
    val customType: String?,
    val replayStatus: String?,
    val creator: CircleRoomInfoResponseData.Creator?,
    val createdAt: String,
    val reason: String?,
    val expiredAt: String?,
    var msgTranslate: String?,
    var isMsgTranslate: Boolean = false
) : Serializable {
    /**
     * Keeps its own translation pair, which is separate from the outer item's.
     */
    @Keep
    data class ReplyParent(
        val userNickname: String,
        val message: String,
        val userType: String?,
        val customType: String?,
        val userStatus: String?,
        var msgTranslate: String?,
        var isMsgTranslate: Boolean = false
    ) : Serializable

    /**
     * thumbnailPaths is declared as java.util.ArrayList, which implements Serializable.
     */
    @Keep
    data class Video(
        val id: String,
        val preset: String,
        val hlsPath: String,
        val dashPath: String,
        val status: String,
        val drmToken: String?,
        val duration: Int,
        val thumbnailPaths: ArrayList<String>,
        var thumbnail: CirclePrivateMessageItem.ImageItem?
    ) : Serializable
}
