/*
 * Every public log method goes through one of two builders. appLog makes a click or page-view
 * SendData and posts it to the fixed app log url through send. stageLog also fills in the stage
 * user, the room and item ids, the service, from and the corporation id, and posts to the stage's
 * user log url. Both end in sendLogAsync, which turns the SendData into a JsonObject with gson and
 * hands it to the lazily built ActivityLog on scope. Calls return before anything is sent, and
 * each send runs in its own coroutine on the IO pool, so two logs may arrive in either order.
 */
package com.elrivan.bstage.browser.network.log

import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.log.ActivityLog
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends the app's activity logs through ActivityLogImpl. App logs go to baseUrl + appLogPath:
 * baseUrl is empty, so the path resolves against the log host ActivityLogImpl picks. The user
 * logs of a stage page go to that stage: host + "/" + userLogPath. Every send runs on scope, and
 * a failed one is dropped.
 */
class ActivityLogManager private constructor() {
    /**
     * The SupervisorJob keeps a failed send from cancelling the scope, so later sends still
     * launch; nothing here cancels the scope, so its coroutines outlive whatever screen started
     * them.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Passed again to each launch; it matches the scope's own dispatcher, so every send runs on
     * the IO pool.
     */
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Holds only the dispatcher, not the scope's SupervisorJob.
     */
    @JvmField val coroutineContext: CoroutineContext = dispatcher
    /**
     * One Gson is reused for every send; it turns each SendData into the JSON tree that is posted.
     */
    @JvmField val gson = Gson()

    /**
     * Prefix of the default app log url: together with appLogPath it makes "logs/app", the url
     * send uses when none is given.
     */
    @JvmField val baseUrl = ""
    @JvmField val appLogPath = "logs/app"
    /**
     * Joined after the stage host with a slash by stageLog: host "h" gives "h/logs/user".
     */
    @JvmField val userLogPath = "logs/user"

    /** This run of the app; the default from of every log. */
    val sessionId: String = UUID.randomUUID().toString()

    /** The app log path under the names callers use. */
    val logPath get() = appLogPath
    /**
     * Same value as baseUrl.
     */
    val pagePrefix get() = baseUrl

    /** The user log path under the names callers use. */
    val pageName get() = userLogPath
    val currentScreen get() = userLogPath
    val currentPath get() = userLogPath
    val currentPage get() = userLogPath
    val pagePath get() = userLogPath
    val previousPage get() = userLogPath
    val logQueue get() = userLogPath
    val logService get() = userLogPath
    val logContext get() = userLogPath
    val logState get() = userLogPath

    /**
     * Built on first use, inside the first send's coroutine; Kotlin's default lazy is
     * synchronized, so sends racing on the IO pool still share one ActivityLogImpl.
     */
    private val activityLog: ActivityLog by lazy { ActivityLogImpl() }

    /** Values some popups put in their props. */
    enum class Props { CLOSE_POPUP, DNT_SHOW_POPUP }

    /**
     * Returns at once. The JsonObject is built inside the launched coroutine, so a SendData the
     * caller changes after this call may be logged with the later values. Both the conversion and
     * the post sit in the try, so a SendData that does not turn into a JSON object is dropped the
     * same way a failed post is.
     */
    fun sendLogAsync(data: SendData, url: String) {
        scope.launch(dispatcher) {
            try {
                activityLog.postLog(url, gson.toJsonTree(data).asJsonObject)
            } catch (e: Exception) {
                // A log that cannot be sent is dropped.
            }
        }
    }

    /**
     * With no url, data goes to baseUrl + appLogPath, which is "logs/app"; a given url is used as
     * it stands.
     */
    fun send(data: SendData, url: String = baseUrl + appLogPath) = sendLogAsync(data, url)
    /**
     * This and sendData both post to the default app log url.
     */
    fun sendLog(data: SendData) = send(data)
    fun sendData(data: SendData) = send(data)
    /**
     * Unlike stageLog, the url is used as given, with no userLogPath added.
     */
    fun userLog(url: String, data: SendData) = sendLogAsync(data, url)
    /**
     * host and path are joined with no separator: host "h" and path "logs/user" give "hlogs/user",
     * so the slash must be in one of them.
     */
    fun logCommonEvent(data: SendData, path: String, host: String) = sendLogAsync(data, host + path)

