package com.elrivan.bstage.browser.ui.circle

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.PrivateMessageActionHandler
import app.circle.askhandlers.SheetAskSendHandler
import app.circle.askhandlers.SheetChatPlusMenuAction
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.common.livedata.NonNullMutableLiveData
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.io.File
import kotlinx.coroutines.launch

/**
 * Every request method returns at once and runs its work in a top-level job inside viewModelScope.
 * That scope starts on the main dispatcher and is cancelled when this ViewModel is cleared, so
 * callbacks passed in may never run after that.
 */
class CircleViewModel : BaseViewModel() {
    /**
     * These fields are typed Any, so observers must cast to whatever the job stores.
     */
    val circles: MutableLiveData<Any> = MutableLiveData()
    val circleDetail: MutableLiveData<Any> = MutableLiveData()
    val circleRoomInfoState: MutableLiveData<Any> = MutableLiveData()
    val circleHistoryState: MutableLiveData<Any> = MutableLiveData()
    val circleQuestions: MutableLiveData<Any> = MutableLiveData()
    val circleAskState: MutableLiveData<Any> = MutableLiveData()
    val circleLeaveState: MutableLiveData<Any> = MutableLiveData()
    val circleEntranceState: MutableLiveData<Any> = MutableLiveData()
    /**
     * Resolved once, when the ViewModel is built. If getDatabase returns null, the DAO stays null
     * for the ViewModel's lifetime, so every use needs a null check.
     */
    val bookMarkDao: BookMarkDao? = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.bookMarkDao()
    val circleModeratorState: MutableLiveData<Any> = MutableLiveData()
    val uploadState: MutableLiveData<Any> = MutableLiveData()
    val audioUploadState: MutableLiveData<Any> = MutableLiveData()
    val chatMessageState: MutableLiveData<Any> = MutableLiveData()
    val askCreatableState: MutableLiveData<Any> = MutableLiveData()
    val askLatestState: MutableLiveData<Any> = MutableLiveData()
    val askQuestionsState: MutableLiveData<Any> = MutableLiveData()

    val sessionEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    val liveCirclesState: MutableLiveData<Any> = MutableLiveData()

    /**
     * Starts false and can never hold null, unlike the plain MutableLiveData fields.
     */
    val isSendingState: NonNullMutableLiveData<Boolean> = NonNullMutableLiveData(false)

    val rtmpPreviewState: MutableLiveData<Any> = MutableLiveData()

    /**
     * Guards getStickers against overlapping loads.
     */
    val stickersLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val receptionEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    /**
     * アクセストークンを更新する
     */
    fun sendRefreshToken(bookMarkViewItem: BookMarkViewItem, onError: ((String) -> Unit)?) {
        viewModelScope.launch {
            sendRefreshTokenJob(bookMarkViewItem, onError, this@CircleViewModel)
        }
    }

    /**
     * サークルの詳細情報を取得する
     */
    fun circleRoomInfo(bookMarkViewItem: BookMarkViewItem, roomId: String) {
        viewModelScope.launch {
            circleRoomInfoJob(this@CircleViewModel, bookMarkViewItem, roomId)
        }
    }

    fun circleModeratorUser(bookMarkViewItem: BookMarkViewItem, roomId: String, userId: String?) {
        viewModelScope.launch {
            circleModeratorUserJob(this@CircleViewModel, bookMarkViewItem, roomId, userId)
        }
    }

    /**
     * 過去のメッセージを取得する
     */
    fun getCircleHistory(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        onError: ((code: Int?, message: String?) -> Unit)?,
        onSuccess: ((List<ChatMessageViewItem>?) -> Unit)?,
    ) {
        viewModelScope.launch {
            // onSuccess goes before the ViewModel and onError last, the reverse of the parameter
            // order here.
            getCircleHistoryJob(bookMarkViewItem, circleId, onSuccess, this@CircleViewModel, onError)
        }
    }

