package com.elrivan.bstage.browser.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Horizontally scrolling row of tabs for a [ViewPager2]. The tabs are the children of
 * [tabStrip]; a tap on a tab shows its page.
 */
class SlidingTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs),
    View.OnClickListener {

    val tabStrip = LinearLayout(context)
    var viewPager: ViewPager2? = null

    /** When set, a tab tap jumps to its page without the smooth scroll. */
    var skipSmoothScroll = false

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Click listener of the tabs: views that are not tabs are ignored, as is the current tab. */
    override fun onClick(v: View) {
        val index = tabStrip.indexOfChild(v)
        if (index != -1 && viewPager!!.currentItem != index) {
            if (skipSmoothScroll) viewPager!!.setCurrentItem(index, false)
            else viewPager!!.currentItem = index
        }
    }
}
