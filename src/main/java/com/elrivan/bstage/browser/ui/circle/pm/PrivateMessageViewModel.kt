/*
 * Backs the private message screens of a circle's offline room. Each public method starts a
 * coroutine in viewModelScope and passes the request on. Some call the inherited api through
 * safeApiCall, some call package-level loader functions, and some call helper classes that are
 * given the view model or the coroutine scope. Results come back in one of two ways: through the
 * callbacks passed in, or through the MutableLiveData fields the screens observe, several of which
 * can also be reached through alias getters. Only getStickers guards against overlapping calls,
 * and all the launched work ends when the view model's scope is cleared.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.circle.askhandlers.NicknameSettingHandler
import app.circle.callback.CircleResultHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessagePollingResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeDetailResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomMediaMessageDownloadResponse
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.delay
import app.callback.PrivateMessageActionHandler as PrivateMessageLocalesHandler
import com.elrivan.bstage.browser.ui.circle.pm.getPMList as getPMListJob
import com.elrivan.bstage.browser.ui.circle.pm.getOfflineRoomsTheme as getOfflineRoomsThemeJob
import kotlinx.coroutines.launch

class PrivateMessageViewModel : BaseViewModel() {

    init {
        MutableLiveData<Any?>()
    }

    /** The sticker list. */
    val messageList = MutableLiveData<StickerListResponse?>()
    /** A page older than its pivot, with that pivot (null for the newest page). */
    val mediaList = MutableLiveData<Pair<String?, CirclePrivateMessageResponse?>>()
    /** A page newer than its pivot, with that pivot. */
    val mediaFileDownUrl = MutableLiveData<Pair<String?, CirclePrivateMessageResponse?>>()
    /** The last poll of the room or thread. */
    val offlineRoomThemeList = MutableLiveData<CirclePrivateMessagePollingResponse>()
    /** A page of history items, with its cursor. */
    val adminThemeList = MutableLiveData<Pair<String?, CircleHistoryResponseData?>>()
    /** A history item's detail. */
    val offlineRoomNickname = MutableLiveData<CircleHistoryItem?>()
    /** A message the user hid. */
    val offlineRoomHidden = MutableLiveData<CirclePrivateMessageItem?>()
    /**
     * A getter that returns the inherited errorState object on every read, so observers of
     * errorEvent and of errorState share one stream.
     */
    val errorEvent get() = errorState
    /** The stored reply tip setting, null until the tip was shown. */
    val sendCompletedEvent = MutableLiveData<SettingDefault?>()
    /** The stored tip setting, null until the tip was shown. */
    val showTipSetting = MutableLiveData<SettingDefault?>()
    val isSending = MutableLiveData(false)
    /**
     * Typed Any?, but checkOfflineRoomUploadFile writes a Pair of the image item and the message
     * text here whenever the video is not finished yet.
     */
    val uploadCheckResult = MutableLiveData<Any?>()
    /**
     * Works as a busy flag for getStickers. It is set to true before the request starts, and this
     * class itself never sets it back to false.
     */
    val stickersLoading = MutableLiveData(false)
    val offlineRoomLoading = MutableLiveData(false)
    val hasAttachment = MutableLiveData(false)
    val loadingState = MutableLiveData(false)

    // Other names the screens use for the values above.
    val isSendEnabled get() = offlineRoomLoading
    val stickerListResult get() = messageList
    val sendMessageResult get() = stickersLoading
    val threadCountResult get() = offlineRoomHidden
    val threadList get() = errorState
    val threadNewList get() = mediaList
    val pollingThreadList get() = mediaFileDownUrl
    val historyItemsData get() = errorState
    val historyEventData get() = offlineRoomNickname
    val historyStateData get() = adminThemeList

    /**
     * Fetches one download URL by sending a one-element id list to the media download endpoint on
     * the bookmark's host, with circleId written into the path.
     */
    fun getMediaFileDownUrl(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        messageId: String,
        callback: (String?) -> Any?,
    ) {
        viewModelScope.launch {
            val url = Extension.buildRestUrl(
                bookMarkViewItem.url,
                "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-messages/media-messages/downloads"
            )

            // The callback gets the downloadUrl of the first returned item, or null when the call
            // fails, the data is null or the list is empty. It runs inside viewModelScope, on the
            // main dispatcher.
            when (val result = safeApiCall {
                api.getOfflineRoomMediaMessages(url, listOf(messageId))
            }) {
                is ApiResult.Success -> callback(result.data?.firstOrNull()?.downloadUrl)
                is ApiResult.Error -> callback(null)
            }
        }
    }

    /**
     * Batch form of getMediaFileDownUrl: the endpoint is the same, but every id goes in one
     * request and the callback gets the whole list, or null on error.
     */
    fun getMediaFileDownUrls(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        messageIds: ArrayList<String>,
        callback: (ArrayList<OfflineRoomMediaMessageDownloadResponse>?) -> Unit,
    ) {
        viewModelScope.launch {
            val url = Extension.buildRestUrl(
                bookMarkViewItem.url,
                "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-messages/media-messages/downloads"
            )

            when (val result = safeApiCall {
                api.getOfflineRoomMediaMessages(url, messageIds)
            }) {
                is ApiResult.Success -> callback(result.data)
                is ApiResult.Error -> callback(null)
            }
        }
    }

    /** The media pager's name for getMediaList. */
    fun getPrivateMessages(
        bookMarkViewItem: BookMarkViewItem, circleId: String?, isLatest: Boolean, period: String?, isAll: Boolean?,
        sort: String?, page: Int, callback: (CirclePrivateMessageResponse?) -> Unit,
    ) = getMediaList(bookMarkViewItem, circleId, isLatest, period, isAll, sort, page, callback)

    /**
     * Checks the processing state of an uploaded video, addressed by the image item's path.
     * COMPLETE calls onComplete and ERROR calls onError. Any other status, or a failed request,
     * leads to the same retry step.
     */
    fun checkOfflineRoomUploadFile(
        bookMarkViewItem: BookMarkViewItem,
        imageItem: CirclePrivateMessageItem.ImageItem?,
        messageText: String?,
        onComplete: () -> Any?,
        onError: () -> Any?,
    ) {
        viewModelScope.launch {
            val videoIntervalResult = uploadCheckResult

            val url = Extension.buildRestUrl(
                bookMarkViewItem.url, "/svc/live-streaming/mapi/v2/videos/${imageItem?.path}"
            )

            when (val result = safeApiCall {
                api.getCircleHistoryVideo(url)
            }) {
                is ApiResult.Success -> {
                    with(result.data) {
                        // Statuses are compared as exact strings, so a different case or any other
                        // value falls through to the retry branch.
                        if (status == "COMPLETE")
                            onComplete()
                        else if (status == "ERROR")
                            onError()
                        else {
                            // Still processing: wait and ask again
                            delay(1000)
                            // The method does not call itself again. It only posts the item and
                            // text to uploadCheckResult after one second, so another check happens
                            // only if an observer of that field starts it.
                            videoIntervalResult.value = Pair(imageItem, messageText)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // A network or API error is treated the same as a video still being processed:
                    // wait one second, then post the same pair.
                    delay(1000)
                    videoIntervalResult.value = Pair(imageItem, messageText)
                }
            }
        }
    }

    fun setSendPrivateMessage(
        sendProtocol: Boolean,
        bookMarkViewItem: BookMarkViewItem,
        getOfflineRoomMessageAction: String?,
        msg: String,
        sticker: EmoticonResponseData.Item? = null,
        imageItem: CirclePrivateMessageItem.ImageItem? = null,
        sendMessageKey: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            // The with block brings the extension function execute, defined on Boolean inside
            // PrivateMessageActionResult, into scope. sendProtocol is its receiver, and
            // sendMessageKey is passed on as the messageId.
            with(PrivateMessageActionResult(this@PrivateMessageViewModel)) {
                sendProtocol.execute(
                    bookMarkViewItem = bookMarkViewItem,
                    action = getOfflineRoomMessageAction,
                    sticker = sticker,
                    msg = msg,
                    imageItem = imageItem,
                    messageId = sendMessageKey,
                    callback = callback
                )
            }
        }
    }

    fun getMediaList(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        isLatest: Boolean,
        period: String?,
        isAll: Boolean?,
        sort: String?,
        page: Int,
        callback: (CirclePrivateMessageResponse?) -> Unit,
    ) {
        viewModelScope.launch {
            // Here this is the launched coroutine's scope, not the view model, so
            // GetMediaListResult is built with the scope. The methods around it pass
            // this@PrivateMessageViewModel instead.
            with(GetMediaListResult(this)) {
                bookMarkViewItem.getMediaListResult(
                    circleId = circleId,
                    callback = callback,
                    isLatest = isLatest,
                    period = period,
                    isAll = isAll,
                    sort = sort,
                    page = page
                )
            }
        }
    }

    /**
     * The admin theme list is returned only through the untyped callback. No field of this class
     * is set here.
     */
    fun getOfflineRoomsAdminThemeList(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        callback: (Any) -> Unit,
    ) {
        viewModelScope.launch {
            with(GetOfflineRoomsAdminThemeListResult(this@PrivateMessageViewModel)) {
                bookMarkViewItem.getOfflineRoomsAdminThemeListResult(circleId = circleId, callback = callback)
            }
        }
    }

    fun getStickers(
        bookMarkViewItem: BookMarkViewItem,
        languageCode: String,
    ) {
        // If a sticker request is already marked as running, the call returns at once without
        // launching. requestLocales goes through this same check.
        if (stickersLoading.value == true) return

        // The flag is set synchronously, before launch, so a second call made right after this one
        // already sees true.
        stickersLoading.value = true

        viewModelScope.launch {
            with(GetStickersResult(this@PrivateMessageViewModel)) {
                bookMarkViewItem.getStickersResult(languageCode)
            }
        }
    }

    fun putOfflineRoomTheme(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        offLineRoomUserTheme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
        callback: () -> Unit,
    ) {
        viewModelScope.launch {
            with(PutOfflineRoomsThemeResult(this@PrivateMessageViewModel)) {
                bookMarkViewItem.putOfflineRoomsThemeResult(
                    circleId = circleId,
                    item = offLineRoomUserTheme,
                    callback = callback
                )
            }
        }
    }

    fun putOfflineRoomNickname(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        save: Boolean,
        nickname: String,
        onSuccess: CircleResultHandler,
        onError: NicknameSettingHandler,
    ) {
        viewModelScope.launch {
            with(PutOfflineRoomsNicknameResult(this@PrivateMessageViewModel)) {
                bookMarkViewItem.putOfflineRoomsNicknameResult(
                    circleId = circleId,
                    save = save,
                    data = nickname,
                    onSuccess = onSuccess,
                    onError = onError
                )
            }
        }
    }

    fun putOfflineRoomMessageHidden(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        item: CirclePrivateMessageItem?,
        save: Boolean,
    ) {
        viewModelScope.launch {
            with(PutOfflineRoomMessageHiddenResult(this@PrivateMessageViewModel)) {
                bookMarkViewItem.putOfflineRoomsHiddenResult(
                    circleId = circleId,
                    save = save,
                    item = item
                )
            }
        }
    }

    fun setSettingDefaultShowTip(setting: SettingDefault?) {
        viewModelScope.launch {
            // As in getMediaList, this is the coroutine scope, which the helper receives in place
            // of the view model.
            with(SetSettingDefaultShowTipResult(this)) {
                setSettingDefaultShowTipResult(setting)
            }
        }
    }

    /** The page of the room older than [pivot], posted to mediaList. */
    fun getPMList(isHost: Boolean, bookMarkViewItem: BookMarkViewItem, circleId: String, pivot: String?, sort: String, languageCode: String) {
        // A null pivot is replaced with an empty string before the loader is called, so the loader
        // always gets a non-null pivot. The thread and new-list variants below do the same.
        viewModelScope.launch { getPMListJob(isHost, bookMarkViewItem, circleId, pivot ?: "", sort, languageCode) }
    }

    /** The page of the room newer than [pivot], posted to mediaFileDownUrl. */
    fun getPMNewList(
        isHost: Boolean, bookMarkViewItem: BookMarkViewItem, circleId: String, pivot: String?, sort: String,
        languageCode: String, onComplete: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch {
            // The package-qualified name calls the top-level getPMNewList, not this member. The
            // loader gets the view model, so it can post its page and then call onComplete.
            com.elrivan.bstage.browser.ui.circle.pm.getPMNewList(
                isHost, bookMarkViewItem, circleId, this@PrivateMessageViewModel, pivot ?: "", onComplete, sort, languageCode
            )
        }
    }

    fun getPollingList(bookMarkViewItem: BookMarkViewItem, circleId: String, pivot: String, languageCode: String, isHost: Boolean) {
        // Unlike the other list calls, pivot is already non-null here and is passed on unchanged.
        viewModelScope.launch { loadPollingList(this@PrivateMessageViewModel, bookMarkViewItem, circleId, pivot, languageCode, isHost) }
    }

    fun getPMThreadList(bookMarkViewItem: BookMarkViewItem, circleId: String, threadId: String, pivot: String?, sort: String) {
        viewModelScope.launch {
            com.elrivan.bstage.browser.ui.circle.pm.getPMThreadList(bookMarkViewItem, circleId, threadId, this@PrivateMessageViewModel, pivot ?: "", sort)
        }
    }

    fun getPMThreadNewList(bookMarkViewItem: BookMarkViewItem, circleId: String, threadId: String, pivot: String?, sort: String) {
        viewModelScope.launch {
            com.elrivan.bstage.browser.ui.circle.pm.getPMThreadNewList(bookMarkViewItem, circleId, threadId, this@PrivateMessageViewModel, pivot ?: "", sort)
        }
    }

    fun getPollingThreadList(bookMarkViewItem: BookMarkViewItem, circleId: String, threadId: String, pivot: String?, languageCode: String) {
        // The thread polling loader gets the view model and an empty string in place of a null
        // pivot.
        viewModelScope.launch { loadPollingThreadList(bookMarkViewItem, circleId, threadId, this@PrivateMessageViewModel, pivot ?: "", languageCode) }
    }

    fun getTranslateLocales(bookMarkViewItem: BookMarkViewItem, circleId: String, handler: PrivateMessageLocalesHandler) {
        viewModelScope.launch { loadTranslateLocales(bookMarkViewItem, circleId, handler) }
    }

    fun getPMMessageTranslate(
        bookMarkViewItem: BookMarkViewItem, circleId: String, messageId: String, languageCode: String?, callback: androidx.lifecycle.a_2
    ) {
        viewModelScope.launch {
            com.elrivan.bstage.browser.ui.circle.pm.getPMMessageTranslate(bookMarkViewItem, circleId, messageId, languageCode, callback)
        }
    }

    /**
     * Sends a message with text, an emoticon or an uploaded file, or a reply when [replyId] is
     * given; [callback] gets the sent message, or null when the send failed.
     */
    fun sendPrivateMessage(
        isHost: Boolean, bookMarkViewItem: BookMarkViewItem, circleId: String, msg: String,
        sticker: EmoticonResponseData.Item?, imageItem: CirclePrivateMessageItem.ImageItem?, replyId: String?,
        callback: (CirclePrivateMessageItem?) -> Any?,
    ) {
        viewModelScope.launch {
            // Builds a PrivateMessageSendAction and runs it at once through its invoke operator.
            // The user callback is wrapped in a lambda, so the action sees a function whose result
            // is dropped.
            PrivateMessageSendAction(isHost, bookMarkViewItem, circleId, sticker, msg, imageItem, replyId, { callback(it) }, this@PrivateMessageViewModel)()
        }
    }

    /** Sends an uploaded image, video or voice file as a message. */
    fun uploadMedia(
        isHost: Boolean, bookMarkViewItem: BookMarkViewItem, circleId: String, msg: String,
        mediaItem: CirclePrivateMessageItem.ImageItem, callback: (CirclePrivateMessageItem?) -> Any?,
    ) = sendPrivateMessage(isHost, bookMarkViewItem, circleId, msg, null, mediaItem, null, callback)

    /** Asks again for the stickers, in [languageCode]. */
    fun requestLocales(bookMarkViewItem: BookMarkViewItem, languageCode: String) = getStickers(bookMarkViewItem, languageCode)

    fun postOfflineRoomUserMute(bookMarkViewItem: BookMarkViewItem, circleId: String, item: CirclePrivateMessageItem, onSuccess: app.ui.callbacks.ActionTask) {
        // The inner call takes the item first. That argument order does not fit this member's
        // signature, so the call goes to the other function of the same name instead of back into
        // this method.
        viewModelScope.launch { postOfflineRoomUserMute(item, bookMarkViewItem, circleId, onSuccess) }
    }

    fun getOfflineRoomsTheme(bookMarkViewItem: BookMarkViewItem, circleId: String, callback: app.callback.CircleActivityLoadCallback) {
        // The import alias getOfflineRoomsThemeJob keeps the top-level function apart from this
        // member of the same name.
        viewModelScope.launch { getOfflineRoomsThemeJob(bookMarkViewItem, circleId, callback) }
    }

    fun getOfflineRoomGroupNotice(bookMarkViewItem: BookMarkViewItem, circleId: String, callback: (OfflineRoomGroupNoticeResponseData?) -> Unit) {
        viewModelScope.launch { com.elrivan.bstage.browser.ui.circle.pm.getOfflineRoomGroupNotice(bookMarkViewItem, circleId, callback) }
    }

    fun getOfflineRoomGroupNoticeDetail(
        bookMarkViewItem: BookMarkViewItem, circleId: String, noticeId: String, callback: (OfflineRoomGroupNoticeDetailResponseData?) -> Unit
    ) {
        viewModelScope.launch {
            com.elrivan.bstage.browser.ui.circle.pm.getOfflineRoomGroupNoticeDetail(bookMarkViewItem, circleId, noticeId, callback)
        }
    }

    fun getSettingDefaultShowTip(stageId: String, keyName: String) {
        viewModelScope.launch { loadSettingDefaultShowTip(stageId, keyName) }
    }

    fun getSettingDefaultReplyShowTip(stageId: String, keyName: String) {
        viewModelScope.launch { loadSettingDefaultReplyShowTip(stageId, keyName) }
    }

    /** A page of the history items of [messageId], posted to adminThemeList. */
    fun getPrivateHistoryItems(bookMarkViewItem: BookMarkViewItem, circleId: String, messageId: String, cursor: String?, isHost: Boolean) {
        // Unlike the list calls, the cursor is passed on as it is, so the loader can receive null
        // for the first page.
        viewModelScope.launch { loadPrivateHistoryItems(isHost, bookMarkViewItem, circleId, messageId, cursor) }
    }

    fun getPrivateHistoryDetail(bookMarkViewItem: BookMarkViewItem, circleId: String, messageId: String, itemId: String, isHost: Boolean) {
        viewModelScope.launch { loadPrivateHistoryDetail(this@PrivateMessageViewModel, bookMarkViewItem, circleId, messageId, itemId, isHost) }
    }

    fun getReturnCircleHistoryDetail(
        isHost: Boolean, bookMarkViewItem: BookMarkViewItem, circleId: String, messageId: String, itemId: String,
        onResult: (CircleHistoryItem?) -> Unit
    ) {
        // Unlike getPrivateHistoryDetail, which passes the view model to its loader, the result
        // goes only to onResult and no LiveData field is set here.
        viewModelScope.launch { loadCircleHistoryDetail(isHost, bookMarkViewItem, circleId, messageId, itemId, onResult) }
    }
}
