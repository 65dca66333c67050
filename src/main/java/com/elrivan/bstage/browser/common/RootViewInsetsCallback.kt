/*
 * Reads the system bar and keyboard insets for a view and passes both to the supplied lambda, so
 * the caller can lay out around them. install attaches the callback to a ConstraintLayout through
 * ViewCompat.
 */
package com.elrivan.bstage.browser.common

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class RootViewInsetsCallback(private val insetsCallback: (Insets, Insets) -> Unit) : OnApplyWindowInsetsListener {

    private val applyPadding = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        // inset type mask for the system bars
        val systemBars = insets.getInsets(519)
        // Keyboard insets come separately and are zero while the keyboard is hidden.
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        if (applyPadding){
            v.setPadding(systemBars.left + imeInsets.left, systemBars.top + imeInsets.top, systemBars.right + imeInsets.right, systemBars.bottom + imeInsets.bottom)
        }

        insetsCallback(systemBars, imeInsets)

        // Returning CONSUMED means the view's children get no further insets from this dispatch.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        fun install(view: ConstraintLayout, callback: (Insets, Insets) -> Unit) {
            ViewCompat.setOnApplyWindowInsetsListener(view, RootViewInsetsCallback(callback))
        }
    }
}
