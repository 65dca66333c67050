/*
 * Shows terms rows in a RecyclerView, binding each row through data binding to one
 * MyTermsListResponseData from the public items list. Callers fill items themselves and must tell
 * the adapter about changes. A row click goes to an AdapterItemClickListener built from this
 * adapter, the item, its position and 6.
 */
package com.elrivan.bstage.browser.ui.main.my

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.my.callbacks.MyTermsHandler
import app.ui.clicks.AdapterItemClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.ActivityMyTermsRowBinding
import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData

class MyTermsAdapter(context: MyTermsActivity, val activity: MyTermsActivity, @JvmField val callback: MyTermsHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, so any edit must be followed by a
     * RecyclerView notify call.
     */
    val items = ArrayList<MyTermsListResponseData>()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns DefaultViewHolder, so this cast holds for every
        // row.
        holder as DefaultViewHolder
        val item = items[position]
        holder.binding.mItem = item
        holder.binding.invalidateAll()
        holder.binding.layoutRow.setOnClickListener(AdapterItemClickListener(this@MyTermsAdapter, item, position, 6))
        // Both branches set the typeface because rows are recycled, and a reused row would
        // otherwise keep the previous item's weight.
        if (holder.binding.mItem?.isTitleBold() == true) {
            holder.binding.titleText.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.titleText.setTypeface(null, Typeface.NORMAL)
        }
        // Applies the pending bindings now rather than on the next frame, so the row draws with
        // this item at once.
        holder.binding.executePendingBindings()
        items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.activity_my_terms_row, parent, false
        ) as ActivityMyTermsRowBinding
        // Ties the row binding to the activity's lifecycle.
        binding.lifecycleOwner = activity
        return DefaultViewHolder(binding)
    }

    class DefaultViewHolder(val binding: ActivityMyTermsRowBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
