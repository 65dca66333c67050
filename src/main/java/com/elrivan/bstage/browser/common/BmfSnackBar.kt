/*
 * Builds a Material snackbar with empty text, then replaces its content with an inflated
 * bmf_snackbar card holding the given text. Instances come only from the companion, and nothing
 * appears until show() is called.
 */
package com.elrivan.bstage.browser.common

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.google.android.material.snackbar.Snackbar

/** A short snackbar that shows the app's bmf_snackbar card in place of Material's content. */
class BmfSnackBar private constructor(view: View, text: CharSequence?) {

    val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)

    init {
        // Inflated without attaching to a parent, so addView below attaches the card exactly once.
        val binding = DataBindingUtil.inflate<BmfSnackbarBinding>(
            LayoutInflater.from(view.context), R.layout.bmf_snackbar, null, false
        )
        binding.textDesc.text = text
        (snackbar.view as ViewGroup).run {
            // A transparent background plus removeAllViews hides Material's own surface and
            // message view, leaving only the card drawn.
            setBackgroundColor(Color.TRANSPARENT)
            removeAllViews()
            addView(binding.root)
        }
    }

    fun show() = snackbar.show()

    companion object {
        fun make(view: View, text: CharSequence?) = BmfSnackBar(view, text)

        // Like make, this only builds the snackbar. The caller still has to call show().
        fun showSnackBar(view: View, msg: String?) = BmfSnackBar(view, msg)
    }
}