    /**
     * コメントを送信する
     */
    fun sendStarMessage(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        message: String,
        contentType: String?,
        replyTo: ChatMessageViewItem? = null,
        isReAttempt: Boolean = false,
        channelUrl: String? = null,
        isModerator: Boolean,
    ) {
        viewModelScope.launch {
            // Arguments are positional in the job's own order, which differs from this method's
            // parameters: isReAttempt goes before message. Reorder by name whenever either
            // signature changes.
            sendStarMessageJob(
                bookMarkViewItem,
                circleId,
                isReAttempt,
                message,
                contentType,
                replyTo,
                channelUrl,
                this@CircleViewModel,
                isModerator,
            )
        }
    }

    /**
     * サークルQNAの詳細取得
     */
    fun getCircleAskLatest(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        function: ((data: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getCircleAskLatestJob(bookMarkViewItem, roomId, function)
        }
    }

    /**
     * サークルQNAの質問を取得
     */
    fun getCircleAskQuestions(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        askAnythingId: String?,
        pivotId: String?,
        sortDirection: String,
        callback: ((strResponse: String?, response: Any?, error: String?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getCircleAskQuestionsJob(
                bookMarkViewItem,
                roomId,
                askAnythingId,
                pivotId,
                sortDirection,
                callback,
            )
        }
    }

    /**
     * サークルQNAの質問数を取得
     */
    fun getCircleAskQuestionsCount(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        askAnythingId: String?,
        function: ((question: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getCircleAskQuestionsCountJob(bookMarkViewItem, roomId, askAnythingId, function)
        }
    }

    /**
     * QA開始リクエスト
     */
    fun setCircleAskAnswering(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String?,
        function: ((result: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            setCircleAskAnsweringJob(bookMarkViewItem, roomId, questionId, function)
        }
    }

    /**
     * QA開始キャンセル
     */
    fun setCircleAskCancelAnswering(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String?,
        function: ((result: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            setCircleAskCancelAnsweringJob(bookMarkViewItem, roomId, questionId, function)
        }
    }

    /**
     * QA終了リクエスト
     */
    fun setCircleAskFinish(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String?,
        sendHandler: SheetChatPlusMenuAction?,
    ) {
        viewModelScope.launch {
            setCircleAskFinishJob(bookMarkViewItem, roomId, questionId, sendHandler)
        }
    }

    /**
     * サークルQNAのQuestion作成リクエスト
     */
    fun setCircleAskQuestion(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        askAnythingId: String,
        msg: String,
        gradientImage: String,
        sendHandler: SheetAskSendHandler?,
    ) {
        viewModelScope.launch {
            setCircleAskQuestionJob(
                bookMarkViewItem,
                roomId,
                askAnythingId,
                msg,
                gradientImage,
                sendHandler,
            )
        }
    }

    /**
     * サークルQNAのQuestion回答作成リクエスト
     */
    fun setCircleAskAnswer(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String?,
        session: String?,
        message: String,
        gradientImage: String?,
        function: ((flag: Boolean) -> Unit)?,
    ) {
        viewModelScope.launch {
            setCircleAskAnswerJob(
                bookMarkViewItem,
                roomId,
                questionId,
                session,
                message,
                gradientImage,
                function,
            )
        }
    }

    /**
     * サークルQNAのQuestionクローズリクエスト
     */
    fun setCircleAskClose(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        askAnythingId: String,
        function: ((flag: Boolean) -> Unit)?,
    ) {
        viewModelScope.launch {
            setCircleAskCloseJob(bookMarkViewItem, roomId, askAnythingId, function)
        }
    }

    /**
     * サークルQNAのCreatable取得
     */
    fun getCircleAskCreatable(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        function: ((questionLimit: Boolean?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getCircleAskCreatableJob(bookMarkViewItem, roomId, function)
        }
    }

    /**
     * チャットメッセージを取得
     */
    fun getBmfChatMessages(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        messageId: String?,
        direction: String?,
        function: ((chatMessages: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getBmfChatMessagesJob(bookMarkViewItem, roomId, this@CircleViewModel, function, messageId, direction)
        }
    }

    /**
     * サークルを終了する
     */
    fun circleFinish(
        bookMarkViewItem: BookMarkViewItem,
        id: String,
        function: ((data: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            circleFinishJob(this@CircleViewModel, bookMarkViewItem, id, function)
        }
    }

    /**
     * サークルから退出する
     */
    fun circleLeave(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        sessionToken: String,
        handler: Handler,
        onSuccess: (() -> Unit)?,
    ) {
        // onSuccess is invoked at most once
        var isCalled = false
        // The flag lives in this call's closure, so each circleLeave request gets its own and a
        // later leave can still report success.
        val onLeft = {
            if (!isCalled) {
                isCalled = true
                onSuccess?.invoke()
            }
        }
        // The job receives onLeft rather than onSuccess, so repeated success reports from it
        // collapse into one.
        viewModelScope.launch {
            circleLeaveJob(
                bookMarkViewItem,
                circleId,
                sessionToken,
                handler,
                onLeft,
            )
        }
    }

    /**
     * サークルを作成する
     */
    fun circleCreateRoom(
        bookMarkViewItem: BookMarkViewItem,
        name: String?,
        type: String?,
        theme: String,
        pinned: Boolean,
        cover: String?,
        description: String?,
        roomLivePlatformType: String?,
        tags: Array<String>?,
        extension: String?,
        function: ((data: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            // The order differs from the parameters here: roomLivePlatformType goes before cover,
            // theme and pinned go after description, and extension goes before tags.
            circleCreateRoomJob(
                bookMarkViewItem,
                name,
                type,
                roomLivePlatformType,
                cover,
                description,
                theme,
                pinned,
                extension,
                tags,
                this@CircleViewModel,
                function,
            )
        }
    }

    /**
     * サークルモード変更
     */
    fun circleChangeMode(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        mode: String?,
        sessionToken: String,
        cover: String?,
        pinned: Boolean?,
        description: String?,
        roomLivePlatformType: String?,
        tags: Array<String>?,
        extension: String?,
        function: ((data: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            // extension goes before tags, the reverse of this method's parameter list.
            circleChangeModeJob(
                bookMarkViewItem,
                roomId,
                mode,
                sessionToken,
                cover,
                pinned,
                description,
                roomLivePlatformType,
                extension,
                tags,
                function,
                this@CircleViewModel,
            )
        }
    }

    fun circleCallback(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        sessionToken: String,
    ) {
        viewModelScope.launch {
            circleCallbackJob(this@CircleViewModel, bookMarkViewItem, roomId, sessionToken)
        }
    }

    /**
     * サークルのエントランスに再接続する
     */
    fun reconnectCircleEntrance(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
    ) {
        // Always reconnects as a non-moderator and discards the result.
        circleEntranceReconnect(
            bookMarkViewItem,
            roomId,
            false,
        ) { }
    }

    /**
     * サークルのエントランスに再接続する
     */
    fun circleEntranceReconnect(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        isModerator: Boolean,
        function: ((data: Any?) -> Unit)?,
    ) {
        // Logged on the caller's thread before launching, so it appears even if the scope is
        // already cancelled and the job never runs.
        Extension.log("okhttp.grpc.circleEntranceReconnect()")
        viewModelScope.launch {
            circleEntranceReconnectJob(
                bookMarkViewItem,
                roomId,
                isModerator,
                function,
                this@CircleViewModel,
            )
        }
    }

    /**
     * stickerのavailableフラグを取得
     */
    fun getStickerAvailable(
        bookMarkViewItem: BookMarkViewItem,
        stickerItemId: String,
        function: ((isAvailable: Boolean?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getStickerAvailableJob(this@CircleViewModel, bookMarkViewItem, stickerItemId, function)
        }
    }

    /**
     * stickerを取得
     */
    fun getStickers(
        bookMarkViewItem: BookMarkViewItem,
        languageCode: String,
    ) {
        // The flag is checked and set on the calling thread before launching, so a second call
        // made before the first job starts is still rejected. LiveData setValue requires the main
        // thread, so getStickers must be called there. Until the flag goes back to false, every
        // later call returns without loading.
        if (stickersLoading.value == true) return
        stickersLoading.value = true
        viewModelScope.launch {
            getStickersJob(this@CircleViewModel, bookMarkViewItem, languageCode)
        }
    }

    /**
     * LiveCircles取得
     */
    fun getLiveCircles(
        bookMarkViewItem: BookMarkViewItem,
        callBack: String?,
        onSuccess: ((data: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getLiveCirclesJob(bookMarkViewItem, callBack, onSuccess)
        }
    }

    /**
     * RTMPプレビュー取得
     */
    fun getCircleRtmpPreview(
        bookMarkViewItem: BookMarkViewItem,
        onSuccess: ((url: String?, autoplay: Boolean?, gradient_image_url: String?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getCircleRtmpPreviewJob(bookMarkViewItem, onSuccess)
        }
    }

    /**
     * ファイルをアップロードする
     */
    fun uploadFile(
        bookMarkViewItem: BookMarkViewItem?,
        filter: String?,
        filename: String?,
        md5: String?,
        tag: String?,
        uri: File?,
        index: Int,
        count: Int,
        isLast: Boolean,
        isVideo: Boolean,
        result: ((statusCode: Int?) -> Unit)?,
    ) {
        viewModelScope.launch {
            // The callback comes first and the ViewModel second in the job's order.
            // bookMarkViewItem is nullable here, unlike most request methods, and is forwarded as
            // is.
            uploadFileJob(
                result,
                this@CircleViewModel,
                tag,
                filename,
                index,
                count,
                uri,
                bookMarkViewItem,
                isLast,
                isVideo,
                filter,
                md5,
            )
        }
    }

    /**
     * uploadable check
     */
    fun getFileUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String?,
        filesize: Long,
        contentMd5: String,
        fileName: String,
        uri: File?,
        index: Int,
        count: Int,
        isLast: Boolean,
        result: ((md5: String?, key: String?, uploadId: String?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getFileUploadRequestJob(
                contentType,
                uri,
                contentMd5,
                fileName,
                filesize,
                bookMarkViewItem,
                result,
                this@CircleViewModel,
                index,
                count,
                isLast,
            )
        }
    }

    /**
     * Accepts only audio or video MIME types, matched by prefix. The match is case-sensitive, so a
     * content type whose case differs from the prefix is rejected.
     */
    fun isSupportedContentType(contentType: String): Boolean {
        return (
            contentType.startsWith(prefix = Constants.Key.sdkConstants.audioMimePrefix()) ||
                contentType.startsWith(prefix = Constants.Key.sdkConstants.videoMimePrefix())
            )
    }

    fun getAudioUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String,
        filesize: Long,
        contentMd5: String,
        filename: String?,
        file: File,
        function: SwitchCallback?,
    ) {
        viewModelScope.launch {
            // Unlike getFileUploadRequest, the content type and file are non-null here.
            getAudioUploadRequestJob(
                contentType,
                contentMd5,
                filename,
                filesize,
                bookMarkViewItem,
                this@CircleViewModel,
                file,
                function,
            )
        }
    }

    /**
     * uploadable check
     */
    fun getVideoUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String?,
        filesize: Long,
        contentMd5: String,
        fileName: String,
        uri: File?,
        index: Int,
        count: Int,
        result: ((md5: String?, key: String?, uploadId: String?, asfKey: String?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getVideoUploadRequestJob(
                contentType,
                contentMd5,
                fileName,
                filesize,
                bookMarkViewItem,
                this@CircleViewModel,
                uri,
                index,
                count,
                result,
            )
        }
    }

    fun postPopReport(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String?,
        moderatorId: String?,
        messageId: String?,
        callback: ((response: Boolean) -> Unit)?,
    ) {
        viewModelScope.launch {
            postPopReportJob(bookMarkViewItem, circleId, moderatorId, messageId, callback)
        }
    }

    fun privateMessageCreatable(
        bookMarkViewItem: BookMarkViewItem,
        privateMessageActionHandler: PrivateMessageActionHandler?,
    ) {
        viewModelScope.launch {
            privateMessageCreatableJob(bookMarkViewItem, privateMessageActionHandler)
        }
    }

    fun getLiveReceptionInfo(
        bookMarkViewItem: BookMarkViewItem,
        account_id: String?,
        onSuccess: ((MutableList<MutableMap<String, String?>?>?, MutableList<MutableMap<String, String?>?>?) -> Unit)?,
    ) {
        viewModelScope.launch {
            getLiveReceptionInfoJob(bookMarkViewItem, account_id, onSuccess)
        }
    }
}
