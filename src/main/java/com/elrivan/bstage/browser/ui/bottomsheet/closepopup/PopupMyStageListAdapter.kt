/*
 * Shows bookmark view items as data-bound rows in the close popup. addAllAndNotify replaces the
 * whole list and redraws it. onBindViewHolder pads the first and last rows differently from the
 * rest and sets each row's tap handler. Each holder rounds its thumbnail only if
 * Extension.isOnline is true when the holder is created.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.closepopup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.Extension.convertDpToPixels
import com.elrivan.bstage.browser.databinding.BottomSheetClosePopupMystageRowBinding
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.android.material.shape.ShapeAppearanceModel
import util.dpToPx

/**
 * Bookmark rows for the close popup. A tap passes the row's item to listener (ActionClickListener
 * 3), with false for snapToTop.
 */
class PopupMyStageListAdapter(
    private val context: Context,
    private val bottomSheet: ClosePopupBottomSheet,
    val listener: ((Boolean, BookMarkViewItem) -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; change it only through addAllAndNotify so the
     * adapter is told.
     */
    val items = arrayListOf<BookMarkViewItem>()

    fun addAllAndNotify(list: List<BookMarkViewItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.bottom_sheet_close_popup_mystage_row,
            parent,
            false
        ) as BottomSheetClosePopupMystageRowBinding
        return DefaultViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as DefaultViewHolder
        val item = items[position]
        // Padding is in dp converted to pixels, given as left, top, right, bottom. The first row
        // gets 16 left and 0 right, the last row 12 left and 16 right, and the others 12 left and
        // 0 right. Every row gets 16 top and bottom. With a single item, position 0 matches first,
        // so that row gets no right padding.
        when (position) {
            0 -> {
                holder.binding.layoutRoot.setPadding(
                    convertDpToPixels(context, 16.0),
                    convertDpToPixels(context, 16.0),
                    0,
                    convertDpToPixels(context, 16.0)
                )
            }
            items.size - 1 -> {
                holder.binding.layoutRoot.setPadding(
                    convertDpToPixels(context, 12.0),
                    convertDpToPixels(context, 16.0),
                    convertDpToPixels(context, 16.0),
                    convertDpToPixels(context, 16.0)
                )
            }
            else -> {
                holder.binding.layoutRoot.setPadding(
                    convertDpToPixels(context, 12.0),
                    convertDpToPixels(context, 16.0),
                    0,
                    convertDpToPixels(context, 16.0)
                )
            }
        }
        // Reset on every bind because holders are recycled.
        holder.binding.thumbImage.foreground = null
        // A new listener on each bind ties the tap to this row's current item.
        holder.binding.layoutRoot.setOnClickListener(ActionClickListener(this, item, 3))
        holder.binding.layoutRoot.contentDescription = item.name
        holder.binding.bookMarkViewItem = item
        // Applies the new item at once, so a recycled row never shows the previous item's values.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }

    inner class DefaultViewHolder(val binding: BottomSheetClosePopupMystageRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Checked once per holder, not on each bind, so a recycled row keeps the look chosen at
         * creation. When online, the thumbnail's margins are zeroed and its corners rounded to
         * 16dp.
         */
        init {
            if (Extension.isOnline()) {
                binding.thumbImage.apply {
                    val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    this.layoutParams = layoutParams
                    val shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCornerSizes(16.dpToPx.toFloat()).build()
                    this.shapeAppearanceModel = shapeAppearanceModel
                }
            }
        }
    }
}
