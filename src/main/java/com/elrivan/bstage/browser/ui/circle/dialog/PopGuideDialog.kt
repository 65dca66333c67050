/*
 * Shows a full-screen, transparent guide overlay that closes when the user taps either guide
 * layout or either of its two buttons. onCreate sets the transparent theme, onCreateDialog removes
 * the title and clears the navigation bar colour once the window is shown, and onCreateView
 * inflates the layout and wires the taps. onStart then stretches the window to fill the screen and
 * gives it a transparent background. useLightTint must be set before the view is created, because
 * it is read only in onCreateView; it retints the two mode icons and moves the selected-mode
 * marker to the parent's end.
 */
package com.elrivan.bstage.browser.ui.circle.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogPopGuideBinding

class PopGuideDialog: DialogFragment() {
    lateinit var binding: DialogPopGuideBinding
    var onDismiss: ((Unit)-> Unit)? = null
    var useLightTint = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the dialog frame behaviour, and the transparent theme supplies the
        // see-through look that onStart completes.
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setOnShowListener {
                // This runs in the show listener because the window only exists and takes this
                // colour once the dialog is shown.
                window?.navigationBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pop_guide, container, false)

        // In portrait the first guide layout is pushed down by the status bar height so its
        // content clears the bar; in landscape the padding is 0.
        binding.layoutGuide1.setPadding(0, if (Extension.isLandscapeRequested(requireActivity())) 0 else Extension.getStatusBarHeight(requireContext()), 0, 0)
        binding.buttonOk2.text = "👍 ${requireContext().getString(R.string.p00313)}"

        // Every one of these four views closes the dialog on tap, so the guide needs no separate
        // close control.
        binding.layoutGuide1.setOnClickListener { super.dismiss() }
        binding.layoutGuide2.setOnClickListener { super.dismiss() }
        binding.buttonBottomPlus.setOnClickListener { super.dismiss() }
        binding.buttonOk2.setOnClickListener { super.dismiss() }

        if (useLightTint) {
            binding.iconModeChat.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_quaternary_a))
            binding.iconModeVideo.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.always_black))
            // Setting startToStart to -1 clears the start constraint, and anchoring the end to the
            // parent end moves the marker to the end side.
            binding.viewModeSelected.layoutParams = (binding.viewModeSelected.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = -1
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        // A failure while applying system bar padding is swallowed, and the view is still returned
        // without it.
        try { Extension.applySystemBarPadding(binding.root) } catch (e: Exception) {}
        return binding.root
    }

    /**
     * The tag argument is not used; every instance is added under "dialog_guide" in its own
     * committed transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager
            .beginTransaction()
            .add(this, "dialog_guide")
            .commit()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

            with(Extension) {
                setWindowTransparent(requireContext(), dialog.window!!)

                // Full-screen mode is applied only when the host activity requested landscape.
                if (isLandscapeRequested(requireActivity()))
                    setFullScreenMode(dialog.window!!)
            }
        }
    }
}