    /** An app log of a custom action with its properties. */
    fun sendLog(action: String, properties: JsonObject) =
        send(SendData().setTypeCustomAction(action).addProps { it.value = properties })

    /**
     * Same log as sendLog(action, properties).
     */
    fun sendActionLog(action: String, properties: JsonObject) = sendLog(action, properties)

    /**
     * The from of a stage page's log: the page's session id without the stage id in front.
     */
    fun stageFrom(stageId: String, info: WebStageInfo): String = info.stageInfo.sessionId?.removePrefix(stageId).orEmpty()

    /** The id of a room, message or ad, for props.item. */
    private fun idOf(x: Any?): String? = when (x) {
        is String -> x
        is LiveCirclesRoomDataItem -> x.id
        is CircleRoomInfoResponseData -> x.id
        is CircleBaseResponseData -> x.id
        is CirclePrivateMessageItem -> x.id
        is AdsResponseData.Ad -> x.id
        else -> null
    }

    /**
     * App logs carry only to, the type and what values adds to props: no stage user, service, from
     * or corporation id, and they always go to the default app url. pageView false, the default,
     * makes a click.
     */
    private fun appLog(to: String, pageView: Boolean = false, values: (JsonObject) -> Unit = {}) {
        val data = SendData().withTo(to)
        if (pageView) data.setTypePageView() else data.setTypeClick()
        send(data.addProps { it.addValue(values) })
    }

    /**
     * One user log of a stage page: a click on [to], or a page view, with the stage user and the
     * ids of [room] and [item] in its props, sent to [host] + "/" + userLogPath.
     */
    private fun stageLog(
        host: String?, stageInfo: WebStageInfo?, to: String, room: Any? = null, item: Any? = null,
        pageView: Boolean = false, values: (JsonObject) -> Unit = {}
    ) {
        // Only stage logs set the service, "SPACE"; app logs leave it as SendData sets it.
        val data = SendData().withTo(to).withService("SPACE")
        if (pageView) data.setTypePageView() else data.setTypeClick()
        data.addProps {
            // With a null stageInfo, bid, user id and user type are passed null rather than
            // skipped.
            it.setBid(stageInfo?.stageInfo?.bid)
            it.setUserId(stageInfo?.user?.id)
            it.setUserType(stageInfo?.user?.type)
            // idOf gives null for a room whose type it does not list, so item is then passed null.
            it.setItem(idOf(room))
            // itemId is added only when idOf(item) gives an id; values runs after that, so a
            // values lambda that adds "itemId" replaces it.
            it.addValue { json ->
                idOf(item)?.let { json.addProperty("itemId", it) }
                values(json)
            }
        }
        // Without stageInfo, from and corporationId keep whatever SendData sets, and the log is
        // still sent.
        if (stageInfo != null) {
            // A null stageId becomes empty, so the session id is kept whole. With stageId "s1" and
            // session id "s1abc", from is "abc". A session id that does not start with the stage
            // id is kept as is, and a null one gives an empty from.
            data.from = stageFrom(stageInfo.stageInfo.stageId ?: "", stageInfo)
            // A null corporationId is sent as an empty string.
            data.corporationId = stageInfo.corporationId ?: ""
        }
        // A null host gives "/logs/user" with no host at all, and a host that ends in a slash
        // gives two slashes.
        sendLogAsync(data, "${host.orEmpty()}/$userLogPath")
    }

