/*
 * Dispatches the private message screen's one-argument callbacks by the mode number fixed at
 * construction. Each call runs the branch for switchingField and casts its single argument to the
 * type that branch expects. Branches depend on each other: mode 2 asks the circle view model
 * whether a private message may be created and passes a mode 7 handler to receive the answer. Mode
 * 9, which falls into the else branch, is the callback that PrivateMessageTwoArgHandler gives to
 * the emoticon sort sheet. The state it reads and writes lives on the activity and on static
 * fields of CircleActivity and PrivateMessageActivity.
 */
package app.callback

import androidx.core.graphics.Insets
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageResultHandler
import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.google.protobuf.AppHelpers
import app.tracking.RoomClickTrackAction
import util.StringConcat

/**
 * The argument is typed Any? so that one class can serve callbacks with different result types; an
 * argument of the wrong type for the chosen mode fails its cast at run time.
 */
class PrivateMessageActionHandler(
    val activity: PrivateMessageActivity,
    val switchingField: Int
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (switchingField) {
            0 -> {
                // Mode 0 ignores its argument and only turns off the PM guide in preferences for
                // this activity.
                GlobalConfig.Prefs.delegate
                    .disablePmGuide(activity)
            }

            1 -> {
                // Each Insets top is logged and then summed, so tops of 24 and 0 give a top
                // padding of 24, and an empty array gives 0; left, right and bottom padding are
                // left unchanged.
                val top = (it as Array<Insets>)
                    .map {
                        Extension.logScreenWithReset(
                            "RootViewInsetsCallback2.top = " + it.top + " "
                        )
                        it.top
                    }
                    .sum()

                // 以各 inset 顶部之和作为上内边距
                activity.requireBinding().layoutEmoticon.setPadding(
                    activity.requireBinding().layoutEmoticon.paddingLeft,
                    top, activity.requireBinding().layoutEmoticon.paddingRight,
                    activity.requireBinding().layoutEmoticon.paddingBottom
                )
            }

            2 -> {
                activity.hideKeyboardAndPanel()
                // The answer is delivered to a new mode 7 handler, which builds the add sheet from
                // it.
                activity.circleViewModel.privateMessageCreatable(
                    CircleActivity.currentBookmark,
                    PrivateMessageActionHandler(activity, 7)
                )
            }

            3 -> {
                // -1 means no mention is pending; any other value is the index in the text where
                // the mention began.
                if (activity.pendingRequestCode != -1) {
                    val currentText = activity.requireBinding().etChat.text.toString()
                    // Text before that index is kept and the character at the index is replaced:
                    // for "hi @x" with index 3, the prefix is "hi " and the tail kept below starts
                    // at index 4, giving "x".
                    val positionCursor = currentText.substring(0, activity.pendingRequestCode)
                    var newPendingText =
                        StringConcat.concatThree(positionCursor, activity.mentionFanName, " ")
                    // The cursor is placed just after the inserted name and its trailing space,
                    // measured before the old tail is appended.
                    val cursorPosition = newPendingText.length
                    // 光标后无内容时只保留拼接结果
                    val afterPosition = try {
                        // substring throws when index + 1 is past the text length, and then no
                        // tail is kept.
                        currentText.substring(activity.pendingRequestCode + 1)
                    } catch (e: Exception) {
                        ""
                    }
                    newPendingText += afterPosition
                    activity.requireBinding().etChat.setText(newPendingText)
                    activity.requireBinding().etChat.setSelection(cursorPosition)
                }
            }

            4 -> {
                // Stored in a static field of PrivateMessageActivity, so it is shared rather than
                // held per instance; a null response is stored as null.
                PrivateMessageActivity.pmSupportLocales = it as CirclePMSupportLocalesResponse?
                activity.messageAdapter?.apply {
                    // The adapter takes the translate locale and redraws before the list reloads;
                    // when there is no adapter, only the reload runs. A null circleId is passed as
                    // an empty string.
                    localeLang = PrivateMessageActivity.pmTranslateLocale
                    notifyDataSetChanged()
                }
                activity.loadMessageList(activity.circleId ?: "", activity.pendingMessageId)
            }

            5 -> {
                val item = it as CirclePrivateMessageItem
                // Older messages are loaded from this item, and then a voiceDetailBtn click is
                // logged.
                activity.loadMessagesBefore(item)
                val manager = ActivityLogManager.getInstance()
                val host = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                // The click record carries RoomClickTrackAction with code 21. Source and
                // corporation id are filled in only when webStageInfo is present, and null values
                // become empty strings.
                val data = AppHelpers.asClick(
                    SendData(),
                    "voiceDetailBtn", "SPACE"
                )
                    .addProps(
                        RoomClickTrackAction(
                            webStageInfo, activity.liveCircleItem,
                            21
                        )
                    )
                    .also {
                        if (webStageInfo != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it, webStageInfo.stageInfo.stageId ?: "",
                                webStageInfo
                            ) ?: ""
                            it.corporationId =
                                webStageInfo.corporationId ?: ""
                        }
                    }
                AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
            }

            6 -> {
                val item = it as CirclePrivateMessageItem
                // The download URL is requested by originMessageId, falling back to the item's own
                // id, and the result goes to PrivateMessageResultHandler mode 0.
                activity.privateMessageViewModel.getMediaFileDownUrl(
                    CircleActivity.currentBookmark,
                    activity.circleId ?: "", item.originMessageId ?: item.id,
                    PrivateMessageResultHandler(
                        activity, item, 0
                    )
                )
                val manager = ActivityLogManager.getInstance()
                val host = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                // This builds the same record as mode 5, but for playVoiceBtn with code 27.
                val data = AppHelpers.asClick(
                    SendData(),
                    "playVoiceBtn", "SPACE"
                )
                    .addProps(
                        RoomClickTrackAction(
                            webStageInfo, activity.liveCircleItem,
                            27
                        )
                    )
                    .also {
                        if (webStageInfo != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it, webStageInfo.stageInfo.stageId ?: "",
                                webStageInfo
                            ) ?: ""
                            it.corporationId =
                                webStageInfo.corporationId ?: ""
                        }
                    }
                AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
            }

            7 -> {
                // shouldAddToChat is true only for a non-group room whose creatable response is
                // present and true; a null response gives false.
                val creatableData = it as CircleCreatableResponseData?
                val shouldAddToChat =
                    !activity.isGroupRoom() && creatableData != null && creatableData.creatable
                val bottomSheet = AddFragmentBottomSheet(
                    false,
                    false,
                    null,
                    CircleActivityLoadCallback(shouldAddToChat, activity)
                )
                bottomSheet
                    .show(activity.supportFragmentManager, "bottom")
            }

            // Expects a non-null Boolean; false does nothing at all.
            8 -> if (it as Boolean) {
                activity.messageAdapter?.notifyDataSetChanged()

                if (activity.isSendEnabled) {
                    // The list is scrolled to the top at once, and the mode 0 runnable follows
                    // about 100 ms later.
                    activity.requireBinding().emoticonTabList.postDelayed(PrivateMessageRunnable(activity, 0), 100)
                    activity.requireBinding().emoticonTabList.scrollToPosition(0)
                }
            }

            else -> if (it as Boolean) {
                // Mode 9 lands here as the emoticon sort sheet's callback, so a true result
                // reloads the emoticons.
                activity.refreshEmoticons(false)
            }
        }
    }
}
