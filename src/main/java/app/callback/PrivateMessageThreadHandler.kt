/*
 * Gathers the private message thread screen's callbacks into one function object: switchIndex
 * picks the branch, and p1 carries that branch's payload, cast to the type the branch expects. The
 * branches read and write the activity's shared state, such as replyPosition, lastSeenId,
 * firstSeenId, pendingId, pivotId and the loading flags, and change views through its binding. The
 * polling branch compares three counters to show the new-message badge and to call
 * loadNewerMessages. The paging branches clear isThreadLoading, and the error branch finishes the
 * activity, shows a snackbar, retries the sticker request or opens a dialog. Some branches pass
 * new instances of this class or of PrivateMessageThreadAction to the adapter as follow-up
 * callbacks.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import app.callbacks.DispatchFunction1
import app.compat.CompatUtils
import app.tracking.ButtonClickLogger
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.BmfNewSnackBar
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.network.log.SendDataUtils
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessagePollingResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse

/**
 * p1 is not checked against switchIndex. Branches with a hard cast throw on a payload of the wrong
 * type. Branches 2, 5 and 6 use as? and quietly skip such a payload.
 */
class PrivateMessageThreadHandler(
    private val activity: PrivateMessageThreadActivity,
    private val switchIndex: Int
) : (Any?) -> Unit {

    // switchIndex selects which of the activity's callbacks this instance performs
    override fun invoke(p1: Any?) {
        when(switchIndex) {
            0 -> {
                // Branch 0 replaces the single character at replyPosition with fanNameMention and
                // a space. A replyPosition of -1 means no position is set, so the text is left
                // alone.
                if (activity.replyPosition == -1) return
                val et = activity.binding.etChat.text.toString()
                // Example: with et = "hi @ bye", replyPosition 3 and fanNameMention "@Ann", the
                // prefix is "hi @Ann " (length 8) and the suffix is " bye".
                val prefix = CompatUtils.concatThree(
                    et.substring(0, activity.replyPosition), activity.fanNameMention, " "
                )
                val nextPos = prefix.length
                // When replyPosition equals the text length, replyPosition + 1 is past the end and
                // substring throws, so the suffix falls back to empty.
                val suffix = try {
                    et.substring(activity.replyPosition + 1)
                } catch (_: Exception) {
                    ""
                }
                activity.binding.etChat.setText("$prefix$suffix")
                // The cursor lands just after the inserted mention and its trailing space, at
                // prefix.length.
                activity.binding.etChat.setSelection(nextPos)
            }
            1 -> {
                val response = p1 as CirclePrivateMessagePollingResponse
                // A lastSeenId of -1 marks the first poll. Both baselines are taken from it, so
                // messages that existed before the screen opened never count as new.
                if (activity.lastSeenId == -1L) {
                    activity.lastSeenId = response.numberOfTotalMessages
                    val numberOfTotalMessagesWithoutHidden = response.numberOfTotalMessagesWithoutHidden
                        ?: 0L
                    // firstSeenId counts only visible messages and uses 0 when the server leaves
                    // that field null. The badge below is measured against it.
                    activity.firstSeenId = numberOfTotalMessagesWithoutHidden
                }
                // The header follows every poll, so a reply sent or received here is counted.
                activity.setThreadCount(response.numberOfTotalMessagesWithoutHidden ?: 0L)

                response.bookmarkedMessageId?.let {
                    Extension.logScreenWithReset("bookmarkedMessageId> $it")
                }

                // Example: if the baseline lastSeenId is 40 and this poll reports 43 in total, the
                // branch is entered. If the visible count is 41 and firstSeenId is 39, the badge
                // shows 2. lastSeenId is not moved here, so later polls still measure from the
                // first baseline.
                if ((response.numberOfTotalMessages - activity.lastSeenId) > 0) {
                    val newMessageCount = (response.numberOfTotalMessagesWithoutHidden
                        ?: 0L) - activity.firstSeenId
                    // If the total grew but the visible count did not, for instance because only
                    // hidden messages arrived, the badge stays hidden.
                    if (newMessageCount <= 0) {
                        activity.binding.layoutNewMsg.visibility = View.GONE
                    } else {
                        // The count goes through Extension.formatFileSize before it is put into
                        // string resource p00306.
                        activity.binding.textMsgCount.text =
                            String.format(
                                activity.getString(R.string.p00306),
                                Extension.formatFileSize(newMessageCount)
                            )
                        activity.binding.layoutNewMsg.visibility = View.VISIBLE
                    }

                    // pendingId holds the total from the previous poll. Newer messages are loaded
                    // only when the total grew since then, so one increase triggers a single load
                    // and not one per poll.
                    val hasUnseenIds = (response.numberOfTotalMessages - activity.pendingId) > 0
                    if (hasUnseenIds) {
                        activity.loadNewerMessages()
                    }
                }

                // pendingId is updated on every poll, including the first one and polls with no
                // growth, so the next poll compares against the latest total.
                activity.pendingId = response.numberOfTotalMessages
            }
            2 -> {
                // A payload that is not a message is ignored. The removal passes
                // PrivateMessageThreadRunnable(activity, 1) as its follow-up.
                val privateMessage = p1 as? CirclePrivateMessageItem ?: return
                activity.messageAdapter?.removeMessage(privateMessage, PrivateMessageThreadRunnable(activity, 1))
            }
            3 -> {
                val position = p1 as Int
                activity.messageAdapter?.refreshItem(position)
                // If the adapter is null or the row is not a CirclePrivateMessageItem, the cast
                // throws and item becomes null, so nothing below runs.
                val item = try {
                    activity.messageAdapter
                        ?.getItem(position) as CirclePrivateMessageItem
                } catch (_: Exception) {
                    null
                }
                if (item != null) {
                    activity.showReplyMessage(item)
                    // Logs entering reply mode with the bookmark URL's origin (an empty URL when
                    // there is no bookmark) and the parent message id, or an empty one.
                    ActivityLogManager.getInstance().logReplyEnterAction(
                        activity.roomItem,
                        activity.stageInfo,
                        Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
                        activity.parentMessageId ?: "",
                        true
                    )
                }
            }
            4 -> {
                // A null error returns at once. A payload that is not an ErrorType throws.
                val error = p1 as BaseViewModel.ErrorType? ?: return
                when(error) {
                    BaseViewModel.ErrorType.CIRCLE_DISABLE,
                    BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED,
                    BaseViewModel.ErrorType.CIRCLE_NOT_CREATE,
                    BaseViewModel.ErrorType.CIRCLE_POP_PASS,
                    BaseViewModel.ErrorType.CIRCLE_NOT_ITEM,
                    BaseViewModel.ErrorType.CIRCLE_STANDBY_AUTHORITY -> {
                        // Circle-level errors close the screen through finishWithResult with the
                        // error's code.
                        activity.finishWithResult(error.code)
                    }
                    BaseViewModel.ErrorType.PM_HISTORY_NOT_CIRCLE,
                    BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION1,
                    BaseViewModel.ErrorType.PM_STATUS_NOT_LIVE,
                    BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION2,
                    BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION3,
                    BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION4,
                    BaseViewModel.ErrorType.STAGE_BLOCK_USER -> {
                        // Message-history, permission, not-live and blocked-user errors also close
                        // the screen with their code, the same as the group above.
                        activity.finishWithResult(error.code)
                    }
                    else -> {
                        when(error) {
                            BaseViewModel.ErrorType.PM_PARENT_MESSAGE_ID_NOT_FOUND,
                            BaseViewModel.ErrorType.PM_SEND_MESSAGE -> {
                                // Send and missing-parent failures keep the screen open but drop
                                // the reply target, so the next send is not a reply.
                                Extension.showSnackBar(activity, activity.getString(R.string.p00460), activity.binding.root)
                                activity.clearReplyTarget()
                            }
                            BaseViewModel.ErrorType.PM_JUMP_BOOKMARK_MESSAGE_NOTFOUND -> {
                                Extension.showSnackBar(activity, activity.getString(R.string.p00285), activity.binding.root)
                                activity.clearReplyTarget()
                            }
                            BaseViewModel.ErrorType.PM_JUMP_MESSAGE_RECEIVE_FAIL -> {
                                Extension.showSnackBar(activity, activity.getString(R.string.p00307), activity.binding.root)
                                activity.clearReplyTarget()
                            }
                            BaseViewModel.ErrorType.PM_READ_MESSAGE_RECEIVE_FAIL -> {
                                // A read failure only shows the snackbar, and the reply target is
                                // kept.
                                Extension.showSnackBar(activity, activity.getString(R.string.p00275), activity.binding.root)
                            }
                            BaseViewModel.ErrorType.PM_POLLING_MESSAGE_ERROR,
                            BaseViewModel.ErrorType.PM_STATUS_BLOCK_ACTION,
                            BaseViewModel.ErrorType.PM_RECEIVE_MESSAGE_ERROR,
                            BaseViewModel.ErrorType.PM_PARENT_MESSAGE_ID_NOT_FOUND_403,
                            BaseViewModel.ErrorType.PM_JUMP_BOOKMARK_MESSAGE_NOTFOUND_403,
                            BaseViewModel.ErrorType.PM_JUMP_MESSAGE_RECEIVE_FAIL_403,
                            BaseViewModel.ErrorType.PM_JUMP_MESSAGE_SUCCESSFUL_404,
                            BaseViewModel.ErrorType.PM_JUMP_MESSAGE_SUBSCRIBER_ONLY_403,
                            BaseViewModel.ErrorType.PM_EXPIRED_APIKEY -> {
                                // These errors return RESULT_OK to the caller with the error code,
                                // the circle id (empty without roomItem) and the creator's id and
                                // nickname (null if missing), then finish.
                                val intent = Intent()
                                intent.putExtra(Constants.Key.sdkConstants.errorCode, error.code)
                                intent.putExtra(Constants.Key.sdkConstants.circleIdKey, activity.roomItem?.id ?: "")
                                intent.putExtra(Constants.Key.sdkConstants.starUserIdKey, activity.roomItem?.creator?.id)
                                intent.putExtra(Constants.Key.sdkConstants.starNicknameKey, activity.roomItem?.creator?.nickname)
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                            BaseViewModel.ErrorType.PH_GET_STICKER_FAIL,
                            BaseViewModel.ErrorType.PH_GET_STICKER_EXCEPTION,
                            BaseViewModel.ErrorType.PM_GET_STICKER_EXCEPTION -> {
                                // The user's language is used, or the device language when stageInfo or
                                // the language is missing. The sticker list is then requested
                                // again.
                                val userLocale = activity.stageInfo?.user?.language ?: Extension.getLanguage()
                                activity.viewModel.getStickers(CircleActivity.bookMarkItem, userLocale)
                            }
                            else -> {
                                // Any other error opens a generic dialog whose title ends with the
                                // enum name in parentheses, for example "(PM_SOMETHING)".
                                CircleDialog.newDialogWithTitle(
                                    title = "${activity.getString(R.string.p00168)}($error)",
                                    callback = DispatchFunction1(18)
                                ).also { dialog ->
                                    activity.stageInfo?.let { stageInfo ->
                                        Extension.isDarkMode(activity)
                                        // Button colours come from stageInfo. Without stageInfo
                                        // the dialog keeps its own defaults.
                                        val buttonLabel = Extension.getButtonColor2(stageInfo)
                                        Extension.isDarkMode(activity)
                                        val buttonLabelColor = Extension.getButtonTextColor2(stageInfo)
                                        dialog.buttonLabel = buttonLabel
                                        dialog.buttonLabelColor = buttonLabelColor
                                    }
                                }.let { dialog ->
                                    dialog.show(
                                        activity.supportFragmentManager,
                                        "dialog_circle"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                (p1 as? Pair<*, *>)?.let { pair ->
                    val response = pair.second as CirclePrivateMessageResponse?
                    val check = pair.first
                    response?.let {
                        // isNewListLoading takes the response's isLast flag, and pivotId takes
                        // nextId, which marks where the next page starts.
                        activity.isNewListLoading = it.isLast
                        activity.pivotId = it.nextId
                        // Appended rows get PrivateMessageThreadHandler(activity, 9) as their
                        // follow-up, which refreshes the row before the reported position.
                        activity.messageAdapter?.appendMessages(it.items.toMutableList(), PrivateMessageThreadHandler(activity, 9))
                        // A null first element in the pair scrolls emoticonList back to position
                        // 0. Any non-null value keeps the current scroll.
                        if (check == null) {
                            activity.binding.emoticonList.scrollToPosition(0)
                        }
                    }
                    // isThreadLoading is cleared here and after the let block, and the return
                    // stops it being cleared twice. It is cleared even when the response is null
                    // or p1 is not a Pair, so paging cannot stay locked.
                    activity.isThreadLoading = false
                    return
                }
                activity.isThreadLoading = false
            }
            6 -> {
                (p1 as? Pair<*, *>)?.let { pair ->
                    pair.second?.let {
                        // A non-null second element must be a CirclePrivateMessageResponse, or the
                        // cast throws. Prepended rows get PrivateMessageThreadAction(activity, 0)
                        // as their follow-up.
                        activity.messageAdapter?.prependMessages((it as CirclePrivateMessageResponse).items.toMutableList(), PrivateMessageThreadAction(activity, 0))
                    }
                }
                // The loading flag is cleared whether or not anything was prepended.
                activity.isThreadLoading = false
            }
            7 -> {
                val bookmarkedJumpToLastMessageAfterRefresh = p1 as Boolean
                // The emoticon panel is rebuilt only when the jump after the refresh is requested.
                // False does nothing.
                if (bookmarkedJumpToLastMessageAfterRefresh) {
                    activity.setupEmoticonPanel(false)
                }
            }
            8 -> {
                val message = p1 as CirclePrivateMessageItem?
                if (message == null) {
                    activity.viewModel.isSending.value = false
                    return
                }
                // After a send, the input is emptied and the reply target dropped before the
                // confirmation snackbar appears.
                activity.binding.etChat.setText("")
                activity.clearReplyTarget()
                val builder = BmfNewSnackBar.Builder(
                    activity.binding.root,
                    activity.getString(R.string.p00453)
                )
                // The snackbar stays for 4000 ms, uses the green mode colour, and its action runs
                // PrivateMessageThreadAction(activity, 3).
                builder.duration = 4000
                builder.actionText = activity.getString(R.string.p00454)
                builder.actionListener = PrivateMessageThreadAction(activity, 3)
                BmfNewSnackBar(
                    builder.view,
                    builder.duration,
                    builder.text,
                    R.color.mode_icon_green,
                    builder.actionText,
                    builder.actionListener
                ).show()
            }
            9 -> {
                val position = p1 as Int
                if (!activity.isDestroyed) {
                    // Refreshes the row just before the given position, and only while the
                    // activity is not destroyed, because this callback is handed to the adapter
                    // and runs later.
                    activity.messageAdapter?.refreshItem(position - 1)
                }
            }
            10 -> {
                val readMessageOnScrollState = p1 as Boolean
                // The send bar is shown when the scroll state is true and removed from the layout
                // when it is false.
                activity.binding.rlChatSend.visibility = if (readMessageOnScrollState) View.VISIBLE else View.GONE
            }
            11 -> {
                // Logs a "replyCloseBtn" click with "SPACE" and ButtonClickLogger properties. The
                // origin comes from the bookmark URL, or an empty one when there is none.
                ActivityLogManager.getInstance().also {
                    SendDataUtils.sendLog(
                        Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
                        "/",
                        it.userLogPath,
                        ActivityLogManager.getInstance(),
                        SendDataUtils.create(SendData(), "replyCloseBtn", "SPACE")
                            .addProps(ButtonClickLogger(activity.stageInfo, activity.roomItem, activity.parentMessageId ?: "", 25))
                            .let { sendData ->
                                activity.stageInfo?.also { stageInfo ->
                                    sendData.setFrom(
                                        SendDataUtils.resolveFrom(
                                            sendData,
                                            stageInfo.stageInfo.stageId ?: "",
                                            stageInfo
                                        ) ?: ""
                                    )
                                    // "from" and the corporation id are set only when stageInfo
                                    // exists. A null resolveFrom result or corporation id becomes
                                    // an empty string.
                                    sendData.setCorporationId(stageInfo.corporationId ?: "")
                                }
                                sendData
                            }
                    )
                }
                // The reply target is cleared after the log is built, so the log still reads the
                // current parentMessageId.
                activity.clearReplyTarget()
            }
            12 -> {
                val it = p1 as StickerListResponse
                // The sticker list is stored first, because the panel rebuilt next reads it.
                activity.stickerList = it
                activity.setupEmoticonPanel(false)
            }
            13 -> {
                val show = p1 as Boolean
                if (show) {
                    // The sticker loading indicator follows the Boolean payload.
                    activity.binding.stickerProgressIndicator.visibility = View.VISIBLE
                } else {
                    activity.binding.stickerProgressIndicator.visibility = View.GONE
                }
            }
            14 -> {
                val show = p1 as Boolean
                activity.binding.root.findViewById<View>(R.id.progressChatSend).visibility = if (show) View.VISIBLE else View.GONE

                if (!show) {
                    // When the send progress hides, offlineRoomLoading is set to whether the input
                    // still holds text.
                    activity.viewModel.offlineRoomLoading.value = activity.binding.etChat.text.toString().isNotEmpty()
                }
            }
            else -> {
                // Every other switchIndex expects an Array<Insets>. layoutInner keeps its left,
                // right and bottom padding, and its top padding becomes the sum of all the tops.
                // For example, tops of 63 and 0 give a top padding of 63. Each top is logged as it
                // is added.
                val insetsArray = p1 as Array<Insets>
                activity.binding.root.findViewById<View>(R.id.layoutInner).setPadding(
                    activity.binding.root.findViewById<View>(R.id.layoutInner).paddingLeft,
                    insetsArray.sumOf {
                        it.top.also { px ->
                            Extension.logScreenWithReset("RootViewInsetsCallback2.top = $px ")
                        }
                    },
                    activity.binding.root.findViewById<View>(R.id.layoutInner).paddingRight,
                    activity.binding.root.findViewById<View>(R.id.layoutInner).paddingBottom
                )
            }
        }
    }
}
