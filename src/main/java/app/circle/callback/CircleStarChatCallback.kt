/*
 * Drives the two dialog stages for a star chat message, with the stage chosen by which constructor
 * was used. In mode 0 the argument is an option index. Option 0 starts a reply, unless the message
 * already has a parent, in which case it shows a titled dialog. Option 1 opens a confirm dialog
 * whose callback is a new mode 1 instance holding the same data. In mode 1 the argument is the
 * confirmation Boolean, and true passes the message id and text to handleMessageAction. The
 * activity calls happen only when the host activity is a CircleActivity.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.model.ChatData

class CircleStarChatCallback : Function1<Any?, Unit> {

    private var fragment: CircleStarBmfChatFragment
    private var data: ChatData
    private var mode: Int

    /**
     * The two constructors differ only in parameter order, so swapping the arguments silently
     * selects the other mode.
     */
    constructor(data: ChatData, fragment: CircleStarBmfChatFragment) {
        this.fragment = fragment
        this.data = data
        this.mode = 0
    }

    constructor(fragment: CircleStarBmfChatFragment, data: ChatData) {
        this.fragment = fragment
        this.data = data
        this.mode = 1
    }

    override fun invoke(arg: Any?) {
        when (this.mode) {
            0 -> {
                // A non-Int argument throws ClassCastException, and indexes other than 0 and 1 do
                // nothing.
                when (arg as Int) {
                    0 -> {
                        // A message that already has a parent gets a titled dialog instead of a
                        // reply.
                        if (data.baseMessage?.parentMessage != null) {
                            CircleDialog.newDialogWithTitle(fragment.getString(R.string.p00178), null)
                                .show(fragment.childFragmentManager, "dialog_circle")
                        } else if (fragment.requireActivity() is CircleActivity) {
                            (fragment.requireActivity() as CircleActivity).startReply(data.baseMessage)
                        }
                    }

                    1 -> {
                        CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00165),
                            null,
                            fragment.getString(R.string.p00166),
                            false, CircleStarChatCallback(fragment, data)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }
                }
            }

            else -> {
                // The Boolean is the confirm result. False, or a host that is not a
                // CircleActivity, leaves the message untouched. A null baseMessage or id becomes
                // the string "null" through toString().
                if (arg as Boolean) {
                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).handleMessageAction(data.baseMessage?.messageId.toString(), data.baseMessage?.message)
                    }
                }
            }
        }
    }
}