    // App screens.
    fun sendClickLog(to: String) = appLog(to)
    /**
     * Same log as sendClickLog.
     */
    fun logNamedClick(name: String) = appLog(name)
    fun logTutorialAction(index: Int, item: Any?) = appLog("tutorialBanner") { it.addProperty("index", index) }
    fun logSplashAdAction(response: Any?, fileName: String) = appLog("splashAd") { it.addProperty("fileName", fileName) }
    fun logAdsAction(isSearch: Boolean, ad: Any?) = appLog("adsBtn") { it.addProperty("search", isSearch) }
    /**
     * isClick false logs a page view of "adsPopup" instead of a click; adId is JSON null when the
     * ad is not a type idOf knows, since Gson stores a null property as JsonNull.
     */
    fun sendAdsLog(isClick: Boolean, ad: Any?) = appLog("adsPopup", !isClick) { it.addProperty("adId", idOf(ad)) }

    // Stage pages and the popups over them.
    fun logAddClick(host: String?, stageInfo: WebStageInfo?) = stageLog(host, stageInfo, "addBtn")
    /**
     * Logged as a page view, not a click.
     */
    fun logClosePopup(host: String?, stageInfo: WebStageInfo?) = stageLog(host, stageInfo, "closePopup", pageView = true)
    /**
     * Takes stageInfo before host, the reverse of logAddClick; the caller's to becomes the log's
     * to.
     */
    fun logCustomClick(stageInfo: WebStageInfo?, host: String?, to: String) = stageLog(host, stageInfo, to)
    /**
     * The page url goes into props as "url"; a null url is stored as JSON null.
     */
    fun logPmPageView(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "pmPage", pageView = true) { it.addProperty("url", currentUrl) }
    /**
     * This and the tap and web link logs below differ from logPmPageView only in to and type; each
     * puts currentUrl under "url".
     */
    fun logPmPageAction(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "pmPageAction") { it.addProperty("url", currentUrl) }
    fun logTapBackwardButton(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "backwardBtn") { it.addProperty("url", currentUrl) }
    fun logTapCloseButton(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "closeBtn") { it.addProperty("url", currentUrl) }
    fun logWebLinkClick(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "webLink") { it.addProperty("url", currentUrl) }
    /**
     * Besides logPmPageView, the only url log here that is a page view.
     */
    fun logWebLinkOpen(stageInfo: WebStageInfo?, host: String?, currentUrl: String?) =
        stageLog(host, stageInfo, "webLinkOpen", pageView = true) { it.addProperty("url", currentUrl) }
    fun logBookMarkView(host: String?, stageInfo: WebStageInfo?) = stageLog(host, stageInfo, "bookmark", pageView = true)
    /**
     * An app log, sent to the default app url without the stage fields. The overload below that
     * takes host, room and item is a stage page view instead, and Kotlin picks between the two by
     * argument types.
     */
    fun logCircleHistory(message: String, stageInfo: WebStageInfo?) =
        appLog("circleHistoryError") { it.addProperty("message", message) }

