/*
 * Fragment that shows one page of category items in a RecyclerView using MainListInListAdapter and
 * CategoryLayoutManager. Callers set the public configuration fields before the view is created.
 * onCreateView reads them once to build and configure the adapter, so changes made afterwards do
 * not reach the current view.
 */
package com.elrivan.bstage.browser.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityMainCategoryListPagerBinding
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import app.callback2.HomeItemClickHandler

class MainCategoryListFragment: BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainCategoryListPagerBinding

    var hasPadding: Boolean = false

    /**
     * Passed to the adapter at view creation; later changes do not affect an existing view.
     */
    var columnCount = 5

    /**
     * Only a substring "left" is checked: "list-left" gives LEFT, while "list-right", any other
     * text or null gives RIGHT.
     */
    var direction: String? = "list-left" // left / right

    /**
     * A null ratio skips setting prefixedTag, leaving the adapter's own value.
     */
    var aspectRatio: String? = "16x9"

    var item: MainItemViewItem? = null

    var items: ArrayList<MainItemViewItem>? = null

    var viewItem: MainViewItem? = null

    var clickHandler: HomeItemClickHandler? = null
    /** The name the page's item click uses for clickHandler. */
    val itemClickHandler get() = clickHandler

    var spanCount: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_main_category_list_pager, container, false)

        if (hasPadding) {
            // Adds 16dp above and 20dp below, converted for the current context, and leaves
            // horizontal padding at zero.
            binding.root.setPadding(0, Extension.convertDpToPixels(requireContext(), 16.0),0, Extension.convertDpToPixels(requireContext(), 20.0))
        }

        val mAdapter = MainListInListAdapter(requireContext(), viewLifecycleOwner, columnCount, item, SwitchCallback(this, 7))

        // set list type
        if (direction?.contains("left", false) == true) {
            mAdapter.viewType = MainListInListAdapter.ViewType.LEFT
        } else {
            mAdapter.viewType = MainListInListAdapter.ViewType.RIGHT
        }

        aspectRatio?.let {
            mAdapter.prefixedTag = Extension.utils.getDimensionRatio(it, false)
        }

        // Items are appended to the adapter's list; a null list leaves the page empty.
        items?.let {
            mAdapter.items.addAll(it)
        }

        val mLayoutManager = CategoryLayoutManager(requireContext(), 1)
        binding.cardList.apply {
            // Tells RecyclerView its size does not depend on adapter contents, so item changes
            // need no full relayout of the list.
            setHasFixedSize(true)
            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        return binding.root
    }
}
