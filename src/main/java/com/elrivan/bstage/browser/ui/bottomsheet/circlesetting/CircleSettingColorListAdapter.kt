/*
 * Shows a list of theme color swatches. Each row paints its background from one color string in
 * items and shows a check mark only at selectedPosition. A click goes to an
 * AdapterItemClickListener built from the adapter, the position, the color and the code 0.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.circlesetting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.SwitchCallback
import app.ui.clicks.AdapterItemClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeColorRowBinding

class CircleSettingColorListAdapter(
    val lifecycleOwner: LifecycleOwner,
    val listener: SwitchCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry must be a string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
     * Anything else throws IllegalArgumentException during bind.
     */
    var items = ArrayList<String>()
    /**
     * Index of the checked swatch. It is 0 by default, so the first color starts checked, and
     * changing it redraws nothing until the adapter is notified.
     */
    var selectedPosition = 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount() = items.size

    class DefaultViewHolder(val binding: BottomSheetPopThemeColorRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<BottomSheetPopThemeColorRowBinding>(
            inflater, R.layout.bottom_sheet_pop_theme_color_row, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        return DefaultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindBannerHolder(holder as DefaultViewHolder, position)
    }

    private fun onBindBannerHolder(viewHolder: DefaultViewHolder, position: Int) {
        val item: String = items[position]
        val binding: BottomSheetPopThemeColorRowBinding = viewHolder.binding
        binding.checkImage.visibility = if (selectedPosition == position) View.VISIBLE
        else View.GONE
        binding.colorImage.setBackgroundColor(Color.parseColor(item))

        // The position is captured at bind time, so after inserts or removals without a rebind, a
        // click reports the old index.
        binding.root.setOnClickListener(
            AdapterItemClickListener(this, position, item, 0)
        )
    }


}