    // Circle rooms.
    fun logRoomPageView(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?) = stageLog(host, stageInfo, "room", roomInfo, pageView = true)
    /**
     * room's id becomes props item and item's id the "itemId" value, so one page view can name
     * both the room and a message in it.
     */
    fun logRoomPageViewWithItem(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) =
        stageLog(host, stageInfo, "room", room, item, pageView = true)
    /**
     * pageKey is used as the log's to, so each caller names its own page.
     */
    fun sendRoomLog(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, pageKey: String) = stageLog(host, stageInfo, pageKey, roomInfo, pageView = true)
    /**
     * A click; a null entryPoint is stored as JSON null.
     */
    fun writeCircleEnd(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, entryPoint: String?) =
        stageLog(host, stageInfo, "circleEnd", roomInfo) { it.addProperty("entryPoint", entryPoint) }
    /**
     * origin is used as the host and headerBtnId as the to; data gives an item only if it is a
     * String or one of the types idOf knows.
     */
    fun logHeaderClick(data: Any?, info: WebStageInfo?, origin: String?, headerBtnId: String) = stageLog(origin, info, headerBtnId, data)
    /**
     * isEnd is logged as a string under "end", not as a boolean.
     */
    fun logAskIconClick(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, isEnd: String) =
        stageLog(host, stageInfo, "askIconBtn", roomInfo) { it.addProperty("end", isEnd) }
    /**
     * Shares the to "imageDownloadBtn" with logDownloadImageWithItemClick and
     * logImageDownloadClick; only the ids in props tell them apart.
     */
    fun logDownloadImageClick(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?) = stageLog(host, stageInfo, "imageDownloadBtn", roomInfo)
    fun logUserReport(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?) = stageLog(host, stageInfo, "reportBtn", roomInfo)
    /**
     * messageId is a String, so idOf returns it and it becomes "itemId"; the reported user goes
     * under "targetUserId".
     */
    fun logUserReportConfirm(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, userId: String, messageId: String) =
        stageLog(host, stageInfo, "reportConfirmBtn", roomInfo, messageId) { it.addProperty("targetUserId", userId) }
    fun logUserReportCancel(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, userId: String, messageId: String) =
        stageLog(host, stageInfo, "reportCancelBtn", roomInfo, messageId) { it.addProperty("targetUserId", userId) }
    /**
     * Sends exactly the log logUserReportConfirm sends, so a chat report and a user report look
     * alike once sent.
     */
    fun logChatReport(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, userId: String, messageId: String) =
        logUserReportConfirm(roomInfo, stageInfo, host, userId, messageId)
    /**
     * Same log as logUserReportCancel.
     */
    fun logChatReportCancel(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, userId: String, messageId: String) =
        logUserReportCancel(roomInfo, stageInfo, host, userId, messageId)
    /**
     * summaryId fills "itemId" and sort goes beside it.
     */
    fun logSortTypeChangeClick(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?, summaryId: String, sort: String) =
        stageLog(host, stageInfo, "sortTypeBtn", roomInfo, summaryId) { it.addProperty("sort", sort) }
    /**
     * originPage is used as the host.
     */
    fun logPopColorChangeClick(roomInfo: Any?, stageInfo: WebStageInfo?, originPage: String?, color: String?) =
        stageLog(originPage, stageInfo, "popColorBtn", roomInfo) { it.addProperty("color", color) }
    fun logPopThemeChangeClick(roomInfo: Any?, stageInfo: WebStageInfo?, host: String?) = stageLog(host, stageInfo, "popThemeBtn", roomInfo)
    /**
     * No room is given, so props item is passed null.
     */
    fun logToggleClick(host: String?, stageInfo: WebStageInfo?, isOn: Boolean) =
        stageLog(host, stageInfo, "participantCountSwitch") { it.addProperty("on", isOn) }
    /**
     * roomId, as a String, becomes item directly; title, mode and fullscreen go into the props
     * value.
     */
    fun logPopCreateClick(
        originPage: String?, roomId: String, title: String, mode: String?, stageInfo: WebStageInfo?, from: String?, isFullscreen: Boolean
    ) = stageLog(originPage, stageInfo, "popCreateBtn", roomId) {
        it.addProperty("title", title)
        it.addProperty("mode", mode)
        it.addProperty("fullscreen", isFullscreen)
    }
    /**
     * Shares the to "videoPlayBtn" with logVideoPlay.
     */
    fun logVideoPlayClick(webStageInfo: WebStageInfo?, originPage: String?, roomId: String) = stageLog(originPage, webStageInfo, "videoPlayBtn", roomId)
    /**
     * id fills "itemId", and mode and filter go beside it.
     */
    fun sendCircleModeLog(
        host: String?, id: String, roomId: String, mode: String?, stageInfo: WebStageInfo?, filterName: String?, extra: Any?
    ) = stageLog(host, stageInfo, "circleMode", roomId, id) {
        it.addProperty("mode", mode)
        it.addProperty("filter", filterName)
    }

