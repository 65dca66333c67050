/*
 * Handles taps and long-press actions on private message items, reading the activity's state at
 * each call rather than caching it. History and thread taps open another screen first and then
 * send a SPACE click log built from the activity's stage info. The more action filters out
 * messages the viewer may not act on. It then works out which sheet actions to show from the room
 * type, the viewer's role and the message author, and passes the user's selection to a
 * CircleCallbackDispatcher.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.Intent
import android.view.View
import app.ui.callbacks.CircleCallbackDispatcher
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.bottomsheet.CirclePMMoreBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import app.tracking.ButtonClickLogger
import app.tracking.SendPropsTracker

class PrivateMessageItemActions(private val activity: PrivateMessageActivity) : PrivateMessageAdapter.OnItemLongClickListener<CirclePrivateMessageItem> {
    /**
     * The history screen is started before logging, so navigation has already happened when the
     * log is built.
     */
    override fun onHistoryPopClick(item: CirclePrivateMessageItem, view: View) {
        PrivateHistoryActivity.start(
            activity,
            activity.pmRequestCodeFirst,
            activity.webStageInfo,
            activity.liveCircleItem,
            item
        )
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl(CircleActivity.mCurrentUrlItem?.url ?: "")
        val webStageInfo = activity.webStageInfo
        val sendData = SendData()
            .setTo("historyPopBtn")
            .setService("SPACE")
            .addProps(
                ButtonClickLogger(
                    webStageInfo,
                    activity.liveCircleItem,
                    item.roomId,
                    8
                )
            )
        // Page name and corporation id are added only when stage info exists; a null stage id,
        // page name or corporation id is sent as an empty string.
        if (webStageInfo != null) {
            sendData.setFrom(
                activity.getPageNameWithPosition(
                    webStageInfo.stageInfo.stageId ?: "", webStageInfo
                ) ?: ""
            )
            sendData.setCorporationId(webStageInfo.corporationId ?: "")
        }
        // The log goes to the current page origin joined with userLogPath; with no current URL
        // item, getOriginFromUrl receives an empty string.
        ActivityLogManager.getInstance().userLog(
            host + "/" + manager.userLogPath, sendData
        )
    }

    override fun onThreadOpenClick(view: View, item: CirclePrivateMessageItem) {
        val requestCode = activity.pmRequestCodeSecond
        val webStageInfo = activity.webStageInfo
        val circleId = activity.circleId
        val liveCircleItem = activity.liveCircleItem
        val parentMessageId = item.id
        // A message with no thread count is passed to the thread screen as 0.
        val threadCount = item.threadCount ?: 0L
        val confirmEnabled = activity.themeResponse?.offlineRoomStarMsgSendConfirmEnabled
        // Replying is allowed only for a STAR viewer whose circle has private messages and whose
        // host is neither absent nor inactive; a null hasPrivateMessage counts as false.
        val isReply = activity.userType == PMUserType.STAR && activity.liveCircleItem?.hasPrivateMessage == true
                && !activity.isHostAbsent && !activity.isHostInactive

        // Runs before the new thread screen starts, so anything it finishes can only be an earlier
        // PrivateMessageThreadActivity.
        ActivityListManager.getInstance().finishActivitiesOf(PrivateMessageThreadActivity::class.java)
        val intent = Intent(activity, PrivateMessageThreadActivity::class.java)
        intent.putExtra("liveCircleItem", liveCircleItem)
        intent.putExtra("circleId", circleId)
        intent.putExtra("webStageInfo", webStageInfo)
        intent.putExtra("parentMessageId", parentMessageId)
        intent.putExtra("threadCount", threadCount)
        intent.putExtra("offlineRoomStarMsgSendConfirmEnabled", confirmEnabled)
        intent.putExtra("isReply", isReply)
        // The result comes back to the activity tagged with pmRequestCodeSecond, while the history
        // screen uses pmRequestCodeFirst.
        activity.startActivityForResult(intent, requestCode)

        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl(CircleActivity.mCurrentUrlItem?.url ?: "")
        val logStageInfo = activity.webStageInfo
        val sendData = SendData()
            .setTo("fromFanBtn")
            .setService("SPACE")
            .addProps(
                SendPropsTracker(
                    logStageInfo,
                    activity.liveCircleItem,
                    !item.isNewMessage,
                    1
                ))
        if (logStageInfo != null) {
            sendData.setFrom(
                activity.getPageNameWithPosition(
                    logStageInfo.stageInfo.stageId ?: "", logStageInfo
                ) ?: ""
            )
            sendData.setCorporationId(logStageInfo.corporationId ?: "")
        }
        ActivityLogManager.getInstance().userLog(
            host + "/" + manager.userLogPath, sendData
        )
    }

    /**
     * Only hides the keyboard and panel; the item and view are ignored.
     */
    override fun onSupportLocalesClick(item: CirclePrivateMessageItem, view: View?) {
        activity.hideKeyboardAndPanel()
    }

    override fun onMoreClick(item: CirclePrivateMessageItem, view: View) {
        // Ignores messages without text when the viewer is neither star nor monitor and is not the
        // message's author.
        if (item.message.isNullOrEmpty() && !activity.isStarOrMonitor && activity.webStageInfo?.user?.id != item.user?.id) {
            return
        }

        // Stars and monitors get no sheet for hidden messages that have no text.
        if (activity.isStarOrMonitor && item.hidden && item.message.isNullOrEmpty()) {
            return
        }

        // In a group room, a STAR viewer may hide only their own messages.
        val showHideAction = if (activity.isGroupRoom && activity.userType == PMUserType.STAR) {
            activity.webStageInfo?.user?.id == item.user?.id
        } else {
            // Parsed as (group room and MONITOR) or isStarOrMonitor, so outside group rooms the
            // result is just isStarOrMonitor.
            activity.isGroupRoom && activity.userType == PMUserType.MONITOR || activity.isStarOrMonitor
        }
        // Branches are tried in order. A MONITOR outside a group room falls to else and gets the
        // extra action unless the author is the circle creator, while a group-room MONITOR gets it
        // only for authors that are not valid host ids.
        val showExtraAction = when {
            activity.isGroupRoom && activity.userType == PMUserType.STAR ->
                activity.webStageInfo?.user?.id == item.user?.id
            activity.isGroupRoom && activity.userType == PMUserType.MONITOR ->
                !activity.isValidHostId(item.user?.id ?: "")
            activity.isGroupRoom || activity.userType != PMUserType.MONITOR ->
                activity.isStarOrMonitor
            else ->
                item.user?.id != activity.liveCircleItem?.creator?.id
        }
        CirclePMMoreBottomSheet()
        // A viewer can always hide their own message, whatever their role.
        val hideEnabled = showHideAction || activity.webStageInfo?.user?.id == item.user?.id
        // The operator flag depends only on the author's type being exactly "STAR".
        val userOperatorFlag = item.user?.type == "STAR"
        val isSameUser = activity.webStageInfo?.user?.id == item.user?.id
        val circleCallbackDispatcher = CircleCallbackDispatcher(
            activity, item, 2
        )

        CirclePMMoreBottomSheet().apply {
            message = item
            this.hideEnabled = hideEnabled
            operatorFlag = userOperatorFlag
            showNickPrefix = isSameUser
            this.showExtraAction = showExtraAction
            showFooterAction = false
            // Every selection in the sheet is forwarded to the dispatcher, which was built with
            // this item.
            selectionListener = circleCallbackDispatcher::invoke
        }.show(activity.supportFragmentManager, "pm_more")
        // Haptic feedback is triggered on the pressed view after the sheet is shown.
        view.performHapticFeedback(16)
    }

}
