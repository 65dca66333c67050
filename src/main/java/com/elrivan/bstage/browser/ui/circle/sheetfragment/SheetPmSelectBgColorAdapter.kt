/*
 * Adapts a list of offline room theme colors to RecyclerView rows. Each row is a swatch filled
 * with the theme's bgColor that reports a tap through onColorSelected. Callers fill the public
 * items list directly and must notify the adapter themselves, since no method here does.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgColorRowBinding
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData

class SheetPmSelectBgColorAdapter(
    context: Context?,
    val lifecycleOwner: LifecycleOwner?,
    val onColorSelected: ((OfflineRoomThemeColorData) -> Unit)?
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This public, mutable list is the only data source; getItemCount and onBindViewHolder read it
     * directly.
     */
    val items: ArrayList<OfflineRoomThemeColorData> = arrayListOf()

    companion object {
        const val defaultViewType = 0
    }



    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder only creates DefaultViewHolder.
     * Color.parseColor throws IllegalArgumentException for a bgColor it cannot parse.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as DefaultViewHolder).binding.apply {

            items[position].let { colorTheme ->

                colorImage.setBackgroundColor(Color.parseColor(colorTheme.bgColor))
                // Set again on every bind, so a recycled row reports the item it currently shows.
                contentLayout.setOnClickListener {
                    onColorSelected?.invoke(colorTheme)
                }

            }

            executePendingBindings()
            // Fades the row in each time it is bound, including rebinds of recycled rows.
            Extension.fadeIn(root)
            items[position].let {

            }
        }

    }

    /**
     * The second parameter is the view type; it is ignored because there is only one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        val binding = BottomSheetPmSelectBgColorRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.lifecycleOwner = lifecycleOwner

        return DefaultViewHolder(binding)
    }

    inner class DefaultViewHolder(val binding: BottomSheetPmSelectBgColorRowBinding) :

        RecyclerView.ViewHolder(binding.root) {}

}
