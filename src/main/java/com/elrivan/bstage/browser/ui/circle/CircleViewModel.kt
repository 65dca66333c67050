/*
 * Turns circle-screen requests into REST calls against the base URL of the given BookMarkViewItem.
 * Each public method returns at once after launching a coroutine in viewModelScope. That coroutine
 * builds a URL with Extension.buildRestUrl, calls the service through safeApiCall and branches on
 * ApiResult.Success or ApiResult.Error. Results reach the caller in one of two ways: a callback,
 * or a LiveData field of this class that screens observe. Failures often also set errorState. Many
 * methods hand off to a job function imported under a Job-suffixed alias, and some pass this
 * ViewModel so the job can set its fields. Uploads run in two steps, a presigned-url request
 * followed by uploadFile.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Handler
import com.elrivan.bstage.browser.ui.circle.circleCallback as circleCallbackJob
import com.elrivan.bstage.browser.ui.circle.circleCreatable as circleCreatableJob
import com.elrivan.bstage.browser.ui.circle.circleChangeMode as circleChangeModeJob
import com.elrivan.bstage.browser.ui.circle.circleCreateRoom as circleCreateRoomJob
import com.elrivan.bstage.browser.ui.circle.circleEntranceReconnect as circleEntranceReconnectJob
import com.elrivan.bstage.browser.ui.circle.circleFinish as circleFinishJob
import com.elrivan.bstage.browser.ui.circle.getCircleRtmpPreview as getCircleRtmpPreviewJob
import com.elrivan.bstage.browser.ui.circle.getFileUploadRequest as getFileUploadRequestJob
import com.elrivan.bstage.browser.ui.circle.loadLiveCircles as getLiveCirclesJob
import com.elrivan.bstage.browser.ui.circle.loadLiveReceptionInfo as getLiveReceptionInfoJob
import com.elrivan.bstage.browser.ui.circle.privateMessageCreatable as privateMessageCreatableJob
import com.elrivan.bstage.browser.ui.circle.sendRefreshToken as sendRefreshTokenJob
import com.elrivan.bstage.browser.ui.circle.sendStarMessage as sendStarMessageJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskAnswer as setCircleAskAnswerJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskAnswering as setCircleAskAnsweringJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskCancelAnswering as setCircleAskCancelAnsweringJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskClose as setCircleAskCloseJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskFinish as setCircleAskFinishJob
import com.elrivan.bstage.browser.ui.circle.setCircleAskQuestion as setCircleAskQuestionJob
import com.elrivan.bstage.browser.ui.circle.uploadFile as uploadFileJob
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionCountResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponseSliceResponse
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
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
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.sdk.core.network.data.CircleUploadFilePathResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch


/**
 * Each request runs in viewModelScope, so clearing the ViewModel cancels it and the callback may
 * then never run.
 * Every request method returns at once and runs its work in a top-level job inside viewModelScope.
 * That scope starts on the main dispatcher and is cancelled when this ViewModel is cleared, so
 * callbacks passed in may never run after that.
 */
open class CircleViewModel: BaseViewModel() {

    /**
     * Fetches the star-user summary of one ask-anything session. The callback gets the response on
     * success and null on any error. errorState is left untouched, so the caller must treat null
     * as the only sign of failure.
     */
    fun getCircleAskInfo(
        bookMark: BookMarkViewItem,
        roomId: String,
        askId: String,
        callback: (AskAnythingStarUserSummaryResponse?) -> Unit
    ) {
        viewModelScope.launch {
            // roomId and askId go into the path exactly as given.
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/${askId}"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            // The map is empty, so this method adds no query parameters of its own.
            val params = HashMap<String, String>()

            when (val result = safeApiCall {
                    // The service object comes from AppHelpers.restService(Unit) here and in the
                    // next three methods. The jobs further down use restApiService instead.
                    com.google.protobuf.AppHelpers.restService(Unit)
                        .getAskAnythingStarUserSummary(
                            url,
                            params
                        )}) {
                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    // A failed call still invokes the callback, so a waiting screen is always
                    // answered unless the coroutine is cancelled first.
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * Same shape as getCircleAskInfo, but for the latest ask of the room. The callback itself may
     * be null; the request is still made and its result is then dropped.
     */
    fun getCircleAskLatest(
        bookMark: BookMarkViewItem,
        roomId: String,
        callback: ((AskAnythingUserSummaryResponse?) -> Unit)?
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/latest"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            val params = HashMap<String, String>()

            when (val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit)
                    .getAskAnythingUserSummary(
                        url,
                        params
                    )}) {

                is ApiResult.Success -> {
                    // The safe call means a null callback turns both branches into no-ops.
                    callback?.invoke(result.data)
                }
                is ApiResult.Error -> {
                    callback?.invoke(null)
                }
            }
        }
    }

