/*
 * Observes live values and writes them into text views on the chat-info screen, picking the view
 * by the type given at construction: type 0 handles the name, type 1 the description, and any
 * other type the selected category.
 */
package app.menu

import android.widget.TextView
import androidx.lifecycle.Observer
import com.elrivan.bstage.browser.R
import com.linecorp.linesdk.openchat.OpenChatCategory
import com.linecorp.linesdk.openchat.ui.OpenChatInfoFragment

class OpenChatInfoObserver(
    private val fragment: OpenChatInfoFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type) {
            0 -> {
                // The cast throws if a value other than a String arrives, so an observer of type 0
                // or 1 must be registered only on a String source.
                val name = it as String// limit nameMaxTextView
                val textView = fragment.B(R.id.nameMaxTextView) as TextView
                textView.text = fragment.C(R.integer.max_chatroom_name_length, name)
            }
            1 -> {
                val description = it as String// limit descriptionMaxTextView
                val textView = fragment.B(R.id.descriptionMaxTextView) as TextView
                textView.text =
                    fragment.C(R.integer.max_chatroom_description_length, description)
            }
            else -> {
                // A null category leaves the label as it was instead of blanking it, so clearing
                // the selection keeps the last shown text.
                val category = it as OpenChatCategory?
                if (category != null) {
                    // Update UI with the selected category
                    val categoryTextView = fragment.B(R.id.categoryLabelTextView) as TextView
                    categoryTextView.text = fragment.resources.getString(category.K)
                }
            }

        }
    }
}
