/*
 * Acts as one function-type callback for a chat fragment, with its behaviour picked by branch.
 * Branch 0 takes an Int menu action and either opens a confirmation dialog or shows a CircleDialog
 * whose result comes back into a new instance with branch 1. Branch 1 and the else branch take a
 * Boolean dialog result and, when true, pass the message id and text to the hosting
 * CircleActivity. Branch 2 takes a Boolean report confirmation, posting a report and logging
 * either confirm or cancel. The argument is cast per branch, so a wrong argument type throws
 * ClassCastException.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.model.ChatData

class ChatActionCallback : (Any) -> Unit {
    /**
     * May be null; branch 2 dereferences it with !!, so a null here throws NullPointerException on
     * either report path.
     */
    val chatData: ChatData?
    val fragment: CircleBmfChatFragment
    // Selects which of the combined callbacks this instance acts as
    val branch: Int
    constructor(fragment: CircleBmfChatFragment, chatData: ChatData?, branch: Int) {
        this.fragment = fragment
        this.chatData = chatData
        this.branch = branch
    }
    override fun invoke(value: Any) {
        when(branch) {
            0 -> {
                val action = value as Int
                // Action 1 opens the hide dialog, action 4 opens the confirm dialog, and every
                // other code does nothing.
                if (action != 1) {
                    if (action == 4) {
                        fragment.showConfirmDialog(chatData)
                    }
                } else {
                    CircleDialog()
                    // The new instance with branch 1 receives the dialog's Boolean result, which
                    // keeps the hide action in this same class.
                    val dialog = CircleDialog.newDialogWithHideOption(
                        fragment.getString(R.string.p00165),
                        null,
                        fragment.getString(R.string.p00166),
                        false,
                        ChatActionCallback(fragment, chatData, 1)
                    )
                    dialog.show(fragment.childFragmentManager, "dialog_circle")
                }
            }
            1 -> {
                val result = value as Boolean
                // requireActivity throws if the fragment is detached; the is-check keeps the cast
                // below from failing under another host activity.
                if (result && fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).handleMessageAction(chatData?.baseMessage?.messageId.toString(), chatData?.baseMessage?.message)
                }
            }
            2 -> {
                if(value as Boolean) {
                    // A missing circle id or sender id is sent as an empty string, and a missing
                    // message id becomes the text "null" through toString on a nullable value.
                    fragment.circleViewModel.postPopReport(
                        CircleActivity.currentBookMark,
                        CircleActivity.getCurrentCircle().id?: "",
                        chatData!!.baseMessage?.sender?.userId?: "",
                        chatData.baseMessage?.messageId.toString(),CircleBmfChatCallback(fragment,0))
                    // Logged right after the report request is queued, so it does not wait for the
                    // report's result.
                    ActivityLogManager.getInstance().logUserReportConfirm(
                        CircleActivity.getCircleRoomInfo(),
                        CircleActivity.currentStageInfo,
                        Extension.normalizeUrl(CircleActivity.currentBookMark?.url?: ""),
                        chatData.baseMessage?.sender?.userId?: "",
                        chatData.baseMessage?.messageId.toString()
                    )
                } else {
                    // Cancel is logged with the same room, stage, URL, sender and message fields
                    // as confirm.
                    ActivityLogManager.getInstance().logUserReportCancel(
                        CircleActivity.getCircleRoomInfo(),
                        CircleActivity.currentStageInfo,
                        Extension.normalizeUrl(CircleActivity.currentBookMark?.url?: ""),
                        chatData!!.baseMessage?.sender?.userId?: "",
                        chatData.baseMessage?.messageId.toString()
                    )
                }
            }

            else -> {
                // Same effect as branch 1 for any branch value other than 0, 1 or 2.
                if(value as Boolean) {
                    if(fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).handleMessageAction(chatData?.baseMessage?.messageId.toString(), chatData?.baseMessage?.message)
                    }
                }
            }
        }
    }
}
