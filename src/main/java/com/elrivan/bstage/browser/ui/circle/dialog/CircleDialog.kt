/*
 * Shows a full-screen, transparent confirmation dialog whose title, message, button texts and
 * button colors come from plain fields that the companion factories set before showing and that
 * onCreateView reads once. The companion's click handlers close the dialog and report through
 * resultCallback: true for retry, false for start and dismiss. Retry and start then act on the
 * fragment behind hostListener, retry rerunning the health check and start dismissing it, and send
 * a click log built from CircleActivity's current bookmark and web stage info.
 */
package com.elrivan.bstage.browser.ui.circle.dialog

import app.ui.callbacks2.DialogShowListener

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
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

import app.circle.callback.CircleLiveHostCallback
import app.compat.CompatUtils
import app.tracking.StageEventHandler

import circle.dialog.listeners.CircleDialogClickListener
import circle.dialog.listeners.NormalDialogClickListener

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogCircleBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.HealthCheckCallback
import com.google.protobuf.AppHelpers

class CircleDialog : DialogFragment() {
    lateinit var binding: DialogCircleBinding

    /**
     * These fields are read only in onCreateView, so they must be set before the dialog is shown;
     * a null title or button text keeps the layout's own text, while a null message hides the info
     * line.
     */
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    /**
     * When true, the cancel button is hidden; false leaves it as the layout defines it.
     */
    var hideNegativeButton: Boolean = false

    var buttonLabel: String? = null
    var buttonLabelColor: String? = null
    var useRedButton: Boolean = false

    var useSurfaceButton: Boolean = false

    /**
     * Called with true from onRetryButtonClick and false from the start and dismiss handlers; its
     * return value is ignored.
     */
    var resultCallback: ((Boolean) -> Any?)? = null

    /**
     * When null, the retry and start handlers stop right after resultCallback, skipping the host
     * action and the click log.
     */
    var hostListener: HealthCheckCallback? = null

    /**
     * Invoked by onCancel and by the dismiss handler, but not by retry or start.
     */
    var cancelCallback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newDialogWithTitle(
            title: String?,
            callback: ((Boolean) -> Any?)?
        ): CircleDialog {
            return CircleDialog().apply {
                this.title = title
                this.hideNegativeButton = true
                this.resultCallback = callback
            }
        }

        @JvmStatic
        fun newDialogWithMessage(
            title: String?,
            message: String?,
            hideNegativeButton: Boolean,
            callback: ((Boolean) -> Any?)?
        ): CircleDialog {
            return CircleDialog().apply {
                this.title = title
                this.message = message
                this.hideNegativeButton = hideNegativeButton
                this.resultCallback = callback
            }
        }

        @JvmStatic
        fun newDialogWithButtons(
            title: String?,
            message: String?,
            positiveText: String?,
            negativeText: String?,
            callback: ((Boolean) -> Any?)?
        ): CircleDialog {
            return CircleDialog().apply {
                this.title = title
                this.message = message
                this.positiveText = positiveText
                this.negativeText = negativeText
                this.resultCallback = callback
            }
        }

        @JvmStatic
        fun newDialogWithHideOption(
            title: String?,
            message: String?,
            positiveText: String?,
            hideNegativeButton: Boolean,
            callback: ((Boolean) -> Any?)?
        ): CircleDialog {
            return CircleDialog().apply {
                this.title = title
                this.message = message
                this.positiveText = positiveText
                this.hideNegativeButton = hideNegativeButton
                this.resultCallback = callback
            }
        }

        // Other names the callers use for the factories above.
        @JvmStatic
        fun newInstance(title: String?, message: String?, hideNegativeButton: Boolean, callback: ((Boolean) -> Any?)?) =
            newDialogWithMessage(title, message, hideNegativeButton, callback)

        @JvmStatic
        fun newAlertInstance(title: String?, callback: ((Boolean) -> Any?)?) = newDialogWithTitle(title, callback)

        @JvmStatic
        fun newMessageDialog(title: String?, callback: ((Boolean) -> Any?)?) = newDialogWithTitle(title, callback)

