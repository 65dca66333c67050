/*
 * Dispatches one callback object to four behaviours chosen by kind: storing or reloading the
 * private-message tip settings, starting an offline upload check for a picked file, handling a
 * file message in a coroutine, and opening a history item's detail. Kinds 0 to 2 expect a
 * PrivateMessageActivity target, any other kind a PrivateHistoryFragment, and every branch returns
 * Unit.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.lifecycle.lifecycleScope
import app.callback.PrivateMessageAction
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlinx.coroutines.launch

/**
 * Each invocation casts target and p to the types its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
class PrivateMessageActionHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as PrivateMessageActivity
                // With a setting present the branch only asks the view model to reload the reply
                // tip; with null it opens sheet 0 and stores both tip keys.
                val settingDefaultReplyShowTip = p as SettingDefault?
                if (settingDefaultReplyShowTip != null) {
                    // Here a missing stageId is sent as "", whereas the null branch below skips
                    // its writes when stageId is null.
                    val stageId = CircleActivity.bookMarkViewItem.stageId ?: ""
                    // String? plus String turns a null user id into the text "null": user "u7"
                    // with circle "c3" gives "u7c3", with no user it gives "nullc3".
                    val keyName = activity.webStageInfo?.user?.id + (activity.circleId ?: "")
                    activity.getPrivateMessageViewModel().getSettingDefaultReplyShowTip(stageId, keyName)
                } else {
                    activity.showAddSheet(0)
                    val stageId = CircleActivity.bookMarkViewItem.stageId
                    val keyName = activity.webStageInfo?.user?.id + (activity.circleId ?: "")
                    if (stageId != null && keyName != null) {
                        // Both records share stage and key name, differ only in setting name, and
                        // are each stored with value "1".
                        val showTip = SettingDefault(
                            stageId,
                            keyName,
                            "KEY_NAME_PM_SHOW_TIP",
                            "1"
                        )
                        activity.getPrivateMessageViewModel().setSettingDefaultShowTip(showTip)
                        val showTip2 = SettingDefault(
                            stageId,
                            keyName,
                            "KEY_NAME_PM_SHOW_TIP_REPLY",
                            "1"
                        )
                        activity.getPrivateMessageViewModel().setSettingDefaultShowTip(showTip2)
                    }
                }

                Unit
            }
            1 -> {
                val activity = target as PrivateMessageActivity
                val check = p as Pair<*, *>
                // The pair's first value must be the image item and its second the local path; the
                // same pair also goes into the two PrivateMessageAction callbacks built with kinds
                // 0 and 1.
                activity.getPrivateMessageViewModel().checkOfflineRoomUploadFile(
                    CircleActivity.bookMarkViewItem,
                    check.first as CirclePrivateMessageItem.ImageItem,
                    check.second as String,
                    PrivateMessageAction(activity, check, 0),
                    PrivateMessageAction(activity, check, 1)
                )
                Unit
            }
            2 -> {
                val activity = target as PrivateMessageActivity
                val messageData = p as FileMessageData
                // handleFileMessage runs in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch {
                    activity.handleFileMessage(messageData)
                }

                Unit
            }
            else -> {
                val fragment = target as PrivateHistoryFragment
                val item = p as CircleHistoryItem

                val webStageInfo = fragment.webStageInfo
                val id = item.video?.id
                // The click is logged before the detail request; a missing bookmark url or video
                // id is logged as "".
                ActivityLogManager.getInstance().logVideoPlayClick(webStageInfo, Extension.formatUrl(CircleActivity.bookMarkViewItem?.url ?: ""), id ?: "")

                // The fragment's private message item id is sent as "" when absent, together with
                // the isStarOrMonitor() flag.
                fragment.viewModel.getPrivateHistoryDetail(
                    CircleActivity.bookMarkViewItem,
                    item.circleId,
                    fragment.privateMessageItem?.id ?: "",
                    item.id,
                    fragment.isStarOrMonitor()
                )
                Unit
            }
        }
    }
}
