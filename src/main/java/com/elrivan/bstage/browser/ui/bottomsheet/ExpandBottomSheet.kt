/*
 * Base fragment for bottom sheets. It builds a BottomSheetDialog with a transparent window, sends
 * back presses through allowsBackPress and the optional onBackPressedAction, and turns cancel and
 * dismiss into the onDialogCancelled and onDialogDismissed hooks for subclasses. Its default state
 * callback returns a collapsed or hidden sheet to expanded through bottomSheetBehavior, which is
 * assigned outside this class.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.elrivan.bstage.browser.common.Extension
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandBottomSheet(
    val backPressEnabled: Boolean = false,
    private val onBackPressedAction: ((ExpandBottomSheet) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /**
     * Null until assigned from outside; while null, each state change this class requests is
     * skipped.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    open fun allowsBackPress() = true

    open fun onDialogCancelled() {

    }

    open fun onDialogDismissed() {

    }

    open fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(p0: View, p1: Float) {

        }

        override fun onStateChanged(p1: View, p0: Int) {
            // Reaching either state sets the sheet back to expanded, so it can't rest collapsed or
            // hidden.
            if (p0 == BottomSheetBehavior.STATE_COLLAPSED || p0 == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Final, so subclasses respond to a cancel only through onDialogCancelled.
     */
    final override fun onCancel(dialog: DialogInterface) {
        onDialogCancelled()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // When false, the back press is dropped. When true, onBackPressedAction, if set,
                // replaces the dialog's default handling; otherwise super.onBackPressed runs.
                if (allowsBackPress()) {
                    val action = onBackPressedAction
                    if (action != null) {
                        action(this@ExpandBottomSheet)
                        return
                    }
                    super.onBackPressed()
                }
            }
        }.apply {
            setOnShowListener {
                // Applied once the dialog is shown, replacing the window's background with a
                // transparent one.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setOnDismissListener {
                onDialogDismissed()
            }
            setOnCancelListener {
                onDialogCancelled()
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed()
    }

    final override fun onStart() {
        super.onStart()
        if (Extension.isLandscapeRequested(requireActivity())) {
            dialog?.window
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window resizes for the keyboard, and the keyboard stays hidden when the sheet opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Any exception from clearFragmentResult is swallowed, so the sheet is still shown.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.clearFragmentResult("recordPlayer")
        } catch (e: Exception) {
        }
        super.show(manager, tag)
    }

}
