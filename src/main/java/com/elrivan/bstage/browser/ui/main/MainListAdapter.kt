/*
 * Turns the server's list of MainViewItem sections into RecyclerView rows whose view type is
 * picked from the section's type string. Any unknown type falls back to a banner row. Setting
 * sources copies the list into items and redraws everything. Each bind builds fresh inner adapters
 * (a banner pager, a horizontal or vertical card list, or a fragment pager with its tab strip), so
 * a row's content follows the section now at that position. Clicks are routed through listener
 * objects that carry this adapter, the row position and the section item.
 */
package com.elrivan.bstage.browser.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callback2.CardItemCallback
import app.callback2.HomeItemClickHandler
import app.dialog.BannerClickListener
import app.ui.clicks.AdapterItemClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.ActivityMainBannerBinding
import com.elrivan.bstage.browser.databinding.ActivityMainBannerListRowBinding
import com.elrivan.bstage.browser.databinding.ActivityMainBannerRowBinding
import com.elrivan.bstage.browser.databinding.ActivityMainCardBinding
import com.elrivan.bstage.browser.databinding.ActivityMainCategoryListBinding
import com.elrivan.bstage.browser.databinding.ActivityMainListBinding
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerAdapter
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem

/**
 * The server-driven home sections under My Stage, one row per MainViewItem in items: a rolling
 * banner (or one banner row per child when the banner is a LIST), a card strip, a list, or
 * category tabs with a page each. Item clicks go to itemClickHandler.
 */
