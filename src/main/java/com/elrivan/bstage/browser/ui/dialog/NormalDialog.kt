/*
 * A two-button confirmation dialog fragment that reports its outcome to a NormalDialogListener.
 * Text fields are set before show and applied once in onCreateView. The companion helpers always
 * dismiss before they notify the listener. Most lifecycle overrides are final, so subclasses such
 * as Normal2Dialog can only change the view after calling super.onCreateView.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.Dialog
import android.content.Context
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
import com.elrivan.bstage.browser.databinding.DialogNormalBinding

open class NormalDialog : DialogFragment() {
    lateinit var binding: DialogNormalBinding

    var title: String? = null
    var description: String? = null
    /**
     * Read by dismissAndCancelIfCancelable. This class never changes the cancel button's
     * visibility itself.
     */
    var useCancelButton: Boolean = false
    var okButtonText: String? = null
    var cancelButtonText: String? = null

    open interface NormalDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    var listener: NormalDialogListener? = null

    /**
     * Builds a new dialog instead of configuring this one. useCancelButton and listener keep their
     * defaults on the returned object.
     */
    open fun createInstance(title: String?,
                            description: String?,
                            okButtonText: String?,
                            cancelButtonText: String?): NormalDialog {
        val dialog = NormalDialog()

       dialog.title = title
       dialog.description = description
       dialog.okButtonText = okButtonText
       dialog.cancelButtonText = cancelButtonText

        return dialog
    }

    companion object {
        @JvmStatic
        fun dismissAndCancel(dialog: NormalDialog) {
            dialog.dismiss()
            dialog.listener?.onCancel()
        }

        /**
         * Handles taps on the area around the content. It always dismisses, but calls onCancel
         * only when useCancelButton is false, so with a cancel button shown an outside tap closes
         * the dialog without telling the listener.
         */
        @JvmStatic
        fun dismissAndCancelIfCancelable(dialog: NormalDialog) {
            dialog.dismiss()

            if(!dialog.useCancelButton)
            {
                dialog.listener?.onCancel()
            }
        }

        @JvmStatic
        fun dismissAndConfirm(dialog: NormalDialog) {
            dialog.dismiss()
            dialog.listener?.onConfirm()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }

    final override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener(DialogShowListener(dialog as ComponentDialog, 5))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_normal, container, false)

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
        if (cancelButtonText != null) {
            binding.cancelButton.text = cancelButtonText
        }

        // Each button closes the dialog through the companion helpers, which keeps dismissal and
        // the listener call in the same order.
        binding.okButton.setOnClickListener {
            dismissAndConfirm(this)
        }
        binding.cancelButton.setOnClickListener {
            dismissAndCancel(this)
        }

        binding.topLayout
            .setOnClickListener {
                dismissAndCancelIfCancelable(this)
            }

        // The empty listener makes the content area clickable, so taps inside it stop there. If
        // the content sits within topLayout, those taps never reach the outside-tap handler.
        binding.contentLayout
            .setOnClickListener {

            }

        return binding.root
    }

    /**
     * Sets the window to full screen with a transparent background, so the layout fills the
     * screen.
     */
    final override fun onStart() {
        super.onStart()
        dialog?.let {
            it.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it.getWindow()!!)
        }
    }

    /**
     * Uses the caller's tag. The transaction is committed asynchronously, so binding is set only
     * later, in onCreateView.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@NormalDialog, tag)
        }.commit()
    }
}
