/*
 * Click listener for the bottom sheet's two buttons: mode 0 steps the inner web view back, and any
 * other mode closes the sheet. While the back button is visible, closing first asks for
 * confirmation. The dialog's BackButtonToggle in mode 1 then dismisses the sheet only on a true
 * answer. Otherwise the sheet is dismissed at once.
 */
package app.webview.callbacks

import android.view.View
import androidx.core.view.isVisible
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.webview.WebViewBottomSheetDialogFragment

class BottomSheetClick(private val fragment: WebViewBottomSheetDialogFragment, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // 点击回退
                fragment.onHiddenCallback?.invoke()
                fragment.webViewFragment.onBackPressed()
            }
            else -> {
                // 点击关闭
                fragment.onShownCallback?.invoke()

                if (fragment.binding.backButton.isVisible) {

                    CircleDialog.newDialogWithButtons(
                        fragment.getString(R.string.p00429),
                        null,
                        fragment.getString(R.string.p00133),
                        fragment.getString(R.string.p00430),
                        BackButtonToggle(fragment, 1)
                    )
                        .show(fragment.childFragmentManager, "dialog_confirm")
                } else {
                    fragment.dismiss()
                }
            }
        }
    }
}
