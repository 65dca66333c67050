/*
 * Shows a bottom sheet that plays a video in a preview player and asks the user to confirm or
 * cancel it. The caller sets fileMessage, creator and onPlayerClick before the sheet is shown,
 * because initView reads them only once to start playback. onConfirm is read only when a button is
 * pressed. Either answer goes to onConfirm before the sheet dismisses itself.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.BottomSheetShowListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleConfirmVideoBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.compat.CompatUtils
import display.WindowUtils

class CircleConfirmVideoBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetCircleConfirmVideoBinding>(R.layout.bottom_sheet_circle_confirm_video), View.OnClickListener {
    var fileMessage: FileMessageData? = null
    var creator: CircleRoomInfoResponseData.Creator? = null
    override fun initView(savedInstanceState: Bundle?) {
        Extension.setButtonColors(
            binding.buttonOk,
            CircleActivity.buttonTextFirst,
            CircleActivity.buttonTextSecond
        )
        binding.layoutBottom.setOnClickListener(this)
        binding.buttonOk.setOnClickListener(this)
        binding.buttonCancel.setOnClickListener(this)
        // The player's preview data is replaced only when a creator is set. Otherwise the player
        // keeps whatever preview data it already has.
        if (creator != null) {
            binding.img.mMediaPreviewData = MediaPreviewData().apply { this.creator = this@CircleConfirmVideoBottomSheet.creator }
        }
        binding.img.apply {
            // The player is started with an empty URL when fileMessage or its item is null.
            play(fileMessage?.item?.url ?: "", null, true, null)
            // The player receives this listener only here, so assigning onPlayerClick after
            // initView has run doesn't reach it.
            onClickEventListener = onPlayerClick
        }

        dialog?.window?.let {
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it)
            // Android accepts requestFeature only before the window's content is set, so this step
            // has to stay ahead of that point.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            WindowUtils.setWindowTransparent(requireContext(), it)
        }
    }

    /**
     * Receives true for OK and false for Cancel. Closing through the root or close views dismisses
     * without calling it.
     */
    var onConfirm: ((Boolean) -> Unit)? = null
    var onPlayerClick: OnVideoUiPlayerClickEvent? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutRoot -> {
                dismiss()
            }

            R.id.buttonClose -> {
                dismiss()
            }

            R.id.buttonOk -> {
                onConfirm?.invoke(true)
                dismiss()
            }

            R.id.buttonCancel -> {
                onConfirm?.invoke(false)
                dismiss()
            }
        }

    }

    override fun showDialog(fragmentManager: FragmentManager) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 1))
        return dialog
    }

    /**
     * The tag argument is ignored, and the sheet is always added as "confirm_image" in its own
     * transaction. commit schedules the add rather than running it at once.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        manager
            .beginTransaction()
            .apply {
                add(this@CircleConfirmVideoBottomSheet, "confirm_image")
            }.commit()
    }
}
