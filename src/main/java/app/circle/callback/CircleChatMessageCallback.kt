/*
 * Handles menu and dialog results for one chat message, with mode choosing the branch. Mode 0
 * takes an Int option: 1 opens a confirm dialog whose answer comes back to a new instance in mode
 * 1, and 4 hands the message to the fragment. Mode 1 deletes the message. Mode 2 either posts a
 * report or cancels it, and logs both choices. Any other mode passes the message to the activity.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.model.ChatData

class CircleChatMessageCallback(
    val fragment: CircleChatFragment,
    val data: ChatData,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 ->
                when (p1 as Int) {
                    1 -> {
                        CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00165), null,
                            fragment.getString(R.string.p00166), false,
                            CircleChatMessageCallback(fragment,data, 1)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }
                    4 -> fragment.handleChatAction(data)
                }
            1 -> {
                if (p1 as Boolean) {
                    // With no channel the call is skipped, and a null message id throws at the !!.
                    // onDeleteMessage runs only when the completion error e is null, so a failed
                    // delete does not reach the fragment.
                    fragment.channel?.deleteMessage(
                        data.baseMessage?.messageId.let { l ->
                            l!!.toLong()
                        },
                        { e -> if (e == null) fragment.onDeleteMessage(data) }
                    )
                }

            }
            2 -> {
                if (p1 as Boolean) {
                    // Null circle or sender ids become "", but a null message id becomes the text
                    // "null" through toString. The report result goes to a CircleChatCallback in
                    // mode 1, which may show a dialog.
                    fragment.circleViewModel.postPopReport(
                        (CircleActivity.bookMarkViewItem),
                        (CircleActivity.currentCircle().id?.let { s -> s }?:run { "" }).toString(),
                        (data.baseMessage?.sender?.userId?.let { s -> s }?:run { "" }).toString(),
                        (data.baseMessage?.messageId?.let { l -> l }).toString(),
                        CircleChatCallback(fragment,1)
                    )
                    // The report has already been posted here, so the log is written after the
                    // request is sent.
                    ActivityLogManager.getInstance()!!.logChatReport(
                        CircleActivity.roomInfo(),
                        CircleActivity.webStageInfo, Extension.sanitizeUrl(
                            (CircleActivity.bookMarkViewItem?.url?:"")),
                        (data.baseMessage?.sender?.userId?: "").toString(),
                        (data.baseMessage?.messageId).toString()
                    )
                } else {
                    ActivityLogManager.getInstance()!!.logChatReportCancel(
                        CircleActivity.roomInfo(),
                        CircleActivity.webStageInfo, Extension.sanitizeUrl(
                            (CircleActivity.bookMarkViewItem?.url?:"")),
                        (data.baseMessage?.sender?.userId?: "").toString(),
                        (data.baseMessage?.messageId).toString()
                    )
                }
            }
            else -> {
                // Modes other than 0, 1 and 2 land here.
                val isP1 = p1 as Boolean
                if (isP1) {
                    // toString gives "null" when the message or its id is missing.
                    if (fragment.requireActivity() is CircleActivity)
                        (fragment.requireActivity() as CircleActivity).onChatMessageAction(
                            data.baseMessage?.messageId.toString(),
                            data.baseMessage?.message
                        )
                }
            }
        }
    }
}
