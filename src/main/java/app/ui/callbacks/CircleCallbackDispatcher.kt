/*
 * Routes several unrelated UI and network callbacks through one two-argument function object. The
 * constructor captures a receiver and a payload, and caseIndex picks which branch of invoke casts
 * them, together with the two call arguments, to concrete types. The branches cover audio seek and
 * playback progress, media metadata handoff, copy, hide, mute and reply actions on private
 * messages with their user-activity logging, a Kakao login result, and a chat gRPC auth retry. A
 * caller must pair each caseIndex with the receiver, payload and argument types that its branch
 * expects.
 */
package app.ui.callbacks

import androidx.media3.exoplayer.ExoPlayer
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageResultHandler
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.ChatGrpcClient2
import com.elrivan.bstage.sdk.core.ChatGrpcError
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.service.MediaPlayerService
import com.google.protobuf.AppHelpers
import com.imn.iivisu.AudioPlayer
import com.imn.iivisu.PlayerVisualizer
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import app.callbacks.AudioStatusCallback
import app.callback.PrivateMessageCallback
import app.tracking.ButtonClickLogger
import app.tracking.LiveRoomClickTracker
import app.tracking.StageEventLogger

/**
 * Unchecked casts are needed for the generic Function4 casts in branches 1 and 5: only the raw
 * function type is checked at runtime, so wrong parameter types surface only when the callback
 * runs.
 */
