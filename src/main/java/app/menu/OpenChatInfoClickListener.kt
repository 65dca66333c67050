/*
 * Handles clicks on the chat-info screen by the type given at construction: type 0 flips the
 * search-inclusion checkbox, and any other type opens a dialog listing every OpenChatCategory by
 * its label, with the chosen item handed to a CategoryItemClickListener of type 1.
 */
package app.menu

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks2.CategoryItemClickListener
import com.elrivan.bstage.browser.R
import com.linecorp.linesdk.openchat.OpenChatCategory
import com.linecorp.linesdk.openchat.ui.OpenChatInfoFragment

class OpenChatInfoClickListener(
    private val fragment: OpenChatInfoFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val cb = fragment.B(R.id.searchIncludedCheckBox) as CheckBox
                // toggle() inverts the current checked state, so any checked-change listener
                // attached to the checkbox fires as if the user tapped the box.
                cb.toggle()
            }
            else -> {
                AlertDialog.Builder(fragment.requireContext()).apply {
                    // Fails early when the view model has not been set yet
                    fragment.viewModel
                    val categories = fragment.requireContext().resources
                        .let { resources -> OpenChatCategory.values().map { resources.getString(it.K) }.toTypedArray() }
                    setItems(categories, CategoryItemClickListener(fragment, 1))
                }.show()
            }
        }
    }
}
