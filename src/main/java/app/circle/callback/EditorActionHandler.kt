/*
 * Editor action listener that serves several screens: the mode decides which type the untyped
 * target is cast to, and a mismatched pair throws ClassCastException on the first action. The
 * return value tells the TextView whether the action was consumed. Modes 0 to 2 send a message on
 * IME_ACTION_SEND when the input has text or a screen-specific extra is present. Modes 3 and 4
 * work on bottom sheet fragments. Every other mode treats the target as SearchActivity and
 * dismisses the keyboard on IME_ACTION_DONE.
 */
package app.circle.callback

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageThreadBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskQuestionSendFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleKeyboardDialogFragment
import com.elrivan.bstage.browser.ui.search.SearchActivity

class EditorActionHandler(
    private val target: Any,
    private val mode: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Stays false for any action a branch does not handle, so the TextView's default handling
        // still runs for it.
        var isReturn = false
        when (mode) {
            0 -> { // CircleActivity
                val activity = target as CircleActivity
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Sending is also allowed with empty text when an attachment is pending.
                    if (activity.binding.etChat.text.toString().isNotEmpty() || activity.hasPendingAttachment()) {
                        activity.sendMessage()
                    }
                    // SEND counts as consumed even when nothing is sent, so an empty send does
                    // nothing visible.
                    isReturn = true
                }
            }

            1 -> { // PrivateMessageActivity
                val activity = target as PrivateMessageActivity
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The binding must be cast to this screen's binding type to reach etChat. A
                    // visible layoutPoping also permits sending with empty text.
                    if ((activity.binding as ActivityPrivateMessageBinding).etChat.text.toString().isNotEmpty()
                        || (activity.binding as ActivityPrivateMessageBinding).layoutPoping.visibility == View.VISIBLE) {
                        activity.sendMessage()
                    }
                    isReturn = true
                }
            }

            2 -> { // PrivateMessageThreadActivity
                val activity = target as PrivateMessageThreadActivity
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Same rule as mode 1, but here a visible layoutFanName is the extra condition
                    // that allows an empty send.
                    if ((activity.binding as ActivityPrivateMessageThreadBinding).etChat.text.toString().isNotEmpty()
                        || (activity.binding as ActivityPrivateMessageThreadBinding).layoutFanName.visibility == View.VISIBLE) {
                        activity.sendMessage()
                    }
                    isReturn = true
                }
            }

            3 -> { // SheetCircleAskQuestionSendFragment
                val fragment = target as SheetCircleAskQuestionSendFragment

                // Only DONE is consumed; all other actions return false.
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        fragment.hideKeyboard()
                        isReturn = true
                    }
                }
            }
            4 -> { // SheetCircleKeyboardDialogFragment
                val fragment = target as SheetCircleKeyboardDialogFragment

                when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        fragment.hideKeyboard()
                        // The text is read and handed to the listener before dismiss, while the
                        // binding is still in use.
                        fragment.listener.invoke(fragment.dataBinding.etChat.text.toString())
                        fragment.dismiss()
                        isReturn = true
                    }
                }
            }

            else -> { // SearchActivity
                val activity = target as SearchActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
                    var imm = activity.applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.binding.etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    // Clearing focus after hiding the keyboard keeps the field from holding the
                    // cursor once the search is submitted.
                    activity.binding.etSearch.clearFocus()
                    isReturn = true
                }
            }
        }

        return isReturn
    }
}