@Suppress("UNCHECKED_CAST")
class CircleCallbackDispatcher(
    receiver: Any?,
    payload: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The object the selected branch acts on, such as a visualizer, an activity, an adapter, an
     * ExoPlayer or a chat client. Its type depends entirely on caseIndex.
     */
    val receiver = receiver
    /**
     * The second captured object, also typed by caseIndex: for example the bottom sheet in branch
     * 0, the message item in branches 2 and 4, or the ChatGrpcInterface in the final branch.
     */
    val payload = payload

    /**
     * p1 and p2 are the values delivered by whoever calls this function. Each branch casts them
     * with as, so a mismatched or unexpected null value throws instead of being skipped.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Indices 0 to 6 have their own branches. Any other value, negative or larger, falls to
        // the chat retry branch at the end.
        when (caseIndex) {
            0 -> run {
                // Seek branch. The visualizer and bottom sheet are captured here, and p1 carries
                // the position to seek to, so the cursor and the player both follow that one
                // value.
                val visualizer = receiver as PlayerVisualizer
                val sheet = payload as AudioRecordBottomSheet
                val position = p1 as Long
                (p2 as Boolean).javaClass
                // The cursor is placed at the same fraction of canvasWidth as position is of R_2.
                // With position 3000, R_2 6000 and V 800, the cursor lands at 400. A zero R_2
                // gives Infinity or NaN by float division rather than an exception.
                val canvasWidth = visualizer.V
                visualizer.cursorPosition =
                    (position.toFloat() / visualizer.R_2) * canvasWidth
                // invalidate requests a redraw so the moved cursor appears on screen.
                visualizer.invalidate()
                // The seek is skipped without error when the sheet has no player or its inner
                // player is null, even though the cursor has already moved.
                sheet.player?.player?.seekTo(position)
            }

            // Hands the player, together with the history item's creator nickname and avatar path,
            // to the Function4 in p2, along with AudioStatusCallback(5). If the creator is null,
            // both strings are passed as null.
            1 -> run {
                val player = receiver as ExoPlayer
                val fragment = payload as CircleHistoryVodFragment
                val service = p1 as MediaPlayerService
                val callback = p2 as Function4<ExoPlayer, String?, String?, AudioStatusCallback, Unit>
                callback.invoke(
                    player,
                    fragment.historyItem.creator?.nickname,
                    fragment.historyItem.creator?.avatarImgPath,
                    AudioStatusCallback(5)
                )
            }

            // Message action branch for the private message list. actionId selects copy (0), hide
            // (1) or mute (2), and any other id does nothing. messageContent only matters as the
            // logged value for text messages.
            2 -> run {
                val activity = receiver as PrivateMessageActivity
                val item = payload as CirclePrivateMessageItem
                val actionId = p1 as Int
                val messageContent = p2 as String?

                when (actionId) {
                    0 -> {
                        val logManager = ActivityLogManager.getInstance()
                        // The log host comes from the shared CircleActivity.bookMarkViewItem. When
                        // there is no bookmark or URL, an empty string is passed to
                        // getHostFromUrl.
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val webStageInfo = activity.webStageInfo
                        val liveCircleItem = activity.liveCircleItem
                        // Despite its name, this is a SendData click event, not a dialog. For
                        // PRIVATE_MESSAGE_TEXT items the logged value is the message text;
                        // otherwise it is the item id. In both cases a null becomes an empty
                        // string.
                        val dialog = AppHelpers.asClick(SendData(), "messageCopyBtn", "SPACE")
                            .addProps(
                                ButtonClickLogger(
                                    webStageInfo,
                                    if (item.type == "PRIVATE_MESSAGE_TEXT") messageContent ?: ""
                                    else item.id ?: "",
                                    liveCircleItem,
                                    14
                                )
                            )
                        // The stage origin and corporation id are set only when webStageInfo
                        // exists; otherwise the event is sent without setting them.
                        if (webStageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                            dialog.from = from ?: ""
                            dialog.corporationId = webStageInfo.corporationId ?: ""
                        }
                        // The event is sent only after all of its fields are set, so any new field
                        // assignment must stay above this call.
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog
                        )
                    }

                    // Hide asks for confirmation first, and the description differs when
                    // isStarOrMonitor is true. The tap is logged right after show, so it is logged
                    // whether or not the user confirms.
                    1 -> {
                        val addFriendSentStr = activity.getString(R.string.hide_message_title)
                        val messageHiddenStr = activity.getString(
                            if (activity.isStarOrMonitor()) R.string.hide_message_desc_star else R.string.hide_message_desc
                        )
                        val purposeStr = activity.getString(R.string.hide_message_confirm)
                        // PrivateMessageCallback with code 1 receives the confirmation dialog's
                        // result.
                        val handler = PrivateMessageCallback(activity, item, 1)
                        val dialog = CircleDialog.newDialogWithHideOption(
                            addFriendSentStr, messageHiddenStr, purposeStr, false, handler
                        )
                        dialog.show(activity.supportFragmentManager, "hidden_dialog")

                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val webStageInfo = activity.webStageInfo
                        val liveCircleItem = activity.liveCircleItem
                        // Same event shape as the copy action, but with the messageHideBtn name
                        // and 18 as the ButtonClickLogger's last argument.
                        val dialog2 = AppHelpers.asClick(SendData(), "messageHideBtn", "SPACE")
                            .addProps(
                                ButtonClickLogger(
                                    webStageInfo,
                                    if (item.type == "PRIVATE_MESSAGE_TEXT") messageContent ?: ""
                                    else item.id ?: "",
                                    liveCircleItem,
                                    18
                                )
                            )
                        if (webStageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog2, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                            dialog2.from = from ?: ""
                            dialog2.corporationId = webStageInfo.corporationId ?: ""
                        }
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog2
                        )
                    }

                    // Mute asks first, as in a thread; the tap is logged with LiveRoomClickTracker,
                    // which gets no message text or id.
                    2 -> {
                        // The mute request is posted only when the dialog result is true.
                        // ActionTask with code 7 goes to the view model together with the bookmark
                        // and the circle id, which is empty when circleId is null.
                        CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.mute_user_title), activity.getString(R.string.mute_user_desc),
                            activity.getString(R.string.mute_user_confirm), false
                        ) { if (it) activity.privateMessageViewModel.postOfflineRoomUserMute(CircleActivity.bookMarkViewItem, activity.circleId ?: "", item, ActionTask(activity, item, 7)) }
                            .show(activity.supportFragmentManager, "hidden_dialog")
                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val webStageInfo = activity.webStageInfo
                        val liveCircleItem = activity.liveCircleItem
                        val dialog = AppHelpers.asClick(SendData(), "userMuteBtn", "SPACE")
                            .addProps(
                                LiveRoomClickTracker(
                                    webStageInfo,
                                    liveCircleItem,
                                    1
                                )
                            )
                        if (webStageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                            dialog.from = from ?: ""
                            dialog.corporationId = webStageInfo.corporationId ?: ""
                        }
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog
                        )
                    }

                    else -> Unit
                }
            }

            // Playback progress branch for voice messages in the list adapter. p1 carries the
            // progress that is both drawn and printed.
            3 -> run {
                val adapter = receiver as PrivateMessageAdapter
                val player = payload as AudioPlayer
                val progress = p1 as Long
                (p2 as Boolean).javaClass

                // Both checks must hold before anything is drawn. The adapter's playingAudioPath
                // must equal the player's c() result, and the row view's tag must still equal
                // playingPosition, so a binding that now shows another position keeps its own
                // display.
                if (adapter.playingAudioPath == player.c()) {
                    val playingBinding = adapter.playingBinding
                    if (playingBinding != null &&
                        playingBinding.root.tag == adapter.playingPosition
                    ) {
                        // a() runs as soon as both checks pass, even when the binding is neither
                        // row type and no view gets updated.
                        player.a()
                        // Own and other messages use different row layouts. The own row shows
                        // elapsed time in tvAudioLength, as the other row does.
                        if (playingBinding is FragmentCirclePrivateMyMessageRowBinding) {
                            val binding = playingBinding as FragmentCirclePrivateMyMessageRowBinding
                            // toInt keeps only the low 32 bits of progress. The full Long value is
                            // what formatDuration receives for the label.
                            binding.visualizer.setProgress(progress.toInt())
                            binding.tvAudioLength.setText(
                                PrivateMessageAdapter.formatDuration(progress)
                            )
                        } else if (playingBinding is FragmentCirclePrivateMessageRowBinding) {
                            val binding = playingBinding as FragmentCirclePrivateMessageRowBinding
                            binding.visualizer.setProgress(progress.toInt())
                            binding.tvAudioLength.setText(
                                PrivateMessageAdapter.formatDuration(progress)
                            )
                        }
                    }
                }
            }

            // Message action branch for a thread screen. It works like branch 2 but logs through
            // StageEventLogger with the room item and parent message id, and it adds reply (12).
            // Ids other than 0, 1, 2 and 12 do nothing.
            4 -> run {
                val activity = receiver as PrivateMessageThreadActivity
                val item = payload as CirclePrivateMessageItem
                val actionId = p1 as Int
                val messageContent = p2 as String?

                when (actionId) {
                    0 -> {
                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val stageInfo = activity.stageInfo
                        // The text-or-id rule matches branch 2. The last StageEventLogger argument
                        // is 3 here and 2 in the hide action.
                        val dialog = AppHelpers.asClick(SendData(), "messageCopyBtn", "SPACE")
                            .addProps(
                                StageEventLogger(
                                    stageInfo,
                                    if (item.type == "PRIVATE_MESSAGE_TEXT") messageContent ?: ""
                                    else item.id ?: "",
                                    activity.roomItem,
                                    activity.parentMessageId,
                                    3
                                )
                            )
                        if (stageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog, stageInfo.stageInfo.stageId ?: "", stageInfo)
                            dialog.from = from ?: ""
                            dialog.corporationId = stageInfo.corporationId ?: ""
                        }
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog
                        )
                    }

                    // The thread variant always uses hide_thread_message_desc, with no star or
                    // monitor distinction, and logs the tap right after showing the dialog.
                    1 -> {
                        val addFriendSentStr = activity.getString(R.string.hide_message_title)
                        val messageHiddenStr = activity.getString(R.string.hide_thread_message_desc)
                        val purposeStr = activity.getString(R.string.hide_message_confirm)
                        val handler = androidx.lifecycle.a_2(activity, item, 22)
                        val dialog = CircleDialog.newDialogWithHideOption(
                            addFriendSentStr, messageHiddenStr, purposeStr, false, handler
                        )
                        dialog.show(activity.supportFragmentManager, "hidden_dialog")

                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val stageInfo = activity.stageInfo
                        val dialog2 = AppHelpers.asClick(SendData(), "messageHideBtn", "SPACE")
                            .addProps(
                                StageEventLogger(
                                    stageInfo,
                                    if (item.type == "PRIVATE_MESSAGE_TEXT") messageContent ?: ""
                                    else item.id ?: "",
                                    activity.roomItem,
                                    activity.parentMessageId,
                                    2
                                )
                            )
                        if (stageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog2, stageInfo.stageInfo.stageId ?: "", stageInfo)
                            dialog2.from = from ?: ""
                            dialog2.corporationId = stageInfo.corporationId ?: ""
                        }
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog2
                        )
                    }

                    2 -> {
                        val addFriendSentStr = activity.getString(R.string.mute_user_title)
                        val messageHiddenStr = activity.getString(R.string.mute_user_desc)
                        val purposeStr = activity.getString(R.string.mute_user_confirm)
                        // PrivateMessageResultHandler with code 2 receives the confirmation result
                        // through its invoke reference.
                        val handler = PrivateMessageResultHandler(activity, item, 2)
                        val dialog = CircleDialog.newDialogWithHideOption(
                            addFriendSentStr, messageHiddenStr, purposeStr, false, handler::invoke
                        )
                        dialog.show(activity.supportFragmentManager, "hidden_dialog")

                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val stageInfo = activity.stageInfo
                        // Mute in a thread logs with a ButtonClickLogger that takes the room item
                        // and parent message id instead of message text, with 15 as its last
                        // argument.
                        val dialog2 = AppHelpers.asClick(SendData(), "userMuteBtn", "SPACE")
                            .addProps(
                                ButtonClickLogger(
                                    stageInfo,
                                    activity.roomItem,
                                    activity.parentMessageId,
                                    15
                                )
                            )
                        if (stageInfo != null) {
                            val from = AppHelpers.stageLogFrom(dialog2, stageInfo.stageInfo.stageId ?: "", stageInfo)
                            dialog2.from = from ?: ""
                            dialog2.corporationId = stageInfo.corporationId ?: ""
                        }
                        AppHelpers.sendUserLog(
                            baseUrl,
                            "/",
                            logManager.userLogPath,
                            ActivityLogManager.getInstance(),
                            dialog2
                        )
                    }

                    // Reply first shows the reply UI for the item, then logs the reply entry
                    // through logReplyEnterAction. It uses an empty parent id when none is set and
                    // passes false as the last flag.
                    12 -> {
                        activity.showReplyMessage(item)

                        val logManager = ActivityLogManager.getInstance()
                        val baseUrl = Extension.getHostFromUrl(
                            CircleActivity.bookMarkViewItem?.url ?: ""
                        )
                        val stageInfo = activity.stageInfo
                        val roomItem = activity.roomItem
                        val parentMessageId = activity.parentMessageId
                        logManager.logReplyEnterAction(
                            roomItem,
                            stageInfo,
                            baseUrl,
                            parentMessageId ?: "",
                            false
                        )
                    }

                    else -> Unit
                }
            }

            // Same as branch 1, but the creator comes from the view's mMediaPreviewData. If that
            // data or its creator is null, both nickname and avatar path are passed as null.
            5 -> run {
                val player = receiver as ExoPlayer
                val view = payload as VideoUiPlayerView
                val service = p1 as MediaPlayerService
                val callback = p2 as Function4<ExoPlayer, String?, String?, AudioStatusCallback, Unit>
                callback.invoke(
                    player,
                    view.mMediaPreviewData?.creator?.nickname,
                    view.mMediaPreviewData?.creator?.avatarImgPath,
                    AudioStatusCallback(5)
                )
            }

            // Kakao login result: p1 is the token and p2 the error, and either may be null. An
            // error takes priority over a token, and when both are null nothing happens.
            6 -> run {
                val activity = receiver as WebViewActivity
                val callback = payload as KakaoLoginCallback
                val token = p1 as OAuthToken?
                val error = p2 as Throwable?

                if (error != null) {
                    Extension.logScreenWithReset("카카오톡으로 로그인 실패 $error")
                    // Only a ClientError whose reason is Cancelled counts as a user cancel. That
                    // case is reported to the web layer through sendResultLoginSdk with false, and
                    // no further login is attempted.
                    if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                        activity.webAppInterface.sendResultLoginSdk("kakao", false)
                    } else {
                        // Falls back to Kakao account login when KakaoTalk login fails for another reason
                        UserApiClient.instance.loginWithKakaoAccount(activity, callback = callback)
                    }
                } else if (token != null) {
                    Extension.logScreenWithReset("카카오톡으로 로그인 성공")
                    // On success, the access, id and refresh tokens go to the web layer in that
                    // argument order, with null in the fifth position.
                    activity.webAppInterface.sendResultLoginSdk(
                        "kakao",
                        true,
                        token.accessToken,
                        token.idToken,
                        null,
                        token.refreshToken
                    )
                }
            }

            else -> run {
                // Chat retry branch, also taken for every unmatched caseIndex. p1 is the retry
                // number and p2 an optional ChatGrpcError.
                val client = receiver as ChatGrpcClient2
                val cgi = payload as ChatGrpcInterface
                val retryNumber = p1 as Int
                var authError = p2 as ChatGrpcError?
                client.reconnectCount = retryNumber
                // A missing error is replaced with ChatGrpcError.retryAuthError, so onRetryAuth
                // always gets a non-null error. reconnectCount is assigned before the interface is
                // told, so it already holds retryNumber when onRetryAuth runs.
                if (authError == null) {
                    authError = ChatGrpcError.retryAuthError
                }
                cgi.onRetryAuth(authError, retryNumber)
            }
        }
        // Branch results are discarded, and callers always receive Unit.
        return Unit
    }
}
