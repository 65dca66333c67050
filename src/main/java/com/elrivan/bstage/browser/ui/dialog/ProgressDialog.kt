/*
 * A full-screen loading overlay fragment that shows a Lottie animation. Cancelling it, for
 * instance with back, finishes the activity held in activityHolder. Dev and QA builds also let a
 * tap on the animation dismiss the overlay without that side effect.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import com.elrivan.bstage.browser.databinding.DialogProgressBinding
import com.elrivan.bstage.browser.ui.base.ActivityHolder

class ProgressDialog() : DialogFragment() {
    lateinit var binding: DialogProgressBinding

    /**
     * Optional. When it is null or holds no activity, cancelling only closes the dialog.
     */
    var activityHolder: ActivityHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Called on cancel, not on dismiss, so closing the overlay with dismiss() leaves the activity
     * running.
     */
    override fun onCancel(dialog: DialogInterface) {
        activityHolder?.activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener(DialogShowListener(dialog as ComponentDialog, 6))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false)

        // When offline, no animation resource is set, and the view shows whatever the layout
        // defines.
        if (!Extension.isOffline())
        {
            binding.animationView.setAnimation(R.raw.loading_lottie_kq)
        }

        if (Extension.isDevOrQaBuild()) {
            // dismiss() does not go through onCancel, so this shortcut closes the overlay without
            // finishing the activity.
            binding.animationView.setOnClickListener {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it.getWindow()!!)
        }
    }

    /**
     * Always added under "dialog_progress". The tag argument is ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@ProgressDialog, "dialog_progress")
        }.commit()
    }
}
