/*
 * Shows background choices in a grid, all from one row layout, binding each item through data
 * binding and reporting clicks with the item and its bound position. The owner fills the public
 * items list directly and then calls notifyDataSetChanged. The adapter keeps no selection of its
 * own. It reads isSelected and isAlbum from each item.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageRowBinding
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData

class SheetPmSelectBgImageAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val onItemClick: ((item: OfflineRoomBackgroundResponseData, position: Int) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    private inner class DefaultViewHolder(
        val binding: BottomSheetPmSelectBgImageRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captures the layout's original colour list when the holder is created, so a recycled row
         * that was turned white can be restored.
         */
        val defaultAlbumTextColors = binding.textAlbum.textColors
    }

    val items = mutableListOf<OfflineRoomBackgroundResponseData>()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BottomSheetPmSelectBgImageRowBinding>(
            LayoutInflater.from(parent.context),
            when (viewType) {
                VIEW_TYPE_DEFAULT -> R.layout.bottom_sheet_pm_select_bg_image_row
                else -> R.layout.bottom_sheet_pm_select_bg_image_row
            },
            parent,
            false
        )
        binding.lifecycleOwner = lifecycleOwner
        return DefaultViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val current = holder as DefaultViewHolder

        current.binding.setBackgroundData(item)
        current.binding.rowLayout.setOnClickListener {
            // The position passed on is the one captured at bind time.
            onItemClick?.invoke(item, position)
        }
        // Only a selected album entry is set to white. Other rows get the layout's original color.
        if (item.isSelected && item.isAlbum) {
            current.binding.textAlbum.setTextColor(Color.WHITE)
        } else {
            current.binding.textAlbum.setTextColor(current.defaultAlbumTextColors)
        }
        // Applies the binding immediately rather than on the next frame, so the row shows this
        // item before it is faded in.
        current.binding.executePendingBindings()
        // Runs on every bind, so recycled rows are faded in again too.
        Extension.fadeIn(current.itemView)
    }
}
