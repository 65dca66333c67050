/*
 * Draws a row of dots for a ViewPager whose adapter is a RollingViewPagerAdapter, one dot per
 * item, and keeps the selected dot in step with the page. setViewPager must be called first,
 * because refreshDots and the page listener both read viewPager and its adapter. refreshDots
 * rebuilds the dots from scratch, so it has to run again whenever the item count changes. Page
 * positions are reduced modulo the item count, so a pager that exposes more positions than items
 * still maps each page to a dot.
 */
package com.elrivan.bstage.browser.ui.main.rollingbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import app.webview.ListItemClickListener

class RollingViewPagerIndicator(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs ) {

    @set:JvmName("assignViewPager")
    lateinit var viewPager: ViewPager
    private var hideIndicator = false
    /**
     * -1 means no custom drawable, so each dot uses R.drawable.dots_default.
     */
    private var dotRes = -1

    private fun getAdapter(): RollingViewPagerAdapter<*> {
        // Throws if the pager has no adapter or has one of another type.
        return this.viewPager.getAdapter() as RollingViewPagerAdapter<*>
    }

    fun refreshDots() {

        // Old dots are removed even when the indicator is hidden, which leaves an empty layout
        // with its visibility unchanged.
        removeAllViews()
        if (!this.hideIndicator) {

            // With fewer than two items there is nothing to choose between, so no dots are added
            // and the layout is GONE.
            if (getAdapter().items.size < 2) {

                setVisibility(GONE)
                return
            }
            setVisibility(VISIBLE)
            // Maps the pager position to a dot. For example, current item 7 with 3 items selects
            // dot 1.
            val pageCount = this.viewPager.getCurrentItem() % getAdapter().items.size
            run {
                val items = getAdapter().items
                val count = items.size
                var i = 0
                while (i < count) {
                    val imageView = ImageView(getContext())
                    if (this.dotRes == -1) imageView.setImageResource(R.drawable.dots_default) else imageView.setImageResource(this.dotRes)
                    if (pageCount == i) imageView.setSelected(true)
                    // Each dot is 6 dp square, and every dot but the first gets a 5 dp left
                    // margin. Three dots therefore span 6+5+6+5+6 = 28 dp.
                    val layoutParam = LayoutParams(
                        Extension.convertDpToPixels(
                            getContext(),
                            6.0
                        ), Extension.convertDpToPixels(getContext(), 6.0)
                    )
                    if (i != 0) layoutParam.leftMargin = Extension.convertDpToPixels(
                        getContext(),
                        5.0
                    )
                    imageView.setLayoutParams(layoutParam)
                    imageView.setOnClickListener(
                        ListItemClickListener(
                            this,
                            i,
                            1
                        )
                    )
                    addView(imageView)
                    i++
                }
                return
            }
        }
    }

    fun setDotRes(id: Int) {
        this.dotRes = id
    }

    fun setHideIndicator(hideIndicator: Boolean) {
        this.hideIndicator = hideIndicator
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // With an empty adapter this modulo divides by zero and throws
                // ArithmeticException.
                val index = position % getAdapter().items.size
                val count = this@RollingViewPagerIndicator.childCount
                // When refreshDots left no dots, because it was hidden or had under two items, no
                // selection is changed.
                if (count > 0 ) {
                    var i = 0
                    while (i < count) {
                        val imageView = this@RollingViewPagerIndicator.getChildAt(i)
                        // Each pass selects exactly one dot and clears the rest, so the previous
                        // selection does not linger.
                        if (i == index) imageView.isSelected = true else imageView.isSelected = false
                        i++
                    }
                }
            }
        })
    }
}
