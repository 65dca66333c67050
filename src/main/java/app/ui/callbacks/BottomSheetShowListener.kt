/*
 * Applies one fixed setup to a bottom sheet dialog when it appears. It first tries to theme the
 * dialog window's status bar. It then finds the sheet's content view and sets its
 * BottomSheetBehavior to open fully expanded, skip the collapsed state, allow hiding and use a
 * preset top offset. The mode value selects a branch, but both branches run the same steps.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * sheetDialog supplies the window to theme, while the behaviour changes act on the dialog passed
 * to onShow.
 */
class  BottomSheetShowListener(val sheetDialog: BottomSheetDialog, val mode: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                sheetDialog.window?.let { sheetWindow ->
                    try {
                        // An exception from theming is swallowed, so the sheet is still expanded
                        // below.
                        Extension.setStatusBarTheme(sheetWindow.context, sheetWindow)
                    } catch (e: Exception) {

                    }
                }

                // Throws if the shown dialog is not a BottomSheetDialog or has no
                // design_bottom_sheet view.
                val bottomSheetInternal =
                    (dialog as com.google.android.material.bottomsheet.BottomSheetDialog)
                        .findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheetInternal).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheetInternal).isHideable = true
                // The expanded offset from the top, in pixels, comes from
                // Constants.Key.sdkConstants.requestTimeoutMillis().
                BottomSheetBehavior.from(bottomSheetInternal).expandedOffset =
                    Constants.Key.sdkConstants.requestTimeoutMillis()
            }

            else -> {
                sheetDialog.window?.let { sheetWindow ->
                    try {
                        Extension.setStatusBarTheme(sheetWindow.context, sheetWindow)
                    } catch (_: Exception) {

                    }
                }
                val bottomSheetInternal =
                    (dialog as com.google.android.material.bottomsheet.BottomSheetDialog)
                        .findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheetInternal).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheetInternal).isHideable = true
                BottomSheetBehavior.from(bottomSheetInternal).expandedOffset =
                    Constants.Key.sdkConstants.requestTimeoutMillis()
            }
        }
    }
}
