/*
 * Renders a row of emoticon tabs in a RecyclerView, one row view per entry in items. Binding loads
 * each tab's image with Glide, shows the marker icon on the selected tab, and draws a fixed "more"
 * icon for null entries. Taps go through AdapterItemCallback with the entry and its position.
 * Callers fill items themselves and must notify the adapter after changing it.
 */
package com.elrivan.bstage.browser.ui.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.circle.callback.EmoticonLongClickListener
import app.ui.callbacks.AdapterItemCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageEmoticonTabRowBinding
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority

class CircleEmoticonTabAdapter(
    private val context: BaseActivity,
    private val activity: BaseActivity,
    /** A tab tap: (the tab, null for the "more" tab; its position), through AdapterItemCallback. */
    val listener: ((TabItem?, Int) -> Unit)?
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Null entries are allowed and render as the "more" tab, so callers can mix it in at any
     * position.
     */
    val items = arrayListOf<TabItem?>()
    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so an id follows the slot, not the TabItem: after removing the tab at
     * 0, the tab formerly at 1 reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DefaultViewHolder.
        val defaultHolder = holder as DefaultViewHolder

        val item = items[position]
        val binding = defaultHolder.binding.apply {
            Extension.logScreenWithReset("isScrollUp emoticontab bind() position = $position")
            if (Extension.isDevOrQaBuild()) {
                layoutContent.setOnLongClickListener(EmoticonLongClickListener())
            }
            layoutContent.setSafeClickListener(500, AdapterItemCallback(this@CircleEmoticonTabAdapter, item, position, 1))

            // A null entry has no selected flag, so the "more" tab never shows the marker icon.
            if (item?.selected == true)
                imgIcon.visibility = View.VISIBLE
            else
                imgIcon.visibility = View.GONE


            // A null item is the "more" tab
            if (item == null) {
                imgBackground.scaleType = ImageView.ScaleType.CENTER
                // Clearing cancels any Glide load still pending from the recycled view's previous
                // tab, which could otherwise replace the "more" icon when it finishes.
                Glide.with(context).clear(imgBackground)
                imgBackground.setImageResource(R.drawable.icon_emoticon_tab_roundmore)

            } else {
                imgBackground.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(context).load(item.imageUrl).priority(Priority.IMMEDIATE)
                    .into(imgBackground)
            }

            executePendingBindings()
        }
        val currentItem = items[position]

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ActivityPrivateMessageEmoticonTabRowBinding>(layoutInflater,R.layout.activity_private_message_emoticon_tab_row, parent, false).apply {
            // Gives the row binding the activity's lifecycle so bound observers follow it.
            lifecycleOwner = activity
        }
        return DefaultViewHolder(binding)

    }

    class DefaultViewHolder(
        val binding: ActivityPrivateMessageEmoticonTabRowBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder(
        binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    /**
     * Selected is mutable, so callers can flip it in place and rebind to move the marker icon.
     */
    @Keep
    data class TabItem(val id : String,val name : String,val index : Int,val imageUrl : String,val startIndex : Int, var selected : Boolean = false)

}
