package com.elrivan.bstage.browser.ui.main.rollingbanner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Endless pager over items for RollingViewPager: with two or more items the page count is
 * unbounded and page p shows items[p % size]. Subclasses build a page in createView or
 * createPageView; the position passed is the pager's, not the item index.
 */
abstract class RollingViewPagerAdapter<T>(val context: Context?, items: ArrayList<T>?) : PagerAdapter() {

    @JvmField
    val items: ArrayList<T> = items ?: ArrayList()

    open fun createView(position: Int, item: T): View = createPageView(position, item)

    open fun createPageView(position: Int, item: T): View = error("createView or createPageView must be overridden")

    override fun getCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(position, items[position % items.size])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
