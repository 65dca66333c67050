/*
 * Boolean callback: mode 0 shows or hides the bottom sheet's back button, and any other mode
 * dismisses the sheet only when given true.
 */
package app.webview.callbacks

import androidx.core.view.isVisible
import com.elrivan.bstage.browser.ui.webview.WebViewBottomSheetDialogFragment

class BackButtonToggle(private val fragment: WebViewBottomSheetDialogFragment, private val mode: Int): (Boolean) -> Unit {
    override fun invoke(toBoolean: Boolean) {
        when (mode) {
            0 -> fragment.binding.backButton.isVisible = toBoolean
            else -> if (toBoolean) fragment.dismiss()
        }
    }
}
