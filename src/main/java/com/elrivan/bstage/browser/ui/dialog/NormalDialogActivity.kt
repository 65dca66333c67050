/*
 * The normal dialog layout hosted as an activity, which returns its outcome as an activity result
 * instead of through a listener. start packs the options into intent extras and launches them
 * through the given ActivityResultHelper. onBindingReady reads the extras back and wires the
 * buttons. OK gives RESULT_OK, the cancel button and the surrounding area give RESULT_CANCELED,
 * and back is ignored.
 */
package com.elrivan.bstage.browser.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.DialogNormalBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.sdk.core.common.ActivityResultHelper

open class NormalDialogActivity : BaseBindingActivity<DialogNormalBinding>(R.layout.dialog_normal) {

    var title: String? = null
    var description: String? = null
    var okButtonText: String? = null
    var cancelButtonText: String? = null

    companion object {
        /**
         * The extra keys here must match the ones read in onBindingReady. The description travels
         * under "desc".
         */
        fun start(context: Context?, activityResultHelper: ActivityResultHelper, useCancelButton: Boolean, title: String?, description: String?, okButtonText: String?, cancelButtonText: String?) {
            val intent = Intent(context, NormalDialogActivity::class.java).also {
                it.putExtra("useCancelButton", useCancelButton)
                it.putExtra("title", title)
                it.putExtra("desc", description)
                it.putExtra("okButtonText", okButtonText)
                it.putExtra("cancelButtonText", cancelButtonText)
            }

            activityResultHelper.launcher.launch(intent)
        }
    }

    final override fun onCreateBase(savedInstanceState: Bundle?) {
        window.let {
            // Turns off fitting to system windows before the base setup runs, so the layout can
            // draw behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        super.onCreateBase(savedInstanceState)
    }

    final override fun onBindingReady(savedInstanceState: Bundle?) {
        // Missing extras give false for useCancelButton and null for the strings, and null strings
        // leave the layout's default texts in place.
        intent?.let { intent ->
            val useCancelButton = intent.getBooleanExtra("useCancelButton", false)
            binding.divider2.visibility = if (useCancelButton) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = if (useCancelButton) View.VISIBLE else View.GONE

            title = intent.getStringExtra("title")
            description = intent.getStringExtra("desc")
            okButtonText = intent.getStringExtra("okButtonText")
            cancelButtonText = intent.getStringExtra("cancelButtonText")
        }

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
        binding.okButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            this@NormalDialogActivity.finish()
        }
        binding.cancelButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            this@NormalDialogActivity.finish()
        }

        binding.topLayout
            .setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                this@NormalDialogActivity.finish()
            }

        // Makes the content area take its own taps, so they are not handled as taps on topLayout.
        binding.contentLayout
            .setOnClickListener {

            }
    }

    /**
     * Not calling super means back never finishes the activity. A result is set only by the three
     * tap handlers.
     */
    final override fun onBackPressed() {
        /* Do Nothing */
    }
}
