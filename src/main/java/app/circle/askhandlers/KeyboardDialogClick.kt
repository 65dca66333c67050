/*
 * Click handler for the keyboard dialog sheet: kind 0 only closes it, while any other kind first
 * hands the typed chat text to the fragment's listener.
 */
package app.circle.askhandlers

import android.view.View
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleKeyboardDialogFragment

class KeyboardDialogClick(val fragment: SheetCircleKeyboardDialogFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            else -> {
                // The keyboard is hidden before dismissing so it does not stay up after the sheet
                // closes.
                fragment.hideKeyboard()
                fragment.listener.invoke(fragment.dataBinding.etChat.text.toString())
                fragment.dismiss()
            }
        }
    }
}
