/*
 * Shows search results as rows in a RecyclerView using data binding, with one row for each entry
 * in items. onCreateViewHolder inflates the row layout and ties it to searchActivity's lifecycle.
 * onBindViewHolder puts a SearchViewItem into that binding, routes the row tap to
 * resultClickListener with the item and its position, and fades the row in.
 */
package com.elrivan.bstage.browser.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivitySearchResultRowBinding
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem

class SearchResultAdapter(
    activity: SearchActivity,
    private val searchActivity: SearchActivity,
    resultClickListener: SearchResultClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly, and getItemCount reads its size, so the adapter has to be
     * notified after each change.
     */
    val items = ArrayList<SearchViewItem>()
    @JvmField val resultClickListener: SearchResultClickListener = resultClickListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only DefaultViewHolder.
        holder as DefaultViewHolder
        val item = items[position]
        holder.binding.also {
            it.searchViewItem = item
            it.invalidateAll()
            // The item and position are captured at bind time, and a row that is rebound gets a
            // fresh listener.
            it.layoutRoot.setOnClickListener { resultClickListener(item, position) }
            // Applies the new item at once rather than on the next frame, so the row does not fade
            // in with stale data.
            it.executePendingBindings()
            Extension.fadeIn(holder.itemView)
            items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ActivitySearchResultRowBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.activity_search_result_row,
            parent,
            false
        ) as ActivitySearchResultRowBinding
        // With a lifecycle owner set, LiveData used in the row layout updates while the activity
        // is active.
        binding.setLifecycleOwner(searchActivity)
        return DefaultViewHolder(binding)
    }


    class DefaultViewHolder(val binding: ActivitySearchResultRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_DEFAULT = 0
        }
    }
}
