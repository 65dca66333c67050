/*
 * Lists circle filter choices in a bottom sheet, with one data-bound row for each
 * CircleFilterViewItem in items. onCreateViewHolder inflates a row tied to the sheet's lifecycle.
 * onBindViewHolder passes each row to onBindBannerHolder, which attaches an ActionClickListener
 * built from the adapter, the item and the code 1, and then styles the row. An item flagged
 * isDrawableImage shows a bundled icon, and any other item shows a remote preview through Glide.
 * Selection is drawn only from each item's isSelected flag, so that flag must change and the
 * adapter be notified before a row redraws.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.circlefilter

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleFilterRowBinding
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.bumptech.glide.Glide

class CircleFilterListAdapter(
    val context: Context,
    val bottomSheet: CircleFilterBottomSheet,
    val listener: CircleCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by position. Entries may be null, and nothing here notifies RecyclerView
     * when the list changes.
     */
    val items = ArrayList<CircleFilterViewItem?>()

    /**
     * The id is just the position, so it follows a row's slot rather than the item and changes
     * when entries shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount() = items.size

    class DefaultViewHolder(val binding: BottomSheetCircleFilterRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<BottomSheetCircleFilterRowBinding>(
            inflater, R.layout.bottom_sheet_circle_filter_row, parent, false
        )
        // Lets LiveData expressions in the row layout observe with the bottom sheet as their
        // lifecycle owner.
        binding.lifecycleOwner = bottomSheet
        return DefaultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DefaultViewHolder is ever created, so this cast holds for every position.
        onBindBannerHolder(holder as DefaultViewHolder, position)
    }

    private fun onBindBannerHolder(viewHolder: DefaultViewHolder, position: Int) {
        val item = items[position]

        // The listener is rebuilt on each bind so it carries the item now at this position, not
        // the one the recycled holder showed before.
        viewHolder.binding.layoutRow.setOnClickListener(
            ActionClickListener(
                this,
                item, 1
            )
        )

        // The "none" entry shows a bundled, tinted icon centered without scaling. Other rows clear
        // the tint and crop an image loaded from filterPreviewUrl.
        if (item != null && item.isDrawableImage) {
            viewHolder.binding.imgIcon.scaleType = ImageView.ScaleType.CENTER
            viewHolder.binding.imgIcon.setImageResource(R.drawable.ic_circle_filter_none)
            viewHolder.binding.imgIcon.setImageTintList(
                ColorStateList.valueOf(
                    context.getColor(
                        R.color.mode_icon_secondary_a
                    )
                )
            )
            // For the drawable entry, a selected row gets a thicker blue stroke and a blue label.
            // An unselected one keeps a thin default border with secondary text.
            if (item.isSelected) {
                viewHolder.binding.cardview.setStrokeWidth(Extension.convertDpToPixels(context, 2.0))
                viewHolder.binding.cardview.setStrokeColor(ColorStateList.valueOf(
                    context.getColor(
                        R.color.mode_text_blue
                    )
                ))
                viewHolder.binding.tvMenu.setTextColor(context.getColor(R.color.mode_text_blue))
            } else {
                viewHolder.binding.cardview.setStrokeWidth(Extension.convertDpToPixels(context, 1.0))
                viewHolder.binding.cardview.setStrokeColor(ColorStateList.valueOf(
                    context.getColor(
                        R.color.mode_border_default_a
                    )
                ))
                viewHolder.binding.tvMenu.setTextColor(context.getColor(R.color.mode_text_secondary))
            }
        } else {
            // Preview rows show a border only when selected, with the 2.0 blue stroke. Anything
            // else, null entries included, gets stroke width 0.
            if (item != null && item.isSelected) {
                viewHolder.binding.cardview.setStrokeWidth(Extension.convertDpToPixels(context, 2.0))
                viewHolder.binding.cardview.setStrokeColor(ColorStateList.valueOf(
                    context.getColor(
                        R.color.mode_text_blue
                    )
                ))
                viewHolder.binding.tvMenu.setTextColor(context.getColor(R.color.mode_text_blue))

                // The scale type is reset and the tint cleared because a recycled holder may still
                // carry the CENTER mode and tint set by the drawable branch.
                viewHolder.binding.imgIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                viewHolder.binding.imgIcon.setImageTintList(null)

                Glide.with(context)
                    .load(Uri.parse(item.filterPreviewUrl))
                    .into(viewHolder.binding.imgIcon)
            } else {
                viewHolder.binding.cardview.setStrokeWidth(0)
                viewHolder.binding.cardview.setStrokeColor(ColorStateList.valueOf(
                    context.getColor(
                        R.color.mode_text_blue
                    )
                ))
                viewHolder.binding.tvMenu.setTextColor(context.getColor(R.color.mode_text_secondary))

                viewHolder.binding.imgIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                viewHolder.binding.imgIcon.setImageTintList(null)

                Glide.with(context)
                    .load(Uri.parse(item?.filterPreviewUrl))
                    .into(viewHolder.binding.imgIcon)
            }
        }

        // mItem feeds the layout's own binding expressions, and invalidateAll asks every
        // expression to re-run for the new item.
        viewHolder.binding.mItem = item
        viewHolder.binding.invalidateAll()
    }


}
