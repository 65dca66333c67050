package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import com.elrivan.bstage.browser.ui.bottomsheet.CirclePMMoreBottomSheet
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
            // Hide and update are turned on for every message; only star, sender and reply
            // visibility depend on the item.
            sheet.isHide = true
            sheet.isStar = isSenderStar
            sheet.isSender = isSender
            sheet.isUpdateMessageVisible = true
            sheet.isVisibleReplyLayout = isReplyMessage
            sheet.listener = object : CirclePMMoreBottomSheet.SelectionListener {
                override fun onBottomSheetMessageAction(
                    message: CirclePrivateMessageItem,
                    action: Int
                ) {
                    // The actions use the item that opened the sheet, not the callback's message
                    // argument. Any other action value does nothing.
                    when(action){
                        CIRCLE_MESSAGE_REPORT ->{
                            activity.reportMessage(item)
                        }
                        CIRCLE_MESSAGE_HIDE ->{
                            activity.hideMessage(item)
                        }
                        CIRCLE_MESSAGE_UPDATE ->{
                            activity.updateMessage(item)
                        }
                        CIRCLE_MESSAGE_DELETE ->{
                            activity.deleteMessage(item)
                        }
                    }
                }
            }
            // The sheet is shown under the tag "pm_more".
            sheet.show(activity.supportFragmentManager, "pm_more")
        }

        view.performHapticFeedback(16)
        return

    }

}