    // Circle history.
    fun logCircleOpened(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "historyOpen", room, item)
    fun logCircleClosed(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "historyClose", room, item)
    /**
     * backAction is used as the to, so the caller picks the log name.
     */
    fun logCircleBack(host: String?, stageInfo: WebStageInfo?, room: Any?, backAction: String, item: Any?) = stageLog(host, stageInfo, backAction, room, item)
    /**
     * The history page view; compare the app log logCircleHistory(message, stageInfo) above.
     */
    fun logCircleHistory(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "history", room, item, pageView = true)
    fun logDownloadImageWithItemClick(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) =
        stageLog(host, stageInfo, "imageDownloadBtn", room, item)
    /**
     * type is used as the host of the url.
     */
    fun logTranslateClick(type: String?, webStageInfo: WebStageInfo?, liveRoomItem: Any?, privateMessageItem: Any?) =
        stageLog(type, webStageInfo, "translateBtn", liveRoomItem, privateMessageItem)
    fun logTranslateToggleClick(type: String?, webStageInfo: WebStageInfo?, liveRoomItem: Any?, isTranslate: Boolean, privateMessageItem: Any?) =
        stageLog(type, webStageInfo, "translateSwitch", liveRoomItem, privateMessageItem) { it.addProperty("on", isTranslate) }
    fun logHistoryRoomExitClick(type: String?, webStageInfo: WebStageInfo?, liveRoomItem: Any?, clickName: String, privateMessageItem: Any?) =
        stageLog(type, webStageInfo, clickName, liveRoomItem, privateMessageItem)
    /**
     * Enter and view are page views, while exit and back are clicks.
     */
    fun sendEnterLog(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "historyEnter", room, item, pageView = true)
    fun sendExitLog(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "historyExit", room, item)
    fun sendViewLog(host: String?, stageInfo: WebStageInfo?, room: Any?, item: Any?) = stageLog(host, stageInfo, "historyView", room, item, pageView = true)
    fun sendBackLog(host: String?, stageInfo: WebStageInfo?, room: Any?, backKey: String, item: Any?) = stageLog(host, stageInfo, backKey, room, item)

