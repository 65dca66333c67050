/*
 * Handles the confirm and cancel buttons of the message confirmation sheet; kind 0 is confirm and
 * any other kind is cancel. Both paths do the same work apart from the callback they call. A
 * checked box first stores the current time under the fragment's prefKey, then the optional
 * callback receives the box state.
 */
package app.circle.askhandlers

import android.view.View
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMessageConfirmBinding
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCirclePMMessageConfirmFragment

class MessageConfirmClick(val fragment: SheetCirclePMMessageConfirmFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                if ((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkBox.isChecked) {
                    val context = fragment.requireContext()
                    // Stored as epoch milliseconds, and written before the callback runs.
                    GlobalConfig.Prefs.setPmConfirmDate(context, fragment.prefKey, System.currentTimeMillis())
                }
                val function = fragment.onConfirm
                function?.invoke((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkBox.isChecked)
            }
            else -> {
                if ((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkBox.isChecked) {
                    val context = fragment.requireContext()
                    GlobalConfig.Prefs.setPmConfirmDate(context, fragment.prefKey, System.currentTimeMillis())
                }
                // Cancel still saves the date when the box is checked, the same as confirm.
                val function = fragment.onCancel
                function?.invoke((fragment.binding as BottomSheetCircleMessageConfirmBinding).checkBox.isChecked)
            }
        }
    }
}
