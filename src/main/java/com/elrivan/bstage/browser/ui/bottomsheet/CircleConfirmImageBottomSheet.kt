/*
 * Bottom sheet that previews an image from a FileMessageData and reports confirmation. show adds
 * it directly with a fixed tag. initView loads the image with Glide, styles the OK button from
 * CircleActivity's colors and makes the window transparent. onClick dismisses it, calling
 * onConfirm(true) first when OK is pressed. onCreateDialog builds the BottomSheetDialog and
 * attaches a show listener.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.BottomSheetShowListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleConfirmImageBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

class CircleConfirmImageBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetCircleConfirmImageBinding>(R.layout.bottom_sheet_circle_confirm_image),
    View.OnClickListener {

    /**
     * Must be set before the view is created. When the item or its url is null, Glide is given an
     * empty string.
     */
    var item: FileMessageData? = null
    /**
     * Only ever called with true; closing the sheet any other way does not call it.
     */
    var onConfirm: ((Boolean) -> Unit)? = null

    override fun showDialog(manager: FragmentManager) {
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        prepareShow(manager)
        manager.beginTransaction().apply {
            // The tag argument is ignored. commitAllowingStateLoss lets the sheet be added after
            // the host saved its state.
            add(this@CircleConfirmImageBottomSheet, "confirm_image")
            commitAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Extension.setButtonColors(binding.buttonOk, CircleActivity.buttonColor, CircleActivity.buttonTextColor);
        Glide.with(this).load(item?.item?.url ?: "").into(binding.img)
        // Both views use this fragment as listener, so onClick decides by view id.
        binding.layoutBottom.setOnClickListener(this)
        binding.buttonOk.setOnClickListener(this)


        if(dialog != null && dialog?.getWindow() != null) {
            dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE);
            Extension.delegate.setWindowTransparent(requireContext(), dialog?.getWindow()!!)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutRoot -> dismiss()
            R.id.buttonClose -> dismiss()
            // The callback runs before dismiss, while the sheet is still attached.
            R.id.buttonOk -> {
                onConfirm?.invoke(true)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme so the dialog matches the style set for this sheet.
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener(BottomSheetShowListener(dialog, 0))

        return dialog
    }
}
