package com.elrivan.bstage.browser.ui.circle.pm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.circle.askhandlers.NicknameSettingHandler
import app.circle.askhandlers.SelectBgHandler
import app.circle.callback.CircleResultHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomMediaMessageDownloadResponse
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for the circle private-message screen. Each request runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. Most of the work is handed to a helper result object
 * created for that call.
 */
internal class PrivateMessageViewModel : BaseViewModel() {

    init {
        MutableLiveData<Any?>()
    }

    val messageList = MutableLiveData<List<PrivateMessageActionResult.CachedMessage>>()
    val mediaList = MutableLiveData<List<CircleGalleryViewItem>>()
    val mediaFileDownUrl = MutableLiveData<String>()
    val offlineRoomThemeList = MutableLiveData<List<OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme>>()
    val adminThemeList = MutableLiveData<ArrayList<AdminTheme>?>()
    val offlineRoomNickname = MutableLiveData<Unit?>()
    val offlineRoomHidden = MutableLiveData<Unit?>()
    val errorEvent = SingleLiveEvent<Unit>()
    val sendCompletedEvent = SingleLiveEvent<Unit>()
    val isSending = MutableLiveData(false)
    val uploadCheckResult = MutableLiveData<Any?>()
    val stickersLoading = MutableLiveData(false)
    val offlineRoomLoading = MutableLiveData(false)

    /**
     * Uses the same download endpoint as getMediaFileDownUrls, with a one-element id list. The
     * callback gets null on an API error, on null data, and on an empty result list, so a caller
     * cannot tell these apart.
     */
    fun getMediaFileDownUrl(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        messageId: String,
        callback: (String?) -> Unit,
    ) {
        viewModelScope.launch {
            val url = Extension.buildRestUrl(
                bookMarkViewItem.url,
                "/svc/live-streaming/mapi/v2/circles/$circleId/offline-room-messages/media-messages/downloads"
            )

            when (val result = safeApiCall {
                api.getOfflineRoomMediaMessages(url, listOf(messageId))
            }) {
                is ApiResult.Success -> callback(result.data?.firstOrNull()?.downloadUrl)
                is ApiResult.Error -> callback(null)
            }
        }
    }

    /**
     * Batch form of getMediaFileDownUrl. The callback gets the whole response list, or null on
     * error.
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

    fun checkOfflineRoomUploadFile(
        bookMarkViewItem: BookMarkViewItem,
        imageItem: CirclePrivateMessageItem.ImageItem?,
        onComplete: () -> Unit,
        onError: () -> Unit,
        messageText: String?,
    ) {
        viewModelScope.launch {
            // Writing a Pair(imageItem, messageText) here tells the observer of uploadCheckResult
            // to check again. This poll does not repeat by itself.
            val videoIntervalResult = uploadCheckResult

            val url = Extension.buildRestUrl(
                bookMarkViewItem.url, "/svc/live-streaming/mapi/v2/videos/${imageItem?.path}"
            )

            when (val result = safeApiCall {
                api.getCircleHistoryVideo(url)
            }) {
                is ApiResult.Success -> {
                    with(result.data) {
                        // Only "COMPLETE" and "ERROR" end the poll. Any other status falls through
                        // to the one-second retry signal.
                        if (status == "COMPLETE")
                            onComplete()
                        else if (status == "ERROR")
                            onError()
                        else {
                            // Still processing: wait and ask again
                            delay(1000)
                            videoIntervalResult.value = Pair(imageItem, messageText)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // An API error does not call onError. It re-emits the retry signal after the
                    // same one-second delay as an unfinished status.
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
            // execute is an extension on the Boolean sendProtocol, resolved from the
            // PrivateMessageActionResult scope. The flag is passed in as its receiver.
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
        callback: (List<CircleGalleryViewItem>) -> Unit,
    ) {
        viewModelScope.launch {
            // Unlike most helpers here, this one receives the coroutine scope (this inside
            // launch), not the ViewModel.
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

    fun getOfflineRoomsAdminThemeList(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        callback: SelectBgHandler,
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
        // Ignores a repeat request while one is in flight. This function never clears the flag, so
        // later calls return at once until it goes back to false.
        if (stickersLoading.value == true) return

        // The flag is set before launch, not inside the coroutine. A second call on the same
        // thread therefore sees it even before the first coroutine starts.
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
            // As in getMediaList, the helper is given the coroutine scope rather than the
            // ViewModel.
            with(SetSettingDefaultShowTipResult(this)) {
                setSettingDefaultShowTipResult(setting)
            }
        }
    }
}
