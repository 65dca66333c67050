/*
 * Shows the first columnCount items of one category page as rows of a single layout, chosen by
 * viewType. The thumbnail's aspect ratio is set from prefixedTag when a holder is created. The row
 * binding is told apart by casting, since both row layouts expose mItem and thumbnailView. Each
 * tap hands the adapter, position and item to a ListInListClickListener.
 */
package com.elrivan.bstage.browser.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ListInListClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.ActivityMainListLeftRowBinding
import com.elrivan.bstage.browser.databinding.ActivityMainListRowBinding
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem

/**
 * The rows of one category page, at most columnCount of them: LEFT rows or RIGHT rows, the
 * thumbnail shaped by prefixedTag. A tap goes to itemClickCallback as (false, position, item).
 */
class MainListInListAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val columnCount: Int,
    private val item: MainItemViewItem?,
    @JvmField val itemClickCallback: Function3<Any?, Any?, Any?, Any?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType { LEFT, RIGHT }

    var viewType = ViewType.LEFT

    /** Dimension ratio of the thumbnails, e.g. "H,16:9". */
    var prefixedTag: String? = null

    val items = ArrayList<MainItemViewItem>()

    /**
     * Example: with columnCount 3, five items show three rows and two items show two; a
     * columnCount of 0 or less shows none.
     */
    override fun getItemCount(): Int = if (columnCount < items.size) columnCount else items.size

    /**
     * Every row has the same type, taken from viewType when the row is laid out.
     */
    override fun getItemViewType(position: Int): Int = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == ViewType.LEFT.ordinal) R.layout.activity_main_list_left_row else R.layout.activity_main_list_row
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, parent, false)
        binding.lifecycleOwner = lifecycleOwner
        // Any binding that is not the left row layout is cast to the right row binding.
        val thumbnail = (binding as? ActivityMainListLeftRowBinding)?.thumbnailView ?: (binding as ActivityMainListRowBinding).thumbnailView
        (thumbnail.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = prefixedTag
        return DefaultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as DefaultViewHolder).binding
        val model = items[position]
        // The model is bound through whichever of the two binding classes the row was inflated
        // with.
        if (binding is ActivityMainListLeftRowBinding) binding.mItem = model else (binding as ActivityMainListRowBinding).mItem = model
        binding.root.setOnClickListener(ListInListClickListener(this, position, model, 0))
        binding.invalidateAll()
    }

    /**
     * The holder keeps the generic binding, so onBindViewHolder must check its concrete class
     * before setting mItem.
     */
    class DefaultViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
