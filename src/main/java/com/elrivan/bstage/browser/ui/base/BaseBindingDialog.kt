/*
 * Base for full-screen, title-less dialog fragments built from a data-binding layout.
 * onCreateDialog removes the title and attaches a show listener, and onCreateView inflates
 * layoutId into dataBinding. onStart stretches the window, clears its background and applies the
 * status bar theme. All three overrides are final, so subclasses only supply the binding type and
 * layoutId.
 */
package com.elrivan.bstage.browser.ui.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import circle.dialog.listeners.RotationClickListener
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog
import app.compat.CompatUtils
import app.ui.callbacks2.DialogShowListener

abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {
    lateinit var dataBinding: T
    /**
     * The subclass must set this to a layout resource before the view is created, since
     * onCreateView inflates it as is.
     */
    @JvmField
    var layoutId: Int = 0

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The cast throws if the framework dialog is not a ComponentDialog.
        dialog.setOnShowListener(DialogShowListener(dialog as ComponentDialog, 0))
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)!!
        val root = dataBinding.root
        // Only CircleLiveRotationDialog gets the rotation wiring below; other subclasses
        // just return the inflated layout.
        (this as? CircleLiveRotationDialog)?.let { dialog ->
            Extension.setButtonColors(dialog.dataBinding.okButton, CircleActivity.primaryButtonText, CircleActivity.secondaryButtonText)
            // The dialog's dataBinding is the field assigned above, so its binding type must
            // expose okButton, landscapeCard and portraitCard; each view gets a listener with its
            // own code.
            dialog.dataBinding.okButton.setOnClickListener(RotationClickListener(dialog, 0))
            dialog.dataBinding.landscapeCard.setOnClickListener(RotationClickListener(dialog, 1))
            dialog.dataBinding.portraitCard.setOnClickListener(RotationClickListener(dialog, 2))
        }
        return root
    }

    final override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then nothing is styled;
        // window!! throws if the dialog has no window. A match-parent window with a transparent
        // background leaves all drawing to the inflated layout.
        dialog?.also { dialog ->
            dialog.window!!.also {
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
            dialog.window!!.also {
                CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it)
            }
            val context = requireContext()
            Extension.setStatusBarTheme(context, dialog.window!!)
        }
    }
}
