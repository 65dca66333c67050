package com.elrivan.bstage.browser.common

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BmfNewSnackbarBinding
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar whose start strip takes iconColor (a color resource), with an optional action button:
 * the button runs the action, then closes the snackbar. duration is in ms.
 */
class BmfNewSnackBar(
    view: View,
    duration: Int,
    text: CharSequence?,
    iconColor: Int,
    actionText: String?,
    actionListener: (() -> Unit)?
) {
    val actionCallback: (() -> Unit)? = actionListener
    val snackbar: Snackbar = Snackbar.make(view, "", duration)

    init {
        val binding = DataBindingUtil.inflate<BmfNewSnackbarBinding>(
            LayoutInflater.from(view.context), R.layout.bmf_new_snackbar, null, false
        )
        val color = ContextCompat.getColor(view.context, iconColor)
        binding.textDesc.text = text
        binding.viewStart.setBackgroundColor(color)
        binding.btnText.visibility = if (actionText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnText.text = actionText
        binding.btnText.setOnClickListener {
            actionCallback?.invoke()
            snackbar.dismiss()
        }
        (snackbar.view as ViewGroup).run {
            setBackgroundColor(Color.TRANSPARENT)
            removeAllViews()
            addView(binding.root)
        }
    }

    fun show() = snackbar.show()

    /** The parts of a snackbar set one by one before it is built. */
    class Builder(val view: View, val text: CharSequence?) {
        var duration: Int = Snackbar.LENGTH_SHORT
        var actionText: String? = null
        var actionListener: (() -> Unit)? = null
    }
}
