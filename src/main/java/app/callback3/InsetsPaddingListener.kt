/*
 * Sets the view's padding to the insets of one of two type masks, chosen by includeIme, and then
 * reports the insets as consumed.
 */
package app.callback3

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    private val includeIme: Boolean
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Inset type masks; the first one additionally covers the IME
        val systemBars: Insets = if (includeIme) {
            insets.getInsets(655)
        } else {
            insets.getInsets(647)
        }

        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )

        // Returning CONSUMED stops these insets from being dispatched on to the view's children.
        return WindowInsetsCompat.CONSUMED
    }
}
