package com.elrivan.bstage.browser.ui.circle.data

import androidx.lifecycle.MutableLiveData
import app.ui.callbacks.FullScreenDismiss
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageViewModel
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * One page of the media preview and locker lists: a private message with its image or
 * video/audio, the room it belongs to, selection state and the callbacks of the screen that made
 * it. Screens copy the room and callbacks from a template item to the items of the next page.
 * The same values are read under several names; the aliases below point at one field each.
 */
class MediaPreviewData {

    enum class DataType { IMAGE, VIDEO, AUDIO }

    var messageItem: CirclePrivateMessageItem? = null
    var viewModel: PrivateMessageViewModel? = null
    var circleId: String? = null
    var bookMark: BookMarkViewItem? = null
    var creator: CircleRoomInfoResponseData.Creator? = null
    /** The room's theme colour. */
    var theme: String? = null

    /** Video or audio of the message; null for an image. */
    var mediaResponse: VideoSimpleResponse? = null
    var imagePath: String? = null
    var isImage = false

    var isPlaceholder = false
    var isChecked = false
    var isSelectMode = false
    var fromLocker = false
    var fromChat = false
    var downloading = false
    /** The permission dialog is shown again after a visit to the settings screen. */
    var showCircleDialogAgain = false
    /** The sheet showing this item may be dragged down. */
    var isDraggable = true

    /** first: paused, second: leaving the screen. */
    val isOnPause = MutableLiveData<Pair<Boolean, Boolean>>()
    /** The same state under the name the video page reads once its file is ready. */
    val downloadState get() = isOnPause

    var mediaCallback: OnVideoUiPlayerClickEvent? = null
    var mediaCallbackSecond: OnVideoUiPlayerClickEvent? = null
    var mediaCallbackThird: ((MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit) -> Unit)? = null
    var actionCallback: ((Int) -> Unit)? = null
    var downloadCallback: (() -> Unit)? = null
    /** True at a zoom of exactly 1 (the pager may swipe); onZoomScale hears each change. */
    var isZoomScale = true
    var onZoomScale: ((Boolean) -> Unit)? = null
    var onToggle: ((Boolean) -> Unit)? = null
    var onDownloadChallengeError: ((String, (Boolean) -> Unit) -> Unit)? = null
    @JvmField
    var fullScreenDismiss: FullScreenDismiss? = null
    @JvmField
    var onClose: (() -> Unit)? = null
    /** Set by the sheet showing the item: its primary click, and the start of video or audio. */
    var onClickPrimary: (() -> Unit)? = null
    var onStartVideoOrAudioPlay: (() -> Unit)? = null

    /** Fills the message and its room; user is the message's author, shown with the page. */
    fun bind(
        item: CirclePrivateMessageItem,
        viewModel: PrivateMessageViewModel?,
        circleId: String?,
        bookMark: BookMarkViewItem?,
        user: CircleRoomInfoResponseData.Creator?,
        theme: String?
    ) {
        messageItem = item
        this.viewModel = viewModel
        this.circleId = circleId
        this.bookMark = bookMark
        creator = user
        this.theme = theme
    }

    val dataType: DataType
        get() = when (messageItem?.type) {
            "PRIVATE_MESSAGE_AUDIO" -> DataType.AUDIO
            "PRIVATE_MESSAGE_VIDEO" -> DataType.VIDEO
            else -> DataType.IMAGE
        }

    fun dataType() = dataType
    fun type() = dataType

    val type get() = dataType
    fun mediaType() = dataType

    // Other names of the fields above.
    val message get() = messageItem
    val privateMessageItem get() = messageItem
    val privateMessage get() = messageItem
    val item get() = messageItem
    val user get() = creator
    val channelId get() = circleId
    val roomKey get() = circleId
    val roomId get() = circleId
    val nickname get() = circleId
    val fileName get() = circleId
    val bookmark get() = bookMark
    val bookMarkItem get() = bookMark
    val roomInfo get() = theme
    val includeSelf get() = theme
    var video: VideoSimpleResponse?
        get() = mediaResponse
        set(value) { mediaResponse = value }
    var mediaSource: VideoSimpleResponse?
        get() = mediaResponse
        set(value) { mediaResponse = value }
    val videoResponse get() = mediaResponse
    var path: String?
        get() = imagePath
        set(value) { imagePath = value }
    val importantAssetUrl get() = imagePath
    val previewUrl get() = imagePath
    /** The original file's url, once the locker's download has asked the server for it. */
    var downloadUrl: String? = null
    val originUrl get() = downloadUrl
    var hasImage: Boolean
        get() = isImage
        set(value) { isImage = value }
    var selected: Boolean
        get() = isChecked
        set(value) { isChecked = value }
    var clickCheck: Boolean
        get() = isChecked
        set(value) { isChecked = value }
    val isSelected get() = isChecked
    val isSelecting get() = isSelectMode
    val canSwipe get() = isZoomScale
    val timerVisible get() = isOnPause
    val isSelectable get() = isSelectMode
    var videoClickEvent: OnVideoUiPlayerClickEvent?
        get() = mediaCallback
        set(value) { mediaCallback = value }
    var onVideoClick: OnVideoUiPlayerClickEvent?
        get() = mediaCallback
        set(value) { mediaCallback = value }
    val clickListener get() = mediaCallback
    var onItemClick: OnVideoUiPlayerClickEvent?
        get() = mediaCallbackSecond
        set(value) { mediaCallbackSecond = value }
    var onSelect: OnVideoUiPlayerClickEvent?
        get() = mediaCallbackSecond
        set(value) { mediaCallbackSecond = value }
    var mediaItemCallback: OnVideoUiPlayerClickEvent?
        get() = mediaCallbackSecond
        set(value) { mediaCallbackSecond = value }
    var onItemEvent: ((MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit) -> Unit)?
        get() = mediaCallbackThird
        set(value) { mediaCallbackThird = value }
    var onAction: ((MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit) -> Unit)?
        get() = mediaCallbackThird
        set(value) { mediaCallbackThird = value }
    var mediaResultCallback: ((MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit) -> Unit)?
        get() = mediaCallbackThird
        set(value) { mediaCallbackThird = value }
}
