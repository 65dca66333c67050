package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import app.ui.callbacks.CircleCallbackDispatcher
import com.elrivan.bstage.browser.ui.bottomsheet.CirclePMMoreBottomSheet
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

class PrivateMessageItemClickListener(val activity: PrivateMessageThreadActivity) : PrivateMessageAdapter.OnItemLongClickListener<CirclePrivateMessageItem>{

    override fun onItemClick(item: CirclePrivateMessageItem, view: View) {
    }

    override fun onViewClick(view: android.view.View, any: CirclePrivateMessageItem) {
        val item = any as CirclePrivateMessageItem
    }

    override fun onItemDoubleClick(item: CirclePrivateMessageItem, view: View) {
    }

    override fun onItemMoreClick(item: CirclePrivateMessageItem, view: View) {
        val bottomSheet = CirclePMMoreBottomSheet()

        // A sender counts as a star only when the user type is exactly "STAR"; a missing user
        // gives false.
        val isSenderStar =
            item.user?.type == "STAR"
        // Both sides are nullable, so a missing user or id on both sides also compares as equal.
        val isSender = activity.stageInfo?.user?.id == item.user?.id
        val isReplyMessage = activity.isReply

        CirclePMMoreBottomSheet().also { sheet ->
            sheet.message = item
            // A star or monitor may hide and mute (the sheet offers no mute on one's own
            // message); others may hide only their own messages.
            val isManager = activity.userType != PMUserType.NORMAL
            sheet.hideEnabled = isManager || isSender
            sheet.operatorFlag = isSenderStar
            sheet.showNickPrefix = isSender
            sheet.showExtraAction = isManager
            sheet.showFooterAction = isReplyMessage
            // The chosen action (copy, hide, reply...) goes to the thread's handler of the sheet.
            sheet.selectionListener = CircleCallbackDispatcher(activity, item, 4)::invoke
            // The sheet is shown under the tag "pm_more".
            sheet.show(activity.supportFragmentManager, "pm_more")
        }

        view.performHapticFeedback(16)
        return

    }

}
