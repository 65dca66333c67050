/*
 * Handles the two results raised around a star chat message: the option picked in the reply bottom
 * sheet and the answer of the hide confirmation dialog. The private kind is fixed by which public
 * constructor is used: (data, fragment) gives kind 0 for the sheet, (fragment, data) gives kind 1
 * for the dialog. Picking option 1 in the sheet opens the dialog with a new kind 1 instance, so
 * confirming it ends in CircleActivity.notifyMessage for the same message.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.model.ChatData

class CircleStarChatAction private constructor(
    private val fragment: CircleStarChatFragment ,
    private val data: ChatData,
    private val kind: Int
) :
    Function1<Any?, Unit> {

    // confirmation result of the hide dialog
    constructor(fragment: CircleStarChatFragment, data: ChatData) : this(fragment, data, 1)

    // selected option of the reply bottom sheet
    constructor(data: ChatData, fragment: CircleStarChatFragment) : this(fragment, data, 0)

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // The sheet reports the picked option as an Int; options other than 0 and 1 do
                // nothing.
                when (value as Int) {
                    0 -> {
                        // Replies, which have a parentMessage, get an informational dialog instead
                        // of being selected; only top-level messages reach onMessageSelected.
                        if (data.baseMessage?.parentMessage != null) {
                                val dialog =
                                    CircleDialog.newDialogWithTitle(
                                        fragment.getString(R.string.p00178),
                                        null
                                    )
                                dialog.show(fragment.childFragmentManager, "dialog_circle")
                            } else {

                                // requireActivity throws when the fragment is detached; host
                                // actions run only when the host is a CircleActivity.
                                if (fragment.requireActivity() is CircleActivity) {
                                    (fragment.requireActivity() as CircleActivity).onMessageSelected(
                                        data.baseMessage
                                    )
                                }
                            }

                    }

                    1 -> {

                        // The hide dialog reports back to a kind 1 instance built for the same
                        // fragment and message.
                        val dialog =
                            CircleDialog.newDialogWithHideOption(
                                fragment.getString(R.string.p00165),
                                null,
                                fragment.getString(R.string.p00166),
                                false,
                                CircleStarChatAction(fragment ,data)
                            )
                        dialog.show(fragment.childFragmentManager, "dialog_circle")
                    }
                }
            }

            else -> {

                // Any kind other than 0 expects a Boolean; false leaves the message alone.
                if (value as Boolean) {

                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).notifyMessage(
                            data.baseMessage?.messageId.toString(), data.baseMessage?.message
                        )
                    }
                }
            }
        }
    }
}
