package app.ui.callbacks

import android.content.DialogInterface
import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet

/**
 * Kind 0 notifies the bottom sheet; any other kind does nothing. The dialog argument is unused.
 */
class DismissCallback (val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val s = target as ExpandBottomSheet
                s.onDialogDismissed()
            }
        }
    }
}
