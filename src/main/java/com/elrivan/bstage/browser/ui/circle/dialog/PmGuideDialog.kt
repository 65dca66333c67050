/*
 * Shows a full-screen, transparent guide dialog whose message comes from guideMessage and whose
 * result goes to resultCallback. Both companion handlers report true to the callback before
 * dismissing, so the caller cannot tell which view was tapped. The window and theme setup follows
 * the same steps as CircleDialog.
 */
package com.elrivan.bstage.browser.ui.circle.dialog

import app.ui.callbacks2.DialogShowListener

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.activity.ComponentDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.callback.PrivateMessageActionHandler
import app.compat.CompatUtils
import circle.dialog.listeners.PmGuideClickListener

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogPmGuideBinding

class PmGuideDialog : DialogFragment() {
    lateinit var binding: DialogPmGuideBinding

    var resultCallback: PrivateMessageActionHandler? = null

    var guideMessage: String? = null

    companion object {
        @JvmStatic
        fun onOkButtonClick(dialog: PmGuideDialog) {
            dialog.resultCallback?.invoke(true)
            dialog.dismiss()
        }

        @JvmStatic
        fun onGuideButtonClick(dialog: PmGuideDialog) {
            dialog.resultCallback?.invoke(true)
            dialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setOnShowListener(DialogShowListener(this as ComponentDialog, 2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pm_guide, container, false)

        // Top padding equal to the status bar height keeps the guide below the status bar in the
        // full-screen window.
        binding.layoutGuide.setPadding(0, Extension.delegate.getStatusBarHeight(requireContext()), 0, 0)
        // The button text is a fixed prefix joined to a string resource, set in code so it
        // replaces the layout's text.
        binding.buttonOk.text = "\uD83D\uDC4D " + requireContext().getString(R.string.p00313)

        // A null guideMessage leaves the layout's own text in place.
        guideMessage?.let {
            binding.textMessage.text = it
        }

        // Both views use one listener class, told apart by the second argument.
        binding.layoutTopInfo.setOnClickListener(PmGuideClickListener(this, 0))
        binding.buttonOk.setOnClickListener(PmGuideClickListener(this, 1))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, window!!)
            Extension.delegate.setupDialogWindow(requireContext(), window!!)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        // The tag passed in is ignored; the dialog is always added as dialog_guide, so a lookup by
        // any other tag will not find it.
        ft.add(this, "dialog_guide").commitAllowingStateLoss()
    }
}
