package com.elrivan.bstage.sdk.core.common

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Root insets listener of a screen that pads its own views: topInsets gets the insets whose tops
 * add up to the top padding (status bar, caption bar), heightChanged gets the system bars and the
 * IME whenever the insets change.
 */
class RootViewInsetsCallback(
    private val topInsets: (Array<Insets>) -> Unit,
    private val heightChanged: (Insets, Insets) -> Unit
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        topInsets(
            arrayOf(
                insets.getInsets(WindowInsetsCompat.Type.statusBars()),
                insets.getInsets(WindowInsetsCompat.Type.captionBar())
            )
        )
        heightChanged(
            insets.getInsets(WindowInsetsCompat.Type.systemBars()),
            insets.getInsets(WindowInsetsCompat.Type.ime())
        )
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        fun install(
            view: ViewGroup,
            topInsets: (Array<Insets>) -> Unit,
            heightChanged: (Insets, Insets) -> Unit
        ) {
            ViewCompat.setOnApplyWindowInsetsListener(view, RootViewInsetsCallback(topInsets, heightChanged))
        }
    }
}
