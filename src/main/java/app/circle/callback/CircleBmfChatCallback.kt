/*
 * Handles results for a CircleBmfChatFragment, with the case number fixed at construction. Case 0
 * takes a Boolean and, when it is true, shows a confirmation dialog whose answer is passed to
 * DispatchFunction1 case 8. Every other case takes an optional BaseViewModel.ErrorType and tells
 * the hosting CircleActivity that its channel is unavailable when the error is DeniedChannel or
 * NoChannel.
 */
package app.circle.callback

import app.callbacks.DispatchFunction1
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

class CircleBmfChatCallback(private val fragment: CircleBmfChatFragment, private val caseId: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId){
            0->{
                if (p1 as Boolean) {
                    val confirm = CircleDialog.newDialogWithMessage(
                        fragment.getString(R.string.p00398),
                        fragment.getString(R.string.p00399),
                        true,
                        { DispatchFunction1(8).invoke(it) }
                    )
                    // The surface button style is set before show so the dialog is created with
                    // it; the dialog lives in the fragment's child manager under the tag
                    // "dialog_circle".
                    confirm.useSurfaceButton = true
                    confirm.show(fragment.childFragmentManager, "dialog_circle")
                }
            }
            else->{
                // A null or any other error type does nothing, and a host activity that is not a
                // CircleActivity is left alone.
                if (p1 as BaseViewModel.ErrorType? == BaseViewModel.ErrorType.DeniedChannel
                    || p1 as BaseViewModel.ErrorType? == BaseViewModel.ErrorType.NoChannel) {
                    if (fragment.requireActivity() is CircleActivity) {
                        val activity = fragment.requireActivity() as CircleActivity
                        activity.onChannelUnavailable()
                    }
                }
            }
        }
    }
}
