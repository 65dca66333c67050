/*
 * Shows emoticon images in a RecyclerView. Each image is loaded with Glide, and taps are reported
 * through onItemClick with the item and its position. Callers fill the public items list directly,
 * and every row uses the same layout.
 */
package com.elrivan.bstage.browser.ui.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleEmoticonRowBinding
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.bumptech.glide.Glide

class CircleEmoticonAdapter(
    val activity: BaseActivity,
    val lifecycleActivity: BaseActivity,
    val onItemClick: (EmoticonResponseData.Item?, Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_DEFAULT = 0
    }

    /**
     * Entries may be null. A null entry still gets a clickable row and passes null to onItemClick.
     */
    val items = ArrayList<EmoticonResponseData.Item?>()

    /**
     * Ids equal positions. Because stable ids are turned on in init, an id follows the slot, not
     * the emoticon in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Only the else branch exists, so every view type inflates the same row layout.
        val binding: ActivityCircleEmoticonRowBinding = when (viewType) {
            else -> {
                DataBindingUtil.inflate(inflater, R.layout.activity_circle_emoticon_row, parent, false)
            }
        }
        // The binding uses lifecycleActivity as its owner, while Glide is tied to activity; the
        // two may be different instances.
        binding.lifecycleOwner = lifecycleActivity
        return DefaultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        holder as DefaultViewHolder
        val item = items[i]
        // The lambda captures item and i at bind time, so a click reports the position this row
        // was last bound at.
        holder.binding.rootLayout.setOnClickListener { onItemClick(item, i) }

        if (Extension.isDevBuild()) {
            holder.binding.textTest.also {
                // In dev builds the label shows tabIndex and position, for example "2 / 5". A null
                // item or null tabIndex gives " / 5".
                it.text = "${item?.tabIndex ?: ""} / $i"
                it.visibility = View.VISIBLE
            }
        }
        Glide.with(activity)
            .load(item?.img)
            .into(holder.binding.imgEmoticon)
        holder.binding.invalidateAll()
        items[i]
    }

    inner class DefaultViewHolder(val binding: ActivityCircleEmoticonRowBinding): RecyclerView.ViewHolder(binding.root) {
    }

    init {
        setHasStableIds(true)
    }
}
