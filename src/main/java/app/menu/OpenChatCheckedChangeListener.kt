/*
 * Forwards a checked-state change according to the type given at construction: type 0 treats
 * target as an OpenChatInfoFragment and passes the new state into its view model, and any other
 * type treats target as a Chip and forwards the whole event.
 */
package app.menu

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.linecorp.linesdk.openchat.ui.OpenChatInfoFragment

class OpenChatCheckedChangeListener(
    private val target: Any?,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when(type) {
            0 -> {
                // The cast throws if target is null or of another class, so the type must match
                // what was passed as target.
                val fragment = target as OpenChatInfoFragment
                fragment.viewModel
                    .h
                    .j(isChecked)
            }
            else -> {
                val chip = target as Chip
                chip.R_2?.onCheckedChanged(compoundButton, isChecked)
            }

        }
    }
}
