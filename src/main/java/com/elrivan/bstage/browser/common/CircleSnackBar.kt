/*
 * Builds a short Material snackbar whose content is replaced by the circle_snackbar layout showing
 * msg. There is no show method, so callers call snackbar.show() themselves.
 */
package com.elrivan.bstage.browser.common

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.CircleSnackbarBinding
import com.google.android.material.snackbar.Snackbar

/** The circle screen's snackbar: a message and a cancel button that closes it. */
class CircleSnackBar(view: View, msg: String?) {

    val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)

    init {
        val binding = DataBindingUtil.inflate<CircleSnackbarBinding>(
            LayoutInflater.from(view.context), R.layout.circle_snackbar, null, false
        )
        binding.descText.text = msg
        // The snackbar is initialized before this init block, so the click listener dismisses that
        // same instance.
        binding.cancelButton.setOnClickListener { snackbar.dismiss() }
        (snackbar.view as ViewGroup).run {
            setBackgroundColor(Color.TRANSPARENT)
            removeAllViews()
            addView(binding.root)
        }
    }
}