        @JvmStatic
        fun onRetryButtonClick(dialog: CircleDialog) {
            dialog.dismiss()
            dialog.resultCallback?.invoke(true)

            val hostListener = dialog.hostListener ?: return
            val info = hostListener.fragment

            // Hides the error before starting a fresh health check with a new
            // CircleLiveHostCallback around the same fragment.
            info.hideError()
            info.checkHealth(CircleLiveHostCallback(info, 13))

            // Log the button click for the current stage
            val activityLog = ActivityLogManager.getInstance()
            // The log goes to the origin of the current bookmark's URL rather than the full URL;
            // with no bookmark, an empty string is passed in.
            val url = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
            val webInfo = CircleActivity.currentWebStageInfo
            val currentTab = info.getCurrentTab()
            val pathLog = AppHelpers.asClick(SendData(), "retryBtn", "SPACE")
                .addProps(StageEventHandler(webInfo, currentTab, 14))
                .apply {
                    // from and corporationId are filled only when a web stage is current,
                    // otherwise they keep SendData's initial values; a null stageId or
                    // corporationId becomes an empty string.
                    webInfo?.let {
                        from = AppHelpers.stageLogFrom(this, it.stageInfo.stageId ?: "", it) ?: ""
                        corporationId = it.corporationId ?: ""
                    }
                }
            AppHelpers.sendUserLog(url, "/", activityLog.logService, ActivityLogManager.getInstance(), pathLog)
        }

        @JvmStatic
        fun onStartButtonClick(dialog: CircleDialog) {
            dialog.dismiss()
            // Start reports false, the same value as dismiss, and then closes the health view on
            // the host instead of rerunning the check.
            dialog.resultCallback?.invoke(false)
            val hostListener = dialog.hostListener ?: return
            val info = hostListener.fragment
            info.dismissHealth()

            // Log the button click for the current stage
            val activityLog = ActivityLogManager.getInstance()
            val url = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
            val webInfo = CircleActivity.currentWebStageInfo
            val currentTab = info.getCurrentTab()
            val pathLog = AppHelpers.asClick(SendData(), "startBtn", "SPACE")
                .addProps(StageEventHandler(webInfo, currentTab, 7))
                .apply {
                    webInfo?.let {
                        from = AppHelpers.stageLogFrom(this, it.stageInfo.stageId ?: "", it) ?: ""
                        corporationId = it.corporationId ?: ""
                    }
                }
            AppHelpers.sendUserLog(url, "/", activityLog.logService, ActivityLogManager.getInstance(), pathLog)
        }

        @JvmStatic
        fun onDismissButtonClick(dialog: CircleDialog) {
            // No host action or log here: the caller gets false and then cancelCallback, in that
            // order.
            dialog.dismiss()
            dialog.resultCallback?.invoke(false)
            dialog.cancelCallback?.invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        // super is not called and only cancelCallback runs, so resultCallback hears nothing about
        // a cancel.
        this.cancelCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the transparent
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature must be requested before content is added, which DialogFragment
            // does later.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The cast assumes the default dialog is a ComponentDialog and throws
            // ClassCastException otherwise.
            setOnShowListener(DialogShowListener(this as ComponentDialog, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_circle, container, false)

        title?.let { binding.descText.text = it }
        if (message != null) {
            binding.infoText.text = message
            binding.infoText.visibility = View.VISIBLE
        } else {
            binding.infoText.visibility = View.GONE
        }
        positiveText?.let { binding.okButton.text = it }
        negativeText?.let { binding.cancelButton.text = it }
        if (hideNegativeButton) {
            binding.cancelButton.visibility = View.GONE
        }
        // The ok, cancel and top-layout views share one listener class, told apart by the second
        // argument; the content layout gets a different listener class.
        binding.okButton.setOnClickListener(CircleDialogClickListener(this, 0))
        binding.cancelButton.setOnClickListener(CircleDialogClickListener(this, 1))
        binding.topLayout.setOnClickListener(CircleDialogClickListener(this, 2))
        binding.contentLayout.setOnClickListener(NormalDialogClickListener(0))

        // Color priority is red, then surface, then the custom label and color, then
        // CircleActivity's defaults; for example, useRedButton with a custom label still gives a
        // red button with white text.
        if (useRedButton) {
            binding.okButton.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColor(R.color.mode_text_red))
            binding.okButton.setTextColor(requireContext().getColor(R.color.always_white100))
        }else if (useSurfaceButton) {
            binding.okButton.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColor(R.color.mode_surface_form_primary_a))
        } else if (buttonLabel != null && buttonLabelColor != null) {
            Extension.setButtonColors(binding.okButton, buttonLabel!!, buttonLabelColor!!)
        } else {
            Extension.setButtonColors(binding.okButton, CircleActivity.defaultButtonLabel, CircleActivity.defaultButtonLabelColor)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Done in onStart, after super.onStart has shown the dialog, so the window exists; it
            // is stretched to full screen over a transparent background.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, window!!)
            Extension.delegate.setupDialogWindow(requireContext(), window!!)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss does not throw if the host has already saved its state, but then
        // the add is not kept in that saved state.
        val ft = manager.beginTransaction()
        ft.add(this, tag).commitAllowingStateLoss()
    }
}
