/*
 * Holds one circle history entry with its optional parent reply and attached video as nested
 * types. All three types implement Serializable, so an entry and its nested reply and video go
 * through Java serialization together.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import java.io.Serializable
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming these members. video, msgTranslate and
 * isMsgTranslate are vars inside the primary constructor, so they feed the generated equals and
 * hashCode, and setting them later changes how the item compares.
 */
@Keep
data class CircleHistoryItem (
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
     * msgTranslate and isMsgTranslate can be set after construction; isMsgTranslate starts false
     * unless passed.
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
     * thumbnail is a var kept apart from thumbnailPaths and can be set after construction.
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
