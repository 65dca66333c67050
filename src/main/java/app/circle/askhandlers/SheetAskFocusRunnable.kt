/*
 * Runs one of two deferred UI actions on the ask sheet, chosen by the type given at construction:
 * type 0 scrolls the sheet to its bottom, and any other type focuses the title field and opens the
 * keyboard. Each branch does nothing once the fragment is no longer added.
 */
package app.circle.askhandlers

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskBinding
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment

class SheetAskFocusRunnable(
    private val fragment: SheetCircleAskFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (fragment.isAdded) {
                    // 130 is View.FOCUS_DOWN
                    (fragment.binding as BottomSheetCircleAskBinding).scrollView.fullScroll(130)
                }
            }

            else -> {
                if (fragment.isAdded) {
                    (fragment.binding as BottomSheetCircleAskBinding).etTitle.let {
                        it.requestFocus()

                        // Focus is requested first so that the keyboard opens for the title field.
                        Extension.showKeyboard(
                            fragment.requireContext(),
                            it
                        )
                    }
                }
            }
        }
    }
}
