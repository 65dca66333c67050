/*
 * A function object a CircleChatFragment uses as a callback; mode decides how the single argument
 * is read. Mode 0 reads it as a nullable BaseViewModel.ErrorType and reports a chat error to the
 * activity, and any other mode reads it as a Boolean and may show a dialog.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

class CircleChatCallback(
    val fragment: CircleChatFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null argument fails both ordinal checks, so nothing happens. Only ordinals 1
                // and 2 reach the activity, and only when it is a CircleActivity.
                val type = p1 as BaseViewModel.ErrorType?
                if (type?.ordinal == 1 || type?.ordinal == 2) {
                    (fragment.requireActivity() as? CircleActivity)?.onChatError()
                }
            }
            else -> {
                // A null or non-Boolean argument throws at this cast.
                if (p1 as Boolean) {
                    CircleDialog.newDialogWithMessage(
                        fragment.getString(R.string.p00398),
                        fragment.getString(R.string.p00399), true
                    ) {

                    }.apply {
                        useSurfaceButton = true
                    }.show(fragment.childFragmentManager, "dialog_circle")
                }
            }
        }

    }

}
