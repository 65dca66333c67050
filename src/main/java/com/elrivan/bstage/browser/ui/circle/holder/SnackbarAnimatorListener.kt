/*
 * Removes a download snackbar from its parent when its fade-out ends or is cancelled, unless the
 * image page's lifecycle owner is already destroyed.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import android.animation.Animator

import androidx.lifecycle.Lifecycle

import android.view.ViewManager

import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding

class SnackbarAnimatorListener(
    private val holder: ImagePreviewHolder,
    private val binding: BmfSnackbarBinding
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        removeSnackbar()
    }

    override fun onAnimationCancel(animation: Animator) {
        removeSnackbar()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    private fun removeSnackbar() {
        holder.itemView.run {
            // The cast always holds because ImagePreviewHolder's binding is a
            // FragmentImagePreviewBinding.
            if ((holder.binding as FragmentImagePreviewBinding).lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED)
                return

            // A cancel is followed by an end, so this can run twice; the second time the parent is
            // null and nothing is removed.
            try {
                (binding.root.parent as? ViewManager)?.removeView(binding.root)
            } catch (ex: Exception) {}
        }
    }

}
