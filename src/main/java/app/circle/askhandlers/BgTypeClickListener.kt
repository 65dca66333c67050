/*
 * Routes a click on the background-type sheet by kind. Kind 0 calls bgChangeListener with false,
 * and kinds 1 and 2 send 0 and 1 to imageSelectListener.
 */
package app.circle.askhandlers

import android.view.View
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgTypeFragment

internal class BgTypeClickListener(
    private val fragment: SheetPmSelectBgTypeFragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val isInternalAction = false
                fragment.bgChangeListener?.invoke(isInternalAction)
            }

            1 -> {
                val actionType = 0
                fragment.imageSelectListener?.invoke(actionType)
            }

            2 -> {
                val actionType = 1
                fragment.imageSelectListener?.invoke(actionType)
            }

            else -> {
                // Every other kind, including negative values, sends 2.
                val actionType = 2
                fragment.imageSelectListener?.invoke(actionType)
            }
        }
    }
}
