/*
 * Data-binding adapters that map layout attributes to view setup. They cover Glide image loading
 * with a null fallback, one replaceable divider decoration on a RecyclerView, and a toggled 16dp
 * horizontal margin.
 */
package com.elrivan.bstage.browser.common

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.sdk.core.common.DividerDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object BindingAdapter {
    /**
     * 파비콘을 로드합니다.
     */
    @androidx.databinding.BindingAdapter("faviconUrl")
    @JvmStatic
    fun loadFavicon(view: ImageView, faviconUrl: String?) {
        // Only null falls back to the default favicon; an empty string is still passed to Glide.
        if (faviconUrl != null) {
            Glide.with(view.context)
                .load(faviconUrl)
                .apply(RequestOptions().centerCrop())
                .into(view)
        } else {
            view.setImageResource(R.drawable.img_default_favicon)
        }
    }

    /**
     * 이미지를 로드합니다.
     */
    @androidx.databinding.BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?) {
        if (imageUrl != null) {
            Glide.with(view.context)
                .load(imageUrl)
                .into(view)
        } else {
            // Clearing the drawable keeps a reused view from showing the previous item's image.
            view.setImageDrawable(null)
        }
    }


    // recycler_view에 divider 추가
    @androidx.databinding.BindingAdapter(
        "addDivider",
        "horizontally",
        "dividerColor",
        requireAll = false
    )
    @JvmStatic
    fun addDivider(
        view: RecyclerView,
        horizontally: Float?,
        height: Float?,
        dividerColor: Int?
    ) {
        // With requireAll = false, unset attributes arrive as null; if any is missing the method
        // returns early and leaves existing decorations in place.
        if (horizontally == null || height == null || dividerColor == null) return
        val itemDecorator = DividerDecoration(dividerColor, horizontally, height)

        // Remove existing item decorations
        for (i in view.itemDecorationCount - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }

        view.addItemDecoration(itemDecorator)
    }

    // 가로 방향 여백 설정
    @androidx.databinding.BindingAdapter("setHorizontalMargin")
    @JvmStatic
    fun setHorizontalMargin(view: View, applyMargin: Boolean) {
        // Views whose layout params carry no margins are left untouched.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (applyMargin) {
                // Only left and right change; top and bottom are written back with their current
                // values.
                params.setMargins(
                    Extension.dpToPx(16),
                    params.topMargin,
                    Extension.dpToPx(16),
                    params.bottomMargin
                )
            } else {
                params.setMargins(
                    0,
                    params.topMargin,
                    0,
                    params.bottomMargin
                )
            }
            // Editing the params object in place does not trigger a new layout pass, so one is
            // requested.
            view.requestLayout()
        }
    }
}
