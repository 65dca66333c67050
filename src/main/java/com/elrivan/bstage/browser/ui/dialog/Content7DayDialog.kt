/*
 * A full-screen dialog with a title, optional text, one OK button and a checkbox. It takes its
 * colors either from startColor and endColor or from CircleActivity's shared colors. Callers set
 * the public text and color fields before show, because onCreateView reads them once while
 * building the view. Pressing OK dismisses the dialog and passes the checkbox state to onResult,
 * which is the only result this dialog reports.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.compat.CompatUtils
import app.ui.callbacks2.DialogShowListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogContent7DayBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class Content7DayDialog : DialogFragment() {
    lateinit var binding: DialogContent7DayBinding

    var title: String? = null
    var description: String? = null
    var okButtonText: String? = null
    var startColor: String? = null
    var endColor: String? = null

    /**
     * Receives whether the checkbox was ticked when OK was pressed. Nothing calls it when the
     * dialog closes any other way.
     */
    var onResult: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Dismisses first and then reads the checkbox through binding, so it must run only after
         * onCreateView has set binding.
         */
        fun dismissWithCallback(dialog: Content7DayDialog) {
            dialog.dismiss()
            dialog.onResult?.let {
                it(dialog.binding.check.isChecked)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DarkBottomSheetStyle)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener(DialogShowListener(dialog as ComponentDialog, 4))
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_content7day, container, false)

        // A null field keeps the text the layout already defines. Only the description row is
        // hidden when its text is absent.
        if (title != null) {
            binding.descText.text = title
        }
        if (description != null) {
            binding.infoText.text = description
            binding.infoText.visibility = View.VISIBLE
        } else {
            binding.infoText.visibility = View.GONE
        }

        if (okButtonText != null) {
            binding.okButton.text = okButtonText
        }

        binding.okButton.setOnClickListener {
            dismissWithCallback(this)
        }

        // The empty listener makes the row clickable so it takes its own taps, and it does nothing
        // more.
        binding.checkLayout.setOnClickListener {

        }

        // Both colors must be set to be used. If either one is null, both come from CircleActivity
        // instead.
        if (startColor != null && endColor != null) {

            Extension.setButtonColors(binding.okButton, startColor!!, endColor!!)

            // ColorStateList picks the first row whose states all match, so the order matters. A
            // checked box matches row one and gets the start color. An unchecked but activated box
            // matches row two. An unchecked, non-activated box falls through to row three and gets
            // the quaternary icon color.
            val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_checked),
            )

            val colors = intArrayOf(
                    Color.parseColor(startColor), // state_checked
                    Color.parseColor(startColor), // state_activated
                    requireActivity().getColor(R.color.mode_icon_quaternary_a), // else
                    requireActivity().getColor(R.color.mode_icon_quaternary_a),
            )

            val colorStateList = ColorStateList(states, colors)

            // The tint list colors the box itself, while the end color goes to the check mark
            // drawn inside it.
            binding.check.setButtonTintList(colorStateList)
            binding.check.setCheckVectorColor(Color.parseColor(endColor))
        }else{
            // Uses the same states and colors as the branch above, with mainColor for the box and
            // subColor for the mark.
            Extension.setButtonColors(binding.okButton, CircleActivity.mainColor, CircleActivity.subColor)

            val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_checked),
            )

            val colors = intArrayOf(Color.parseColor(CircleActivity.mainColor), // state_checked
                                    Color.parseColor(CircleActivity.mainColor), // state_activated
                                    requireActivity().getColor(R.color.mode_icon_quaternary_a), // else
                                    requireActivity().getColor(R.color.mode_icon_quaternary_a),
            )

            val colorStateList = ColorStateList(states, colors)

            binding.check.setButtonTintList(colorStateList)
            binding.check.setCheckVectorColor(Color.parseColor(CircleActivity.subColor))
        }


        binding.check.setText(requireActivity().getString(R.string.p00219))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists. It stretches the window to the full screen and clears its
        // background, so only the layout's own content is visible.
        dialog?.let {
            it.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it.getWindow()!!)
            Extension.delegate.setWindowTransparent(requireContext(), it.getWindow()!!)
        }
    }

    /**
     * The tag argument is ignored, and the dialog is always added as "dialog_7day". commit() only
     * schedules the transaction, so the view and binding do not exist yet when show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@Content7DayDialog, "dialog_7day")
        }.commit()
    }
}
