package app.circle.askhandlers

import android.view.View
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMessageConfirmBinding
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCirclePMMessageConfirmFragment

/**
 * Confirm (kind 0) and close (any other kind) follow the same steps. When "not show again" is
 * checked, the current time is saved under prefKey, and then the checkbox state goes to the
 * matching optional callback.
 */
class MessageConfirmClick(val fragment: SheetCirclePMMessageConfirmFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // The timestamp is written before the callback runs, so the callback can already
                // read it.
                if ((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkNotShowAgain.checked) {
                    val context = fragment.requireContext()
                    GlobalConfig.Prefs.setLong(context, fragment.prefKey, System.currentTimeMillis())
                }
                val function = fragment.onConfirmClick
                function?.invoke((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkNotShowAgain.checked)
            }
            else -> {
                if ((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkNotShowAgain.checked) {
                    val context = fragment.requireContext()
                    GlobalConfig.Prefs.setLong(context, fragment.prefKey, System.currentTimeMillis())
                }
                val function = fragment.onCloseClick
                function?.invoke((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkNotShowAgain.checked)
            }
        }
    }
}
