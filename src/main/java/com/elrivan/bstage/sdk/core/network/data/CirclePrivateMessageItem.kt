package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * One message of a 1:1 room (offline room) as the server sends it. The body vars below the
 * server's fields are the app's own list state and are not sent.
 */
@Keep
data class CirclePrivateMessageItem(
    val id: String,
    val type: String? = null,
    var hidden: Boolean = false,
    val user: CircleRoomInfoResponseData.Creator? = null,
    var message: String? = null,
    val customType: String? = null,
    val writtenAt: String? = null,
    var image: ImageItem? = null,
    var audio: VideoSimpleResponse? = null,
    var video: VideoSimpleResponse? = null,
    val emoticonPath: EmoticonResponseData.Item? = null,
    val replyTo: CirclePrivateMessageItem? = null,
    val originMessageId: String? = null,
    var languageCode: String? = null,
    var translatedMessage: String? = null,
    var threadCount: Long? = null,
    val roomId: String? = null,
    val pivotId: String? = null,
    var isPending: Boolean = false,
    val roomTitle: String? = null,
    val csid: String? = null,
) : BaseObservable(), Serializable {
    var isMsgTranslate: Boolean = false
    var msgTranslate: String? = null
    var isDowning: Boolean = false
    var isNewMessage: Boolean = false
    var threadIcon: Int? = null

    /** The newest message with replies; its thread row animates, and rows bound to it redraw. */
    var isLastThread: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /** The flags above under the names callers use. */
    var newMessage: Boolean
        get() = isNewMessage
        @JvmName("setNewMessageValue") set(value) { isNewMessage = value }
    var downing: Boolean
        get() = isDowning
        @JvmName("setDowningValue") set(value) { isDowning = value }
    var pending: Boolean
        get() = isPending
        @JvmName("setPendingValue") set(value) { isPending = value }
    var lastThread: Boolean
        get() = isLastThread
        @JvmName("setLastThreadValue") set(value) { isLastThread = value }

    /**
     * True for the message the other side has read up to.
     */
    fun checkRead(readId: String?): Boolean = id == readId

    /**
     * An image, or a video's thumbnail; url is the local file while it uploads.
     */
    @Keep
    data class ImageItem(
        val path: String? = null,
        val id: String? = null,
        val contentType: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val url: String? = null,
    ) : Serializable

    /**
     * The message kinds the app sends, as in type.
     */
    enum class Type {
        PRIVATE_MESSAGE_TEXT,
        PRIVATE_MESSAGE_TEXT_EMOTICON,
        PRIVATE_MESSAGE_EMOTICON,
        PRIVATE_MESSAGE_IMAGE,
        PRIVATE_MESSAGE_AUDIO,
        PRIVATE_MESSAGE_VIDEO,
    }
}
