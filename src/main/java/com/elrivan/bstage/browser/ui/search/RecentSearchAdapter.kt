/*
 * Binds a list of RecentSearch entities to rows of a single data-bound layout in a RecyclerView.
 * On each bind, the row and its delete button each get a SearchClickListener. That listener
 * carries the adapter, the item, the bound position and an action code. The items list is public
 * and mutable, and the adapter never calls notify methods itself.
 */
package com.elrivan.bstage.browser.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.ActivitySearchRecentSearchRowBinding
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch

class RecentSearchAdapter(activity: SearchActivity, private val searchActivity: SearchActivity, @JvmField val listener: RecentSearchClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers that change this list must call the adapter's notify methods themselves.
     */
    val items = ArrayList<RecentSearch>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DefaultViewHolder.
        val h = holder as DefaultViewHolder
        val item = items[position]
        h.binding?.recentSearch = item
        h.binding.invalidateAll()

        // the last argument selects which click action is handled
        h.binding.layoutRow.setOnClickListener(SearchClickListener(this, item, position, 0))
        // Action code 1 marks the delete button, and 0 marks a tap on the whole row.
        h.binding.buttonDelete.setOnClickListener(SearchClickListener(this, item, position, 1))
        // Applying the bindings now, not on the next frame, keeps a recycled row from briefly
        // showing its previous item.
        h.binding?.executePendingBindings()

        val item2 = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.activity_search_recent_search_row, parent, false)
                as ActivitySearchRecentSearchRowBinding
        // The searching activity is the lifecycle owner, so observable data in the binding updates
        // only while that activity is active.
        binding.lifecycleOwner = searchActivity
        return DefaultViewHolder(binding)
    }

    class DefaultViewHolder(val binding: ActivitySearchRecentSearchRowBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