    /**
     * Asks whether an ask-anything may be created in the room. The answer or null goes to the
     * callback, and errorState is never set.
     */
    fun getCircleAskCreatable(
        bookMark: BookMarkViewItem,
        roomId: String,
        callback: (AskAnythingCreatableResponse?) -> Unit
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/creatable"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            val params = HashMap<String, String>()

            when (val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit)
                    .getAskAnythingCreatable(
                        url,
                        params
                    )}) {

                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * Loads one page of chat messages for the room. The page is sorted DESC and holds at most 50
     * messages. lastMessageId and lastMessageTime act as the cursor. For a first load with both
     * null, the call sends a null id and the time "ALL".
     */
    fun getBmfChatMessages(
        bookMark: BookMarkViewItem,
        roomId: String,
        lastMessageId: String?,
        lastMessageTime: String?,
        callback: (BmfChatMessagesData?) -> Unit
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/chats/messages"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            // The sort and page size are fixed here; callers cannot change them.
            val sort = "DESC"
            val limit = 50

            when (val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit)
                    .getChatMessages(
                        url,
                        lastMessageId,
                        lastMessageTime ?: "ALL",
                        sort,
                        limit
                    )}) {
                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    // This uses .value rather than postValue. That works because viewModelScope
                    // runs on the main dispatcher, and LiveData.setValue must be called on the
                    // main thread.
                    errorState.value = toErrorType(result.code)
                    // Unlike the three ask methods above, a failure here reports to errorState as
                    // well as the callback. It sets errorState first, then invokes the callback
                    // with null.
                    callback.invoke(null)
                }
            }
        }
    }


    /**
     * Requests a presigned upload URL for an audio file, then uploads the file to it.
     * uploadCallback receives the file, whether the upload succeeded, and false as its third value
     * on every path in this method.
     */
    fun getAudioUploadRequest (
        bookMark: BookMarkViewItem,
        imageType: String,
        mediaType: String,
        contentType: String,
        contentLength: Long,
        contentMd5: String,
        file: File,
        uploadCallback: (File, Boolean, Boolean?) -> Unit,
    ){
        viewModelScope.launch {
            val target = "/svc/space/api/v1/presigned-url"

            val baseURL = bookMark.url

            val api_url: String = Extension.buildRestUrl(baseURL, target)

            val params = HashMap<String, String>()
            // The image type sent is always OFFLINE_ROOM_AUDIO, whatever is passed in as imageType
            // or mediaType.
            params["imageType"] = "OFFLINE_ROOM_AUDIO"
            params["contentType"] = contentType
            // The length is sent as a decimal string; for example, 48213 becomes "48213".
            params["contentLength"] = contentLength.toString()
            params["contentMd5"] = contentMd5
            // Only the last path segment is sent, not the full path.
            params["fileName"] = file.name

            when (val result = safeApiCall {
                com.google.protobuf.AppHelpers.restService(Unit)
                    .getCircleUploadFilePath(
                        api_url,
                        params,
                    )
            }) {
                is ApiResult.Success -> {
                    // The pending file message is published before the upload starts, so the
                    // screen can show it while the bytes are still being sent.
                    uploadFileMessage.value = FileMessageData(null, FileMessageData.Item(file.absolutePath))
                    val presignedUrlData: CircleUploadFilePathResponseData = result.data

                    // url is the upload target; cdnUrl is passed on as the cdnUrl argument of
                    // uploadFile.
                    val uploadUrl = presignedUrlData.url
                    val downloadLink = presignedUrlData.cdnUrl
                    // Adapts uploadFile's single Boolean result to the three-argument callback.
                    // The third argument is fixed to false.
                    val uploadState: (Boolean) -> Unit = { isSuccess ->
                        uploadCallback.invoke(file, isSuccess, false)
                    }

                    // Width and height are 0, and backup and send-message are both off. uploadFile
                    // launches its own coroutine, so this coroutine finishes before the upload
                    // does.
                    uploadFile(
                        bookMark, uploadUrl,
                        downloadLink,
                        contentMd5, contentType,
                        file, 0, 0, false, false, uploadState)
                }
                is ApiResult.Error -> {
                    // The callback runs before errorState is set, so an observer of errorState
                    // sees the failure after the caller has already been told.
                    uploadCallback.invoke(file, false, false)
                    errorState.value = BaseViewModel.ErrorType.IMAGE_UPLOAD_FAIL
                }

            }
        }
    }

    // ---- from CircleViewModel.3.kt ----
    val circles: MutableLiveData<Any> = MutableLiveData()
    /**
     * Like the other Any-typed fields here, this carries no element type. Observers must cast
     * whatever value they receive.
     */
    val circleDetail: MutableLiveData<Any> = MutableLiveData()
    val circleRoomInfoState: MutableLiveData<Any> = MutableLiveData()
    val circleHistoryState: MutableLiveData<Any> = MutableLiveData()
    val circleQuestions: MutableLiveData<Any> = MutableLiveData()
    val circleAskState: MutableLiveData<Any> = MutableLiveData()
    val circleLeaveState: MutableLiveData<Any> = MutableLiveData()
    val circleEntranceState: MutableLiveData<Any> = MutableLiveData()
    /**
     * The database is looked up once, when the ViewModel is constructed. The DAO is null whenever
     * getDatabase or bookMarkDao yields null.
     */
    val bookMarkDao: BookMarkDao? = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.bookMarkDao()
    val circleModeratorState: MutableLiveData<Any> = MutableLiveData()
    val uploadState: MutableLiveData<Any> = MutableLiveData()
    val audioUploadState: MutableLiveData<Any> = MutableLiveData()
    val chatMessageState: MutableLiveData<Any> = MutableLiveData()
    val askCreatableState: MutableLiveData<Any> = MutableLiveData()
    val askLatestState: MutableLiveData<Any> = MutableLiveData()
    val askQuestionsState: MutableLiveData<Any> = MutableLiveData()

    /**
     * A SingleLiveEvent, unlike the plain MutableLiveData fields, which hold their last value for
     * every new observer.
     */
    val sessionEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    val liveCirclesState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * This always holds a non-null Boolean and starts as false.
     */
    val isSendingState: NonNullMutableLiveData<Boolean> = NonNullMutableLiveData(false)

    val rtmpPreviewState: MutableLiveData<String?> = MutableLiveData()

    /**
     * The re-entry guard for getStickers. It starts as false, getStickers sets it to true, and
     * getStickersJob sets it back to false.
     */
    val stickersLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Also a SingleLiveEvent. getSettingDefaultThemeColor's existing comment names it as the
     * target of its result.
     */
    val receptionEvent: SingleLiveEvent<Any> = SingleLiveEvent()

    /** The file message of the last upload, shown while it is sent. */
    val uploadFileMessage: MutableLiveData<FileMessageData?> = MutableLiveData()

    /** The sticker list that getStickers loads. */
    val stickerListState: MutableLiveData<StickerListResponse?> = MutableLiveData()

    /** Posted when an ask has been created, so its sheet clears its busy state. */
    val askCreatedState: MutableLiveData<Any> = MutableLiveData()

    /** The create screen's error notice (an ErrorType). */
    val circleJoinState: MutableLiveData<Any> = MutableLiveData()

    /** Other names screens observe the fields above by. */
    val lastModeChangedAt get() = rtmpPreviewState
    /**
     * Each getter returns the same object as its original field. Setting a value through either
     * name therefore reaches observers of both.
     */
    val circleHistoryLiveData get() = errorState
    val circleEventLiveData get() = uploadState
    val circleStatusLiveData get() = circleModeratorState

    /** Whether this user may open a circle now; the answer goes to circleRoomInfoState. */
    fun circleCreatable(item: BookMarkViewItem) {
        // Fire-and-forget: the launched Job is not kept, so only clearing the ViewModel can cancel
        // it. Only the bookmark is passed; the job does not receive this ViewModel.
        viewModelScope.launch { circleCreatableJob(item) }
    }

    /** The user's last pop theme colour of the stage; the setting (or null) goes to receptionEvent. */
    fun getSettingDefaultThemeColor(stageId: String, userId: String) {
        // Passes this ViewModel to the loader, so the loader can write into its fields.
        viewModelScope.launch { loadSettingDefaultThemeColor(this@CircleViewModel, stageId, userId) }
    }

    /** The stage's pop live settings, given to callback (null on failure). */
    fun getPopLiveSetting(bookMarkItem: BookMarkViewItem, callback: app.circle.callback.CircleCreateCallback) {
        viewModelScope.launch { loadPopLiveSetting(bookMarkItem, this@CircleViewModel, callback) }
    }

    /** One history item, given to callback (null on failure). */
    fun getReturnCircleHistoryDetail(bookMarkItem: BookMarkViewItem, circleId: String, itemId: String, callback: (com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem?) -> Unit) {
        // Callback-based, unlike getCircleHistoryDetail further down, which reports through
        // uploadState and errorState.
        viewModelScope.launch { loadCircleHistoryDetail(bookMarkItem, circleId, itemId, callback) }
    }

    /**
     * A new pop theme for the room: sent as a change-mode that keeps the room's mode, token,
     * count display, platform, orientation and mutes. The answer is not read.
     */
    fun circleRoomThemeChange(bookMarkItem: BookMarkViewItem, roomId: String, theme: String) {
        // Reads the current room from CircleActivity, so it relies on that activity's room info
        // and roomDetail already being set.
        val info = CircleActivity.getRoomInfo()
        // Every setting except the theme is copied from that room. The token becomes "" when null.
        // The live id is taken from the first live, or null when there are no lives. The
        // orientation is PORTRAIT when none is set. The mute list becomes an array or null. The
        // empty lambda ignores the answer.
        circleChangeMode(
            bookMarkItem, roomId, info.mode, CircleActivity.roomDetail.chat.token ?: "", theme,
            info.showParticipantCount, info.lives.firstOrNull()?.id, info.chat.platformType,
            info.liveScreenOrientationType ?: "PORTRAIT", info.liveMute?.toTypedArray()
        ) { }
    }

    /** Tells the server the IVS live of roomId has started; onResult hears whether it took. */
    fun circleLiveStartIVS(bookMarkItem: BookMarkViewItem, roomId: String, onResult: (Boolean) -> Any?) {
        viewModelScope.launch { circleLiveStartIVSJob(bookMarkItem, roomId, onResult) }
    }

    /**
     * Asks the server for this user's Sendbird app id, user id and session token: the answer goes
     * to circleAskState, a failure's error code to result.
     */
    fun circleSendbirdInit(svc: BookMarkViewItem, result: ((Any?) -> Unit)? = null) {
        // The coroutine starts on the main dispatcher. The Success branch nevertheless uses
        // postValue, which delivers the value on a later main-thread pass.
        viewModelScope.launch {
            val url = Extension.buildRestUrl(svc.url, "/svc/live-streaming/mapi/v2/circle/sendbird/init")
            // No token is passed explicitly in this call, unlike getCircleHistoryJob, which sends
            // a Bearer header.
            when (val response = safeApiCall { restApiService.postSendbirdInit(url) }) {
                is ApiResult.Success -> circleAskState.postValue(response.data)
                is ApiResult.Error -> result?.invoke(response.code)
            }
        }
    }

    /**
     * アクセストークンを更新する
     */
    fun sendRefreshToken(bookMarkViewItem: BookMarkViewItem, onError: ((ErrorType) -> Unit)?) {
        viewModelScope.launch {
            // Passes this ViewModel along with onError, so the job can act on this ViewModel's
            // state.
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

    /**
     * Looks up one user's moderation state in the room and hands off to circleModeratorUserJob. A
     * null userId makes the job return without sending a request.
     */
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
        onSuccess: ((Any?) -> Unit)?,
    ) {
        // getCircleHistoryJob declares onError with a non-null Int. The nullable-Int callback
        // accepted here can still be passed to it, because a function taking Int? also accepts any
        // Int.
        viewModelScope.launch {
            // onSuccess goes before onError, the reverse of the parameter order here.
            getCircleHistoryJob(bookMarkViewItem, circleId, { onSuccess?.invoke(it) }, onError)
        }
    }

    /**
     * コメントを送信する
     */
    fun sendStarMessage(
        bookmarkItem: BookMarkViewItem,
        id: String,
        msg: String?,
        sendAvatarUrl: String?,
        replyTo: ChatMessageViewItem? = null,
        isReAttempt: Boolean = false,
        filePath: String? = null,
        doesRemove: Boolean = false,
    ) {
        viewModelScope.launch {
            // A null msg is sent as the empty string. isReAttempt moves from sixth place to third
            // in the job's argument list.
            sendStarMessageJob(
                bookmarkItem,
                id,
                isReAttempt,
                msg ?: "",
                sendAvatarUrl,
                replyTo,
                filePath,
                this@CircleViewModel,
                doesRemove,
            )
        }
    }

    /**
     * サークルQNAの質問を取得
     */
    fun getCircleAskQuestions(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        askAnythingId: String,
        pivotId: String?,
        sortDirection: String,
        callback: (AskAnythingQuestionResponseSliceResponse?) -> Unit,
    ) {
        viewModelScope.launch {
            // The job adds a fixed page size of 100. A null pivotId means no pivot parameter is
            // sent.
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
        askAnythingId: String,
        function: (AskAnythingQuestionCountResponse?) -> Unit,
    ) {
        viewModelScope.launch {
            // A failed count request reaches function as null.
            getCircleAskQuestionsCountJob(bookMarkViewItem, roomId, askAnythingId, function)
        }
    }

    /**
     * QA開始リクエスト
     */
    fun setCircleAskAnswering(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String,
        function: ((result: Any?) -> Unit)?,
    ) {
        viewModelScope.launch {
            // function may be null; it is handed to the job unchanged.
            setCircleAskAnsweringJob(bookMarkViewItem, roomId, questionId, function)
        }
    }

    /**
     * QA開始キャンセル
     */
    fun setCircleAskCancelAnswering(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        questionId: String,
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
        questionId: String,
        sendHandler: SheetChatPlusMenuAction,
    ) {
        viewModelScope.launch {
            // Results go through the SheetChatPlusMenuAction handler, not a lambda.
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
        sendHandler: SheetAskSendHandler,
    ) {
        viewModelScope.launch {
            // Results go through the SheetAskSendHandler passed in, not a lambda.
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
        questionId: String,
        session: String,
        message: String,
        gradientImage: String,
        function: (result: Any?) -> Unit,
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
        function: (result: Any?) -> Unit,
    ) {
        viewModelScope.launch {
            // askAnythingId is forwarded in the job's question-id position, right after roomId.
            setCircleAskCloseJob(bookMarkViewItem, roomId, askAnythingId, function)
        }
    }

    /**
     * サークルを終了する
     */
    fun circleFinish(
        bookMarkViewItem: BookMarkViewItem,
        id: String,
        function: ((data: Any?) -> Any?)?,
    ) {
        viewModelScope.launch {
            // Wrapping the nullable function gives the job a non-null lambda; when function is
            // null, the lambda does nothing.
            circleFinishJob(bookMarkViewItem, id) { function?.invoke(it) }
        }
    }

    /**
     * サークルから退出する
     */
    fun circleLeave(
        bookMarkViewItem: BookMarkViewItem,
        circleId: String,
        sessionToken: String?,
        handler: Handler,
        onSuccess: (() -> Unit)?,
    ) {
        // onSuccess is invoked at most once
        var isCalled = false
        // isCalled is captured by the Runnable. Every run of this Runnable instance sees the same
        // flag, so a second run finds it true and does nothing.
        val onLeft = Runnable {
            if (!isCalled) {
                isCalled = true
                onSuccess?.invoke()
            }
        }
        viewModelScope.launch {
            circleLeaveJob(
                bookMarkViewItem,
                circleId,
                sessionToken ?: "",
                handler,
                onLeft,
            )
        }
    }

    /**
     * サークルを作成する
     */
    fun circleCreateRoom(
        svc: BookMarkViewItem,
        name: String,
        mode: String,
        themeColor: String?,
        showAsTrue: Boolean,
        moderatorId: String?,
        receiverId: String?,
        type: String?,
        isSimple: String?,
        adminMsg: Array<String>?,
        result: (data: Any?) -> Unit,
    ) {
        viewModelScope.launch {
            // The job takes the platform type, live event id and session token before the theme,
            // and the orientation (PORTRAIT when none is given) before the mute list.
            circleCreateRoomJob(
                svc,
                name,
                mode,
                type,
                moderatorId,
                receiverId,
                themeColor,
                showAsTrue,
                isSimple ?: "PORTRAIT",
                adminMsg,
                result,
            )
        }
    }

    /**
     * サークルモード変更
     */
    fun circleChangeMode(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String?,
        mode: String,
        sessionToken: String,
        theme: String,
        showParticipantCount: Boolean?,
        liveEventId: String?,
        roomLivePlatformType: String?,
        screenOrientationType: String,
        mutedTypes: Array<String>?,
        function: (data: CircleBaseResponseData?) -> Unit,
    ) {
        // Every argument is forwarded in the order this method declares it, unlike
        // circleCreateRoom and uploadFile.
        viewModelScope.launch {
            circleChangeModeJob(
                bookMarkViewItem,
                roomId,
                mode,
                sessionToken,
                theme,
                showParticipantCount,
                liveEventId,
                roomLivePlatformType,
                screenOrientationType,
                mutedTypes,
                function,
            )
        }
    }

    /**
     * Sends the room's callback request with its session token. No result or error is reported
     * back to the caller.
     */
    fun circleCallback(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
        sessionToken: String,
    ) {
        viewModelScope.launch {
            circleCallbackJob(bookMarkViewItem, roomId, sessionToken)
        }
    }

    /**
     * サークルのエントランスに再接続する
     */
    fun reconnectCircleEntrance(
        bookMarkViewItem: BookMarkViewItem,
        roomId: String,
    ) {
        // Reconnects as a non-moderator and discards the response.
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
        // The log line is written on the calling thread before the launch, so it appears even if
        // the request is later cancelled.
        Extension.log("okhttp.grpc.circleEntranceReconnect()")
        viewModelScope.launch {
            circleEntranceReconnectJob(
                bookMarkViewItem,
                roomId,
                isModerator,
            ) { function?.invoke(it) }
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
            // The function receives true only when the sticker is found. In every other case
            // errorState is set and function is not called.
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
        // Check-then-set on the calling thread. .value may only be set on the main thread, so this
        // must be called from there. A second call made while a load is running returns here
        // without starting another.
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
        callBack: String,
        onSuccess: (data: Any?) -> Unit,
    ) {
        viewModelScope.launch {
            // callBack is a String, passed through to the job unchanged.
            getLiveCirclesJob(bookMarkViewItem, callBack, onSuccess)
        }
    }

    /**
     * RTMPプレビュー取得
     */
    fun getCircleRtmpPreview(
        bookMarkViewItem: BookMarkViewItem,
        onSuccess: (response: CircleRoomPreviewResponse?, code: Int?, message: String?) -> Any?,
    ) {
        viewModelScope.launch {
            // The caller receives the response, code and message in one lambda, whose own return
            // value is typed Any?.
            getCircleRtmpPreviewJob(bookMarkViewItem, onSuccess)
        }
    }

    /**
     * ファイルをアップロードする
     */
    fun uploadFile(
        bookMarkItem: BookMarkViewItem,
        url: String,
        cdnUrl: String,
        fileMd5: String,
        fileExtension: String,
        file: File,
        width: Int,
        height: Int,
        needBackupFile: Boolean,
        sendMessage: Boolean,
        resultCallback: ((Boolean) -> Unit)? = null,
    ) {
        // resultCallback defaults to null, so callers that omit it get no report of whether the
        // upload succeeded.
        viewModelScope.launch {
            // The job takes the upload url and file first and the bookmark near the end; the
            // content type goes where it names the room.
            uploadFileJob(
                url,
                file,
                cdnUrl,
                fileMd5,
                width,
                height,
                fileExtension,
                needBackupFile,
                sendMessage,
                bookMarkItem,
                resultCallback,
            )
        }
    }

    /**
     * uploadable check
     */
    fun getFileUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String,
        filesize: Long,
        contentMd5: String,
        fileName: String,
        uri: File,
        index: Int,
        count: Int,
        isLast: Boolean,
        result: (file: File, converted: Boolean, success: Boolean) -> Unit,
    ) {
        // The result lambda takes its arguments as (file, converted, success).
        // getVideoUploadRequest's lambda takes (file, success, converted, last), so the two
        // callbacks differ in order.
        viewModelScope.launch {
            // index and count are the image width and height; isLast sends the message once the
            // upload is checked.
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
     * Matches by prefix only, and String.startsWith is case-sensitive by default, so the
     * mixed-case or upper-case form of the audio or video prefix does not match. Parameters after
     * a ';' do not affect the result.
     */
    fun isSupportedContentType(contentType: String): Boolean {
        return (
            contentType.startsWith(prefix = Constants.Key.sdkConstants.audioMimePrefix()) ||
                contentType.startsWith(prefix = Constants.Key.sdkConstants.videoMimePrefix())
            )
    }

    /**
     * uploadable check
     */
    fun getVideoUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String,
        filesize: Long,
        contentMd5: String?,
        fileName: String,
        uri: File,
        index: Int,
        count: Int,
        result: (file: File, success: Boolean, converted: Boolean, last: Boolean?) -> Unit,
    ) {
        viewModelScope.launch {
            // The job computes its own MD5 from the file and sends that value. The contentMd5
            // argument given here is passed in but not read by the job shown below.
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

    /**
     * Reports one chat message. callback receives true or false depending on whether the POST
     * succeeded.
     */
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
        privateMessageActionHandler: PrivateMessageActionHandler,
    ) {
        viewModelScope.launch {
            // The answer goes to privateMessageActionHandler, not a lambda.
            privateMessageCreatableJob(bookMarkViewItem, privateMessageActionHandler)
        }
    }

    fun getLiveReceptionInfo(
        bookMarkViewItem: BookMarkViewItem,
        account_id: String,
        onSuccess: (RoomLiveIVSReceptionResponse?, String?) -> Any?,
    ) {
        viewModelScope.launch {
            // Adapts the job's two-argument callback to onSuccess and ignores the value onSuccess
            // returns.
            getLiveReceptionInfoJob(bookMarkViewItem, account_id) { data, error -> onSuccess(data, error) }
        }
    }

    // ---- from CircleViewModel.2.kt ----

    private suspend fun getCircleHistoryJob(item: BookMarkViewItem, circleId: String, callback: (Any?) -> Unit, onError: ((Int, String?) -> Unit)? ) {
        // Fetches the circle itself as the history entry; callback receives the response data.
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId")
        val liveResult = safeApiCall {
            // The token is built by concatenation; for example, an access token "abc" becomes
            // "Bearer abc".
            restApiService.getLiveCirclesRoomItem(
                token = "Bearer " + item.accessToken,
                url = url
            )
        }
        when (liveResult) {
            is ApiResult.Success -> {
                callback.invoke(liveResult.data)
            }
            is ApiResult.Error -> {
                // Uses postValue and BaseViewModel.errorFromCode, where the earlier methods use
                // .value and toErrorType. The error is posted before onError runs.
                errorState.postValue(BaseViewModel.errorFromCode(liveResult.code))
                onError?.invoke(liveResult.code, liveResult.message)
            }
        }
    }

    /**
     * Returns the Job from launch, so a caller can cancel or join it. The result is posted to
     * uploadState, which screens also observe as circleEventLiveData.
     */
    fun getCircleHistoryDetail(item: BookMarkViewItem, circleId: String, itemId: String) = viewModelScope.launch {
        val videoInfo = safeApiCall {
            // The DRM type is fixed to Widevine for every history item.
            restApiService.getCircleHistoryItem(
                url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId/circle-items/$itemId"),
                drmType = "Widevine"
            )
        }
        when (videoInfo) {
            is ApiResult.Success -> {
                uploadState.postValue(videoInfo.data)
            }
            is ApiResult.Error -> {
                errorState.postValue(BaseViewModel.errorFromCode(videoInfo.code))
            }
        }
    }

    // GET /svc/live-streaming/mapi/v2/circle/rooms/{nodeId}/ask-anything/{askAnythingId}/questions
    private suspend fun getCircleAskQuestionsJob(item: BookMarkViewItem, nodeId: String, askId: String, pivotId: String?, sortDirection: String, callback: (AskAnythingQuestionResponseSliceResponse?) -> Unit) {
        // nodeId is the room id that getCircleAskQuestions passes in.
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$nodeId/ask-anything/$askId/questions")
        val params = HashMap<String, String>()
        // The pivot is added only when given; without it the request asks for the first slice.
        pivotId?.let {
            params["pivotId"] = it
        }
        params["sortDirection"] = sortDirection
        // For example, pivotId null with "DESC" sends {sortDirection=DESC, pageSize=100}.
        params["pageSize"] = "100"
        val apiResult = safeApiCall {
            restApiService.getAskAnythingQuestionSlice(
                url,
                params
            )
        }
        when (apiResult) {
            is ApiResult.Success -> {
                callback.invoke(apiResult.data)
            }
            is ApiResult.Error -> {
                // A failure reaches the callback only as null; errorState is not set.
                callback.invoke(null)
            }
        }
    }

    // GET /svc/live-streaming/mapi/v2/circle/rooms/{nodeId}/ask-anything/{askAnythingId}/questions/counts
    private suspend fun getCircleAskQuestionsCountJob(item: BookMarkViewItem, nodeId: String, askId: String, callback: (AskAnythingQuestionCountResponse?) -> Unit) {
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$nodeId/ask-anything/$askId/questions/counts")
        // The counts request carries no parameters.
        val params = HashMap<String, String>()
        val apiResult = safeApiCall {
            restApiService.getAskAnythingQuestionCount(
                url,
                params
            )
        }
        when (apiResult) {
            is ApiResult.Success -> {
                callback.invoke(apiResult.data)
            }
            is ApiResult.Error -> {
                callback.invoke(null)
            }
        }
    }

    // ---- jobs of the wrappers above that no file held ----

    /** GET rooms/{roomId}; posts the room info with the cache max-age (30 s when none) to circleRoomInfoState. */
    private suspend fun circleRoomInfoJob(vm: CircleViewModel, item: BookMarkViewItem, roomId: String) {
        // Fetches the room and pairs its data with how long to keep it, in milliseconds.
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$roomId")
        // The default lifetime is 30000 ms. It is written inside the call lambda and read after
        // the call returns.
        var ttlMs = 30000L
        val result = safeApiCall {
            // Reads max-age from the raw HTTP response. For example, "max-age=120" gives 120000
            // ms. OkHttp reports -1 when no max-age is set, and a 0 or negative value fails
            // takeIf, so the 30000 ms default stays.
            restApiService.getCircleRoomInfo(url).also { response ->
                response.raw().cacheControl.maxAgeSeconds.takeIf { it > 0 }?.let { ttlMs = it * 1000L }
            }
        }
        // Success sets a Pair(data, ttlMs), so observers of circleRoomInfoState must unpack a
        // Pair.
        when (result) {
            is ApiResult.Success -> vm.circleRoomInfoState.value = Pair(result.data, ttlMs)
            is ApiResult.Error -> vm.errorState.value = toErrorType(result.code)
        }
    }

    /** GET the moderation state of one user; posts it (null on error) to circleModeratorState. */
    private suspend fun circleModeratorUserJob(vm: CircleViewModel, item: BookMarkViewItem, roomId: String, userId: String?) {
        // Returns before any request is sent, leaving circleModeratorState unchanged.
        if (userId == null) return
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/users/$userId/moderate")
        // An error sets null, so observers must treat null as "no moderation state" or as a
        // failure.
        when (val result = safeApiCall { circleModeratorUserResult(url) }) {
            is ApiResult.Success -> vm.circleModeratorState.value = result.data
            is ApiResult.Error -> vm.circleModeratorState.value = null
        }
    }

    /**
     * Sticker availability: the sticker is available when the sticker list still holds it. The
     * callback runs only then.
     */
    private suspend fun getStickerAvailableJob(vm: CircleViewModel, item: BookMarkViewItem, stickerItemId: String, function: ((Boolean?) -> Unit)?) {
        val url = Extension.buildRestUrl(item.url, "/svc/sticker/api/v1/stickers")
        // The list is requested in the device's default language, not a language the caller
        // chooses.
        when (val result = safeApiCall { restApiService.getStickerList(url, Locale.getDefault().language) }) {
            is ApiResult.Success -> {
                // Scans every sticker group for an item whose stickerItemId equals the requested
                // id.
                val available = result.data.items.any { sticker -> sticker.items.any { it.stickerItemId == stickerItemId } }
                // When the sticker is not found, the callback is never called, so a caller waiting
                // on it hears nothing and must watch errorState.
                if (available) function?.invoke(true) else vm.errorState.value = ErrorType.CIRCLE_STICKER_LOAD_FAILURE
            }
            is ApiResult.Error -> vm.errorState.value = toErrorType(result.code)
        }
    }

    /** GET the sticker list in languageCode into stickerListState; a failure posts CIRCLE_STICKER_LOAD_FAILURE. */
    private suspend fun getStickersJob(vm: CircleViewModel, item: BookMarkViewItem, languageCode: String) {
        val url = Extension.buildRestUrl(item.url, "/svc/sticker/api/v1/stickers")
        // Both outcomes of the call fall through to the flag reset below.
        when (val result = safeApiCall { restApiService.getStickerList(url, languageCode) }) {
            is ApiResult.Success -> vm.stickerListState.value = result.data
            is ApiResult.Error -> vm.errorState.value = ErrorType.CIRCLE_STICKER_LOAD_FAILURE
        }
        // Runs after both success and failure, which lets the next getStickers call through.
        vm.stickersLoading.value = false
    }

    /** The presigned-url and upload steps of getAudioUploadRequest, for an OFFLINE_ROOM_VIDEO file. */
    private suspend fun getVideoUploadRequestJob(
        contentType: String, contentMd5: String?, fileName: String, filesize: Long, item: BookMarkViewItem,
        vm: CircleViewModel, file: File, width: Int, height: Int,
        result: (File, Boolean, Boolean, Boolean?) -> Unit,
    ) {
        // Uses the same presigned-url endpoint as getAudioUploadRequest, but sends the type
        // OFFLINE_ROOM_VIDEO. It does not publish uploadFileMessage.
        val url = Extension.buildRestUrl(item.url, "/svc/space/api/v1/presigned-url")
        // The MD5 sent to the server and passed to uploadFile is this value computed from the
        // file.
        val md5 = Extension.getFileMd5(file)
        val params = hashMapOf(
            "imageType" to "OFFLINE_ROOM_VIDEO",
            "contentType" to contentType,
            "contentLength" to filesize.toString(),
            "contentMd5" to md5,
            "fileName" to file.name,
        )
        // uploadFile launches its own coroutine, so result runs later. Its third argument is false
        // and its fourth is null on every path here.
        when (val presigned = safeApiCall { restApiService.getCircleUploadFilePath(url, params) }) {
            is ApiResult.Success -> vm.uploadFile(item, presigned.data.url, presigned.data.cdnUrl, md5, contentType, file, width, height, false, false) { ok ->
                result(file, ok, false, null)
            }
            is ApiResult.Error -> {
                // The callback runs before the error is set, in the same order as the audio path.
                result(file, false, false, null)
                vm.errorState.value = ErrorType.IMAGE_UPLOAD_FAIL
            }
        }
    }

    /** POST a report of one chat message; the callback gets whether it went through. */
    private suspend fun postPopReportJob(item: BookMarkViewItem, circleId: String?, moderatorId: String?, messageId: String?, callback: ((Boolean) -> Unit)?) {
        // circleId and messageId are put into the path exactly as passed.
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$circleId/messages/$messageId/report")
        // The body's userId is the moderator id, or "" when there is none.
        val params = hashMapOf("userId" to (moderatorId ?: ""))
        // The response body is not read; only Success versus Error decides the Boolean.
        when (safeApiCall { restApiService.postMapForJson(url, params) }) {
            is ApiResult.Success -> callback?.invoke(true)
            is ApiResult.Error -> callback?.invoke(false)
        }
    }
}
