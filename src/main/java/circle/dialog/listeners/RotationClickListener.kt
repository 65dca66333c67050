/*
 * Reacts to taps in the rotation dialog, with mode choosing the role: 0 confirms, 1 toggles
 * Portrait and any other value toggles Landscape. The toggle modes write the choice into the
 * dialog's rotationType, restyle the strokes of portraitCard and landscapeCard, and enable
 * okButton only while a choice is held. Mode 0 reads that same rotationType and passes it on.
 */
package circle.dialog.listeners

import android.content.res.ColorStateList
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog

internal class RotationClickListener(
    private val dialog: CircleLiveRotationDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The callback runs before dismiss so it receives the current selection. When
                // rotationCallback is null, the dialog still closes.
                dialog.rotationCallback?.invoke(dialog.rotationType)
                dialog.dismiss()
            }
            1 -> {
                // Selects Portrait from None or Landscape. A tap while Portrait is already
                // selected clears the choice to None instead.
                if (dialog.rotationType != CircleActivity.RotationType.Portrait) {
                    dialog.rotationType = CircleActivity.RotationType.Portrait
                    // Both cards are restyled on each tap, one with the blue 2 dp stroke and the
                    // other with the default 1 dp border, so switching options leaves no stale
                    // highlight.
                    dialog.dataBinding.portraitCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    // strokeWidth is in pixels, so each dp width is converted with the dialog's
                    // context.
                    dialog.dataBinding.portraitCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                    dialog.dataBinding.landscapeCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_text_blue)))
                    dialog.dataBinding.landscapeCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 2.0)
                } else {
                    // Clearing puts both cards back on the default 1 dp border, so neither looks
                    // chosen.
                    dialog.rotationType = CircleActivity.RotationType.None
                    dialog.dataBinding.portraitCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    dialog.dataBinding.portraitCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                    dialog.dataBinding.landscapeCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    dialog.dataBinding.landscapeCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                }
                // OK is disabled whenever rotationType is None. For example, two taps on Portrait
                // go Portrait then None and disable it again.
                dialog.dataBinding.okButton.isEnabled = dialog.rotationType != CircleActivity.RotationType.None
            }
            else -> {
                // Same toggle for Landscape: it is selected unless it is already selected, in
                // which case the choice is cleared to None.
                if (dialog.rotationType != CircleActivity.RotationType.Landscape) {
                    dialog.rotationType = CircleActivity.RotationType.Landscape
                    dialog.dataBinding.landscapeCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    dialog.dataBinding.landscapeCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                    dialog.dataBinding.portraitCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_text_blue)))
                    dialog.dataBinding.portraitCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 2.0)
                } else {
                    dialog.rotationType = CircleActivity.RotationType.None
                    dialog.dataBinding.portraitCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    dialog.dataBinding.portraitCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                    dialog.dataBinding.landscapeCard.setStrokeColor(
                        ColorStateList.valueOf(dialog.requireContext().getColor(R.color.mode_border_default_a)))
                    dialog.dataBinding.landscapeCard.strokeWidth =
                        Extension.convertDpToPixels(dialog.requireContext(), 1.0)
                }
                dialog.dataBinding.okButton.isEnabled = dialog.rotationType != CircleActivity.RotationType.None
            }
        }
    }
}
