/*
 * Dispatches an integer kind plus two untyped arguments to one of ten actions, so one function
 * object can stand in for many callbacks. The actions cover sheets, chat setup, locker downloads,
 * private message sending, muting, starting a broadcast, and reading a file. Several branches
 * repeat one click-logging sequence: build a SendData click, attach tracker props, fill the from
 * and corporationId fields only when stage info is present, then send it through
 * ActivityLogManager with the host of CircleActivity.bookMarkItem. Kind 9 returns a byte count or
 * null; the other branches are run for their effects.
 */
package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity
import com.amazonaws.ivs.broadcast.BroadcastException
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.common.VideoDownLoader
import com.elrivan.bstage.browser.ivs.BaseIvsRTMPManager
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragmentAddHandler1
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragmentAddHandler2
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerSaveAction
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.google.protobuf.AppHelpers
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import app.callback.CircleLogHandler
import app.callback.PrivateMessageCallback2
import app.callback.PrivateMessageThreadHandler
import app.logging.LogHelper
import app.tracking.LiveRoomClickTracker
import app.tracking.PopupClickTracker
import app.callbacks.AudioStatusCallback
import app.callbacks.DispatchFunction1
import java.io.FileInputStream

// Runs one of several deferred actions, chosen by [kind].
class ActionTask(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Each kind expects a fixed pair of types in first and second. A wrong pairing throws
     * ClassCastException at the cast. Any kind other than 0 to 9 throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Kind 0 runs the caller's callback before dismissing the full-screen sheet, so the
        // callback still sees the sheet open.
        0 -> {
            val dismiss = first as () -> Unit
            val sheet = second as FullScreenBottomSheet
            dismiss()
            sheet.dismiss()
        }
        1 -> {
            val activity = first as CircleActivity
            val item = second as AskAnythingUserSummaryResponse
            // The sheet's dispatcher gets the item's id and title with null mapped to "", so a
            // summary with no id still opens the sheet.
            val fragment = AddFragmentBottomSheet(
                false,
                false,
                null,
                ActionDispatcher(
                    item.id ?: "",
                    item.title ?: "",
                    activity,
                    1
                )
            )
            // The sheet is shown under the tag "ask" before the click is logged, so a logging
            // failure cannot stop the sheet from appearing.
            fragment.show(activity.supportFragmentManager, "ask")

            val logManager = ActivityLogManager.getInstance()
            val webUrl = CircleActivity.bookMarkItem
            // The log message is only the host of the bookmark URL; with no bookmark, the host is
            // taken from "".
            val logMessage = Extension.getHost(webUrl?.url ?: "")
            val circleItem = CircleActivity.webStageInfo
            val uiProps = CircleActivity.getRoomInfo()
            val askAnythingWriteProps = SendData()
            val value = "questionWrtBtn"
            val event = "SPACE"
            val callback = item.id ?: ""
            // The click is named "questionWrtBtn" in event "SPACE", and its props come from a
            // PopupClickTracker keyed by the item id.
            val spaceBtnClickListener = AppHelpers.asClick(askAnythingWriteProps, value, event)
                .addProps(PopupClickTracker(callback, circleItem, uiProps, 1))
            // Without stage info the click is still sent, but from and corporationId keep the
            // values SendData gives them.
            if (circleItem != null) {
                val starId = circleItem.stageInfo.stageId ?: ""
                val fromPage = AppHelpers.stageLogFrom(spaceBtnClickListener, starId, circleItem)
                spaceBtnClickListener.from = fromPage ?: ""
                spaceBtnClickListener.corporationId = circleItem.corporationId ?: ""
            }
            val logManager2 = ActivityLogManager.getInstance()
            val logPath = logManager.userLogPath
            // Both getInstance calls feed the send: the first supplies userLogPath and the second
            // receives the log.
            AppHelpers.sendUserLog(logMessage, "/", logPath, logManager2, spaceBtnClickListener)
            Unit
        }
        // Kind 2 wires a star chat fragment to its open channel once the operator query has
        // succeeded.
        2 -> {
            val fragment = first as CircleStarChatFragment
            val channel = second as OpenChannel
            Extension.debugLog("sendbird>star>doOperatorListQuery ok")
            // An empty operator list is seeded with the star's own user id; a list that already
            // has entries is left as is.
            if (fragment.operatorIds.size == 0) {
                fragment.operatorIds.add(fragment.starUserId)
            }
            val delegate = GlobalConfig.delegate
            // The connection and channel handlers are registered under ids taken from
            // GlobalConfig.delegate, so each fragment registers under those delegate-provided ids.
            SendbirdChat.addConnectionHandler(
                delegate.connectionHandlerId(),
                CircleStarChatFragmentAddHandler1(fragment)
            )
            SendbirdChat.addChannelHandler(
                delegate.channelHandlerId(),
                CircleStarChatFragmentAddHandler2(fragment)
            )
            // The channel is stored before messages load, so loading runs against this channel
            // rather than an earlier one.
            fragment.openChannel = channel
            if (fragment.circleStarChatAdapter != null) {
                fragment.loadMessages(Long.MAX_VALUE)
            } else {
                // With no adapter this throws and messages are not loaded, but the handlers and
                // channel set above stay in place.
                throw UninitializedPropertyAccessException("circleStarChatAdapter")
            }
            Unit
        }
        // Kind 3 starts a multi-download from the private locker, picking a downloader per item.
        3 -> {
            val downloads = first as ArrayList<MediaPreviewData>
            val fragment = second as PrivateLockerFragment
            LogHelper.logCount("addVideodown>> ", downloads.size, Extension)
            val downloaders = fragment.activeDownloaders
            // The fragment's list is emptied first, so it holds only the downloaders started by
            // this call.
            downloaders.clear()
            val logManager = ActivityLogManager.getInstance()
            val webUrl = CircleActivity.bookMarkItem
            val logMessage = Extension.formatText(webUrl?.url ?: "", false, true)
            val starInfo = fragment.stageInfo
            val liveRoom = fragment.liveRoom
            val multiDownload = SendData()
            val value = "multiDownloadBtn"
            // The click props carry the stage info, the live room, and the whole download list.
            val spaceBtn = AppHelpers.asClick(multiDownload, value, "SPACE")
                .addProps(ActionDispatcher(starInfo, liveRoom, downloads))
            if (starInfo != null) {
                val stageId = starInfo.stageInfo.stageId ?: ""
                val j2 = AppHelpers.stageLogFrom(spaceBtn, stageId, starInfo)
                spaceBtn.from = j2 ?: ""
                spaceBtn.corporationId = starInfo.corporationId ?: ""
            }
            val manager = ActivityLogManager.getInstance()
            AppHelpers.sendUserLog(logMessage, "/", logManager.userLogPath, manager, spaceBtn)
            // Each item is routed by its message type: audio, video, or image. An item whose
            // messageItem is null, or whose type is any other value, starts no download.
            downloads.forEach { item ->
                var itemType = item.messageItem
                if (itemType?.type == "PRIVATE_MESSAGE_AUDIO") {
                    val downloader = VideoDownLoader()
                    // Each downloader is added to the fragment's list before its download begins.
                    downloaders.add(downloader)
                    val activity = fragment.requireActivity() as AppCompatActivity
                    val fileName = DispatchFunction1(8)
                    // Audio and video both use VideoDownLoader; only the last
                    // PrivateLockerSaveAction argument differs, 0 for audio and 1 for video.
                    val callback = PrivateLockerSaveAction(fragment, item, 0)
                    downloader.download(activity, item, fileName::invoke, callback::invoke)
                } else {
                    val type = item.messageItem
                    if (type?.type == "PRIVATE_MESSAGE_VIDEO") {
                        val downloader = VideoDownLoader()
                        downloaders.add(downloader)
                        val activity = fragment.requireActivity() as AppCompatActivity
                        val fileName = DispatchFunction1(8)
                        val callback = PrivateLockerSaveAction(fragment, item, 1)
                        downloader.download(activity, item, fileName::invoke, callback::invoke)
                    } else {
                        val type2 = item.messageItem
                        // Images use ImageDownLoader and are logged with both URLs first.
                        if (type2?.type == "PRIVATE_MESSAGE_IMAGE") {
                            AppHelpers.logValue(Extension, "addVideodown>> d: ", item.originUrl)
                            Extension.debugLog("addVideodown>> d2: " + item.previewUrl)
                            val activity = fragment.requireActivity()
                            val downloader = ImageDownLoader(activity, null)
                            downloaders.add(downloader)
                            // The original URL is preferred; when it is null the preview URL is
                            // used, and when both are null the download is asked for "".
                            downloader.downloadWithPermission(
                                item.originUrl ?: item.previewUrl ?: "",
                                AudioStatusCallback(5),
                                AudioStatusCallback(5)
                                )
                        }
                    }
                }
            }
        }
        // Kind 4 stores a d-day label for the circle, then logs the close button.
        4 -> {
            val dayIndex = first as Int
            val activity = second as PrivateMessageActivity
            // Day 1 is stored as "1st", and every other index as the number followed by "st", so 3
            // becomes "3st".
            if (dayIndex == 1) {
                GlobalConfig.Prefs.setPmDdayDate(
                    activity,
                    activity.circleId  ?: "",
                    "1st",
                    activity.lastDdayKey
                )
            } else {
                // circleId falls back to "", so a missing id still writes a preference entry,
                // under that empty id.
                GlobalConfig.Prefs.setPmDdayDate(
                    activity,
                    activity.circleId ?: "",
                    "" + dayIndex + "st",
                    activity.lastDdayKey
                )
            }

            val logManager = ActivityLogManager.getInstance()
            val webUrl = CircleActivity.bookMarkItem
            val logMessage = Extension.getHost(webUrl?.url ?: "")
            val webStageInfo = activity.webStageInfo
            val liveCircleItem = activity.liveCircleItem
            val closeBtn = SendData()
            val value = "closeBtn"
            val event = "SPACE"
            // The close click is tracked through LiveRoomClickTracker, built from the screen's
            // stage info and live circle item.
            val onPrivateMessageListener = LiveRoomClickTracker(webStageInfo, liveCircleItem, 5)
            val spaceBtnClickListener = AppHelpers.asClick(closeBtn, value, event).addProps(onPrivateMessageListener)
            if (webStageInfo != null) {
                val stageId = webStageInfo.stageInfo.stageId ?: ""
                val fromPage = AppHelpers.stageLogFrom(spaceBtnClickListener, stageId, webStageInfo)
                spaceBtnClickListener.from = fromPage ?: ""
                spaceBtnClickListener.corporationId = webStageInfo.corporationId ?: ""
            }
            val logManager2 = ActivityLogManager.getInstance()
            val logPath = logManager.userLogPath
            AppHelpers.sendUserLog(logMessage, "/", logPath, logManager2, spaceBtnClickListener)
            Unit
        }
        // Kind 5 sends a private message from the room screen, logs it, and then clears the reply.
        5 ->
        {
            val activity = first as PrivateMessageActivity
            val message = second as String

            // isSending is posted before the send call, so the sending state is raised before any
            // result callback can arrive.
            activity.getPrivateMessageViewModel().isSending.postValue(true)

            val messageCallback2 = activity.getPrivateMessageViewModel()
            val isStarOrMonitor = activity.isStarOrMonitor()
            val webUrl = CircleActivity.bookMarkItem
            val circleId = activity.circleId ?: ""
            val chatEmoji = activity.selectedEmoticon

            // This screen passes no reply id. The thread screen passes its parent message id instead.
            messageCallback2.sendPrivateMessage(isStarOrMonitor, webUrl, circleId, message, chatEmoji, null, null, PrivateMessageCallback2(activity, 1)::invoke)

            // With an emoticon selected, the send is logged as an emoticon action with its tabId
            // and id, which are "" when missing; otherwise it is logged as a plain message.
            if (activity.selectedEmoticon != null) {
                val logManager = ActivityLogManager.getInstance()
                val webUrl = CircleActivity.bookMarkItem
                val logMessage = Extension.getHost(webUrl?.url ?: "")
                val webStageInfo = activity.webStageInfo
                val liveCircleItem = activity.liveCircleItem
                // isNotBlank is true whenever the message has at least one character, so " "
                // counts as text.
                val isNotBlank = message.isNotEmpty()
                val emoticon = activity.selectedEmoticon
                val tabId = emoticon?.tabId ?: ""
                val emoticonId = emoticon?.id ?: ""
                logManager.logEmoticonAction(logMessage, webStageInfo, liveCircleItem, isNotBlank, false, tabId, emoticonId, null)
            } else {
                val logManager = ActivityLogManager.getInstance()
                val webUrl = CircleActivity.bookMarkItem
                val logMessage = Extension.getHost(webUrl?.url ?: "")
                val webStageInfo = activity.webStageInfo
                logManager.logMessageAction(activity.liveCircleItem, webStageInfo, logMessage, null, false)
            }

            // The reply is cleared only after sending and logging, so neither step loses it.
            activity.clearReply()
            Unit
        }
        // Kind 6 is the thread version of kind 5. It passes true where kind 5 passes
        // isStarOrMonitor, sends with the parent message id, and logs with that id and the thread
        // flag true.
        6 -> {
            val activity = first as PrivateMessageThreadActivity
            val message = second as String
            // The thread's view model gets isSending posted before sendPrivateMessage is called.
            activity.viewModel.isSending.postValue(true)
            activity.viewModel.sendPrivateMessage(true, CircleActivity.bookMarkItem, activity.circleId  ?: "", message, activity.selectedEmoticon, null, activity.parentMessageId,
                PrivateMessageThreadHandler(activity, 8)
            )
            if (activity.selectedEmoticon != null) {
                val logManager = ActivityLogManager.getInstance()
                val webUrl = CircleActivity.bookMarkItem
                val logMessage = Extension.getHost(webUrl?.url ?: "")
                val stageInfo = activity.stageInfo
                val husbandSpaceList = activity.roomItem
                val isNotBlank = message.isNotEmpty()
                val emoticon = activity.selectedEmoticon
                val tabId = emoticon?.tabId ?: ""
                val emoticonId = emoticon?.id ?: ""
                logManager.logEmoticonAction(logMessage, stageInfo, husbandSpaceList, isNotBlank, true, tabId, emoticonId, activity.parentMessageId)
            } else {
                val logManager = ActivityLogManager.getInstance()
                val webUrl = CircleActivity.bookMarkItem
                val logMessage = Extension.getHost(webUrl?.url ?: "")
                val stageInfo = activity.stageInfo
                logManager.logMessageAction(activity.roomItem, stageInfo, logMessage, activity.parentMessageId, true)
            }

            // Cleared only after logging, because both log branches read selectedEmoticon.
            activity.clearSelectedEmoticon()
            // The reply is dropped by nulling replyItem directly.
            activity.replyItem = null
            Unit
        }
        7 -> {
            // A user muted in a thread or in the room: their messages leave that list.
            val circlePrivateMessageItem = second as CirclePrivateMessageItem
            // first can be either message screen: the thread activity's adapter is tried first,
            // then the room activity's.
            val privateMessageThreadListAdapter = (first as? PrivateMessageThreadActivity)?.messageAdapter ?: (first as PrivateMessageActivity).messageAdapter
            // With no adapter, or a message user or user id that is null, nothing is removed.
            privateMessageThreadListAdapter?.let { adapter ->
                circlePrivateMessageItem.user?.id?.let { str ->
                    adapter.messages.removeIf { CircleLogHandler(str, 0)(it) as Boolean }
                    // The list is rebuilt as the remaining messages followed by the image items,
                    // copied into a new list so that submitList receives a fresh instance.
                    val mutableListOf = ArrayList(adapter.messages)
                    mutableListOf.addAll(adapter.imageItems)
                    adapter.submitList(mutableListOf, null)
                }
            }
            Unit
        }
        // Kind 8 starts an IVS broadcast with the manager's stored URL and key, and reports the
        // outcome through the callback.
        8 -> {
            val manager = first as BaseIvsRTMPManager
            val callback = second as (String?) -> Unit
            try {
                val streamUrl = manager.streamUrl
                val streamKey = manager.streamKey
                // With no broadcastSession, start is skipped, yet reconnecting is still set and
                // the callback still gets null.
                manager.broadcastSession?.start(streamUrl, streamKey)
                // reconnecting is set only after start returns without throwing.
                manager.reconnecting = true
                // null tells the caller the start succeeded.
                callback.invoke(null)
            } catch (e: BroadcastException) {
                e.printStackTrace()
                // On a BroadcastException the callback gets the exception's text and reconnecting
                // is not set.
                callback.invoke("$e")
            }
        }
        // Kind 9 reads one chunk from the stream into the caller's buffer.
        9 -> {
            val reader = first as FileInputStream
            val buffer = second as ByteArray
            // read fills at most buffer.size bytes and returns -1 at end of stream; a zero-length
            // buffer gives 0.
            val count = reader.read(buffer)
            // End of stream is reported as null, so a caller can loop until null. A count of 0 is
            // returned as is.
            if (count != -1) count else null
        }
        else -> error("kind $kind")
    }
}