class MainListAdapter(
    private val activity: MainActivity,
    private val lifecycleOwner: LifecycleOwner,
    /** Opens a home item, as HomeItemClickHandler does after logging. */
    val openItem: (MainItemViewItem?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Section types; value is the section type the server sends. */
    enum class ListType(val value: String) {
        /**
         * getItemViewType compares each value with MainViewItem.type, so these strings must match
         * the server's type values exactly.
         */
        BANNER("banner"), CARD("card"), LIST("list"), CATEGORY_LIST("category")
    }

    /**
     * This is the list the adapter reads. It is public, so code that changes it directly rather
     * than through sources must also notify the adapter.
     */
    val items = ArrayList<MainViewItem>()

    /**
     * homeItemClickHandler is copied from this field when the adapter is constructed. If
     * itemClickHandler is reassigned later, homeItemClickHandler keeps the old handler.
     */
    @JvmField
    var itemClickHandler: HomeItemClickHandler? = HomeItemClickHandler(activity)

    /** The same handler, under the name the banner rows use. */
    @JvmField
    val homeItemClickHandler: HomeItemClickHandler? = itemClickHandler

    /** Replaces the sections and redraws them. */
    var sources: List<MainViewItem> = emptyList()
        set(value) {
            // The backing field is kept only as the last assigned list. Rows are read from items,
            // which is cleared and refilled here so that later changes to the caller's list do not
            // show.
            field = value
            items.clear()
            items.addAll(value)
            // Every row is rebound, with no diff, so each section's inner adapters are rebuilt.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Example: "card" gives 1, "list" gives 2 and "category" gives 3. "banner", or any unknown
        // type, gives 4 when viewType is LIST and 0 otherwise. The five view type numbers must
        // stay distinct.
        return when (item.type) {
            ListType.CARD.value -> CardViewHolder.viewType
            ListType.LIST.value -> ListViewHolder.viewType
            ListType.CATEGORY_LIST.value -> categoryListViewType
            else -> if (item.viewType == MainViewItem.ViewType.LIST) BannerListViewHolder.viewType else BannerViewHolder.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch covers view type 0 and any other number, which keeps it consistent with
        // the fallback in getItemViewType.
        return when (viewType) {
            CardViewHolder.viewType -> CardViewHolder(inflate(inflater, R.layout.activity_main_card, parent))
            ListViewHolder.viewType -> ListViewHolder(inflate(inflater, R.layout.activity_main_list, parent))
            categoryListViewType -> CategoryListViewHolder(inflate(inflater, R.layout.activity_main_category_list, parent))
            BannerListViewHolder.viewType -> BannerListViewHolder(inflate(inflater, R.layout.activity_main_banner_list_row, parent))
            else -> BannerViewHolder(inflate(inflater, R.layout.activity_main_banner, parent))
        }
    }

    /**
     * Inflating without attaching lets RecyclerView add the view itself. Setting the lifecycle
     * owner lets LiveData-backed bindings in these layouts update.
     */
    private fun <T : androidx.databinding.ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup): T =
        DataBindingUtil.inflate<T>(inflater, layoutId, parent, false).also { it.lifecycleOwner = lifecycleOwner }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BannerViewHolder -> holder.binding.run {
                this.item = item
                // The pager gets its own copy of the children, and a null children list gives an
                // empty pager. Auto-scroll is turned on only when there are at least two pages.
                val pagerAdapter = BannerPagerAdapter(activity, ArrayList(item.items ?: emptyList()), position, item)
                viewPager.adapter = pagerAdapter
                // The indicator is attached after the adapter is set, so its dots match this
                // bind's page count.
                indicator.setViewPager(viewPager)
                indicator.refreshDots()
                viewPager.setAutoScroll(pagerAdapter.items.size > 1)
                // invalidateAll followed by executePendingBindings applies the new item before the
                // row is measured, not on the next frame.
                invalidateAll()
                executePendingBindings()
            }
            is BannerListViewHolder -> holder.binding.run {
                // Only the first child is bound. A null or empty children list binds null.
                this.item = item.items?.firstOrNull()
                root.setOnClickListener(AdapterItemClickListener(this@MainListAdapter, position, item, 4))
                // The bottom divider is visible only on the row flagged as the last of its banner
                // list.
                bottomLineView.visibility = if (item.isBannerListLast) View.VISIBLE else View.GONE
                invalidateAll()
                executePendingBindings()
            }
            is CardViewHolder -> holder.binding.run {
                this.item = item
                // A new layout manager and card adapter are created on every bind, so a recycled
                // row never shows the previous section's cards.
                innerList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // The card adapter receives the section's limit. Its callback differs from the
                // list section's only in the last argument, 0 here and 1 there.
                innerList.adapter = MainListCardAdapter(activity, activity, item.limit, item, CardItemCallback(this@MainListAdapter, item, position, 0)).apply {
                    items.addAll(item.items ?: emptyList())
                }
                invalidateAll()
                executePendingBindings()
            }
            is ListViewHolder -> holder.binding.run {
                mItem = item
                // The default LinearLayoutManager is vertical, which stacks the list section's
                // rows.
                recyclerList.layoutManager = LinearLayoutManager(activity)
                recyclerList.adapter = MainListCardAdapter(activity, activity, item.limit, item, CardItemCallback(this@MainListAdapter, item, position, 1)).apply {
                    items.addAll(item.items ?: emptyList())
                }
                invalidateAll()
                executePendingBindings()
            }
            is CategoryListViewHolder -> holder.bind(item, position)
        }
    }

    /** Pages of a rolling banner section; a tap goes to itemClickHandler as BANNER. */
    inner class BannerPagerAdapter(
        context: Context,
        list: ArrayList<MainItemViewItem>,
        @JvmField val parentPosition: Int,
        @JvmField val parentItem: MainViewItem
    ) : RollingViewPagerAdapter<MainItemViewItem>(context, list) {

        /**
         * position is the page index within this banner, not the row position; the row position is
         * kept in parentPosition. The ad label shows only when item.ad is true.
         */
        override fun createView(position: Int, item: MainItemViewItem): View {
            val binding = DataBindingUtil.inflate<ActivityMainBannerRowBinding>(
                LayoutInflater.from(context), R.layout.activity_main_banner_row, null, false
            )
            binding.item = item
            binding.adTextView.visibility = if (item.ad) View.VISIBLE else View.GONE
            binding.root.setOnClickListener(BannerClickListener(this@MainListAdapter, this, position, item, 1))
            binding.executePendingBindings()
            return binding.root
        }
    }

    class BannerViewHolder(val binding: ActivityMainBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * BannerViewHolder is also the fallback for unknown view types in onCreateViewHolder.
             */
            const val viewType = 0
        }
    }

    class CardViewHolder(val binding: ActivityMainCardBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }
    }

    class ListViewHolder(val binding: ActivityMainListBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 2
        }
    }

    /** One row of a banner section shown as a list (MainDataCallback splits it per child). */
    class BannerListViewHolder(val binding: ActivityMainBannerListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 4
        }
    }

    /** Category tabs over a pager of MainCategoryListFragment pages, one per category. */
    inner class CategoryListViewHolder(val binding: ActivityMainCategoryListBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The page callback is registered once, when the holder is created, so rebinding never
            // stacks callbacks.
            binding.viewPager.registerOnPageChangeCallback(CategoryPageChangeCallback(this))
        }

        fun bind(item: MainViewItem, position: Int) {
            // A null category list gives an empty pager and no tabs.
            val categories = item.category ?: emptyList()
            binding.mItem = item
            // A new FragmentStateAdapter, hosted by the activity, replaces the old one on each
            // bind.
            binding.viewPager.adapter = object : FragmentStateAdapter(activity) {
                override fun getItemCount(): Int = categories.size

                override fun createFragment(index: Int): Fragment = MainCategoryListFragment().apply {
                    // Each page fragment reads the categories and item captured in this bind,
                    // indexed by page.
                    val category = categories[index]
                    this.item = category
                    items = ArrayList(category.items ?: emptyList())
                    viewItem = item
                    clickHandler = itemClickHandler
                    spanCount = position
                    // The section's limit becomes the page's columnCount, which caps how many rows
                    // the page shows.
                    columnCount = item.limit
                    direction = category.viewType
                    aspectRatio = category.thumbnailRatio
                    hasPadding = item.withPadding
                }
            }
            binding.slidingTabLayout.viewPager = binding.viewPager
            // Old tabs are removed first, so rebinding a recycled holder does not duplicate them.
            // Tabs are then added in category order, which keeps each tab's index equal to its
            // page index.
            binding.slidingTabLayout.tabStrip.removeAllViews()
            categories.forEach { category ->
                val tab = LayoutInflater.from(activity).inflate(R.layout.widget_layout_tab, binding.slidingTabLayout.tabStrip, false)
                tab.findViewById<TextView>(R.id.tvTabTitle).text = category.title
                // The sliding tab layout is the click listener of each tab.
                tab.setOnClickListener(binding.slidingTabLayout)
                binding.slidingTabLayout.tabStrip.addView(tab)
            }
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * View type 3 fills the gap between ListViewHolder (2) and BannerListViewHolder (4).
         */
        const val categoryListViewType = 3
    }
}
