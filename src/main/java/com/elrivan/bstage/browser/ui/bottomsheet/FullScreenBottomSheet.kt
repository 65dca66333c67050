/*
 * Shows contentFragment inside a full-height bottom sheet dialog. onCreateView places that
 * fragment in the binding's container or dismisses at once when none was set, so contentFragment
 * must be assigned before the sheet is shown. While isFullScreen is true, the window, status bar
 * and navigation bar are painted black, and onDismiss resets the activity's status bar to
 * transparent. Back presses go to backPressedHandler when one is set. Two callbacks are offered
 * for bottomSheetBehavior: bottomSheetCallback fades the backdrop with the slide and blocks drags
 * in some cases, and lockedBottomSheetBehavior stops every drag.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.callbacks2.BottomSheetFragmentShowListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetFullBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullScreenBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until assigned from outside; both callbacks below change nothing while it is null.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var binding: BottomSheetFullBinding

    /**
     * Read in onCreateView; null there makes the sheet dismiss itself.
     */
    var contentFragment: BaseBindingFragment<*>? = null
    /**
     * Read only while dragging: when isDraggable is false, the sheet is held expanded.
     */
    var mediaData: MediaPreviewData? = null

    /**
     * When set, it runs in place of the dialog's default back handling.
     */
    var backPressedHandler: ((FullScreenBottomSheet) -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null
    var onResult: ((Any?) -> Any?)? = null
    var onMuteAction: (() -> Unit)? = null

    /**
     * Fixed at true; subclasses change full-screen behaviour by overriding isFullScreen.
     */
    private val fullScreen = true

    open fun isFullScreen(): Boolean = fullScreen
    open fun isExpandLocked(): Boolean = keepExpanded

    open fun applyStyle() {
        setStyle(
            STYLE_NORMAL, R.style.DarkBottomSheetStyle
        )
    }

    /**
     * setStyle runs in onCreate, before onCreateDialog reads theme, so an overridden applyStyle
     * takes effect on the dialog.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                val pressed = backPressedHandler
                if (pressed != null) {
                    pressed(this@FullScreenBottomSheet)
                    return
                }
                super.onBackPressed()
            }
        }.apply {
            setOnShowListener {
                if (isFullScreen()) {
                    window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
                }
                // The sheet's full height, expanded, and its state callbacks.
                BottomSheetFragmentShowListener(this, this@FullScreenBottomSheet, 2).onShow(it)
            }
            // Bar colours are set while the dialog is built, before it shows; the black background
            // waits for the show listener.
            if (isFullScreen()) {
                window?.setNavigationBarColor(Color.BLACK)
                window?.setStatusBarColor(Color.BLACK)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetFullBinding.inflate(
            inflater, container, false
        )
        // replace keeps exactly one content fragment in the container if the view is created
        // again.
        contentFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment, it, null)
                .commit()
        }
        contentFragment ?: dismiss()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Default returned by isExpandLocked.
     */
    var keepExpanded = true

    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (isFullScreen()) {
                    // Maps slideOffset from -1..1 to 0..1: offset 0 gives 0.5, an alpha of 127 out
                    // of 255, and fully expanded (1) gives opaque black.
                    val alpha = (1 + slideOffset) / 2
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.argb((alpha * 255).toInt(), 0, 0, 0)))
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Each branch below sets the sheet back to expanded, so collapsed or hidden never
                // lasts.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (isExpandLocked()) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                // While dragging, the state is set back to STATE_EXPANDED if the image preview is away from
                // its default scale or mediaData is not draggable.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // The image preview check runs first, then mediaData; either one alone can
                    // block the drag.
                    if (contentFragment is ImagePreviewFragment) {
                        (contentFragment as? ImagePreviewFragment)?.let {
                            if (!it.isAtDefaultScale) {
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                    mediaData?.let {
                        if (!it.isDraggable) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        }

    /**
     * Any exception from clearFragmentResult is swallowed. The sheet is then added in a
     * transaction built here instead of calling super.show.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.clearFragmentResult("recordPlayer")
        } catch (e: Exception) {
        }
        // commit throws once the manager has saved its state, so show must be called while the
        // host is still active.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The status bar reset and onDismissAction both run before super.onDismiss removes the
        // fragment.
        if (isFullScreen()) {
            requireActivity().window?.setStatusBarColor(Color.TRANSPARENT)
        }
        onDismissAction?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Unlike bottomSheetCallback, it ignores slides, contentFragment and mediaData, and does not
     * react to collapsed or hidden states.
     */
    val lockedBottomSheetBehavior: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    /*
                        드래그를 시작하면 무조건 EXPANDED 상태로 변경하고 드래그 정지.
                     */
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

}
