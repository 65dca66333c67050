/*
 * Builds a view holder for a private locker item. When the holder is created for play time, it
 * rounds the image corners and bounds the container's size inside a flexbox list. All layout
 * changes happen once, in the initializer, so each holder keeps the sizing chosen by the
 * isPlayTime flag it was built with.
 */
package com.elrivan.bstage.browser.ui.circle.pm.holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.HolderPrivateLockerBinding
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.common.eventbus.Subscribe

class PrivateLockerHolder(
    context: Fragment,
    isPlayTime: Boolean,
    binding: HolderPrivateLockerBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val binding: HolderPrivateLockerBinding

    @Subscribe
    private fun onEventBusImageDownloadAction(imageDownLoadAction: EventBusAction.ImageDownLoadStatus) {
    }

    companion object {
        const val defaultValue = 0
    }

    init {
        this.binding = binding
        val layoutPlayTime = binding.layoutPlayTime
        val layoutContainer = binding.layoutContainer
        // Only play-time holders are changed; other holders keep the sizes and margins from the
        // layout XML.
        if (isPlayTime) {
            val builder = ShapeAppearanceModel.Builder()
            // Gives all four image corners the same 8 dp radius.
            builder.setAllCornerSizes(Extension.dpToPx(8).toFloat())
            binding.img.shapeAppearanceModel = builder.build()
            val params = layoutContainer.layoutParams
            // The size limits apply only when the container's params are flexbox params. The item
            // can then grow from 76 to 96 dp in each direction.
            if (params is FlexboxLayoutManager.LayoutParams) {
                Extension.logScreen("asdsadasdasd 1")
                params.maxWidth = Extension.dpToPx(96)
                params.maxHeight = Extension.dpToPx(96)
                params.minWidth = Extension.dpToPx(76)
                params.minHeight = Extension.dpToPx(76)
            }
            // Reassigning the params makes the container lay itself out again with the new limits.
            // This happens even when the params were not flexbox ones.
            layoutContainer.layoutParams = params
            val params1 = layoutPlayTime.layoutParams
            // Adds a 4 dp margin on every side of the play-time layout, but only under a
            // ConstraintLayout parent.
            if (params1 is ConstraintLayout.LayoutParams) {
                val margin = Extension.dpToPx(4)
                params1.setMargins(margin, margin, margin, margin)
                layoutPlayTime.layoutParams = params1
            }
        }
    }
}