    // Private message rooms.
    fun logEnter(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "threadEnter", room, pageView = true)
    /**
     * A click, while threadEnter above is a page view.
     */
    fun logExit(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "threadExit", room)
    fun logItemClick(room: Any?, stageInfo: WebStageInfo?, to: String, host: String?) = stageLog(host, stageInfo, to, room)
    fun logBackgroundChangeSubmit(host: String?, stageInfo: WebStageInfo?, room: Any?, data: Any?) = stageLog(host, stageInfo, "bgSubmitBtn", room)
    fun logTextBlackToggleClick(room: Any?, stageInfo: WebStageInfo?, host: String?, color: String) =
        stageLog(host, stageInfo, "textColorSwitch", room) { it.addProperty("color", color) }
    /**
     * parentMessageId fills "itemId" when it is not null, and thread says whether the message is
     * in a thread.
     */
    fun logMessageCancelClick(room: Any?, stageInfo: WebStageInfo?, host: String?, parentMessageId: String?, isThread: Boolean) =
        stageLog(host, stageInfo, "messageCancelBtn", room, parentMessageId) { it.addProperty("thread", isThread) }
    fun logMessageAction(room: Any?, stageInfo: WebStageInfo?, host: String?, parentMessageId: String?, isThread: Boolean) =
        stageLog(host, stageInfo, "messageSendBtn", room, parentMessageId) { it.addProperty("thread", isThread) }
    fun logReplyEnterAction(room: Any?, stageInfo: WebStageInfo?, host: String?, parentMessageId: String, isThread: Boolean) =
        stageLog(host, stageInfo, "replyBtn", room, parentMessageId) { it.addProperty("thread", isThread) }
    /**
     * tabId and emoticonId are stored even when null, as JSON null.
     */
    fun logEmoticonAction(
        host: String?, stageInfo: WebStageInfo?, room: Any?, hasText: Boolean, isThread: Boolean, tabId: String?, emoticonId: String?, parentMessageId: String?
    ) = stageLog(host, stageInfo, "emoticonSendBtn", room, parentMessageId) {
        it.addProperty("text", hasText)
        it.addProperty("thread", isThread)
        it.addProperty("tabId", tabId)
        it.addProperty("emoticonId", emoticonId)
    }
    fun logStickerEditClick(room: Any?, stageInfo: WebStageInfo?, host: String?, parentMessageId: String?) =
        stageLog(host, stageInfo, "stickerEditBtn", room, parentMessageId)
    fun logStickerStoreOpen(room: Any?, stageInfo: WebStageInfo?, host: String?, parentMessageId: String?) =
        stageLog(host, stageInfo, "stickerStoreBtn", room, parentMessageId)
    fun logTabClick(host: String?, stageInfo: WebStageInfo?, room: Any?, tabId: String, parentMessageId: String?) =
        stageLog(host, stageInfo, "stickerTab", room, parentMessageId) { it.addProperty("tabId", tabId) }
    /**
     * isArchive goes under "archive"; the send log below uses the same key.
     */
    fun logRecVoiceDeleteClick(stageInfo: WebStageInfo?, isArchive: Boolean, room: Any?, host: String?) =
        stageLog(host, stageInfo, "recVoiceDeleteBtn", room) { it.addProperty("archive", isArchive) }
    fun logRecVoiceSendClick(stageInfo: WebStageInfo?, isArchive: Boolean, room: Any?, host: String?) =
        stageLog(host, stageInfo, "recVoiceSendBtn", room) { it.addProperty("archive", isArchive) }
    /**
     * from is used as the host.
     */
    fun logSendVideoClick(stageInfo: WebStageInfo?, isPrivateLocker: Boolean, room: Any?, from: String?) =
        stageLog(from, stageInfo, "videoSendBtn", room) { it.addProperty("locker", isPrivateLocker) }
    fun logCancelVideoClick(stageInfo: WebStageInfo?, isPrivateLocker: Boolean, room: Any?, from: String?) =
        stageLog(from, stageInfo, "videoCancelBtn", room) { it.addProperty("locker", isPrivateLocker) }
    fun sendPrivateMessageLog(room: Any?, stageInfo: WebStageInfo?, host: String?, threadId: String?, privateMessage: Any?) =
        stageLog(host, stageInfo, "privateMessage", room, privateMessage) { it.addProperty("threadId", threadId) }
    /**
     * Shares its to with logDownloadImageClick; here the room is the only id.
     */
    fun logImageDownloadClick(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "imageDownloadBtn", room)
    fun logFileDownload(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "fileDownloadBtn", room)
    fun logVideoDownload(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "videoDownloadBtn", room)
    fun logVideoPlay(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "videoPlayBtn", room)
    fun logVideoStop(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "videoStopBtn", room)
    /**
     * Each audio log puts messageId under "itemId"; a null one is left out.
     */
    fun logAudioDownload(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "audioDownloadBtn", room, messageId)
    fun logAudioPlay(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "audioPlayBtn", room, messageId)
    fun logAudioSeek(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "audioSeek", room, messageId)
    fun logAudioSkip(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "audioSkipBtn", room, messageId)
    fun logAudioStop(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "audioStopBtn", room, messageId)

    // The media preview player.
    fun onItemClick(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "mediaItem", room)
    /**
     * The media player logs are all clicks; those with a messageId put it under "itemId".
     */
    fun start(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "mediaStart", room)
    fun exit(host: String?, stageInfo: WebStageInfo?, room: Any?) = stageLog(host, stageInfo, "mediaExit", room)
    fun play(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "mediaPlayBtn", room, messageId)
    fun playRequest(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "mediaPlayRequest", room, messageId)
    fun pause(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "mediaPauseBtn", room, messageId)
    fun stop(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "mediaStopBtn", room, messageId)
    fun noti(room: Any?, stageInfo: WebStageInfo?, host: String?, messageId: String?) = stageLog(host, stageInfo, "mediaNoti", room, messageId)

    companion object {
        // Built when the companion is first touched; the constructor is private, so this field and
        // getInstance are the only way in, and every caller shares one scope and one ActivityLog.
        @JvmField val instance = ActivityLogManager()

        fun getInstance() = instance
    }
}
