/*
 * Makes the ViewPager2 inside a category list row take the height of the page being shown, updated
 * continuously while the user swipes. On every onPageScrolled call it reaches the pager's internal
 * RecyclerView and measures the current page at its own width with unbounded height. It measures
 * the following page the same way when that page is laid out, then sets the pager height to a
 * blend of the two weighted by positionOffset. onPageSelected does nothing, so height changes only
 * in scroll callbacks.
 */
package com.elrivan.bstage.browser.ui.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityMainCategoryListBinding

class CategoryPageChangeCallback(val holder: MainListAdapter.CategoryListViewHolder) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        Extension.logScreenWithReset("onPageScrolled position = " + position + " / positionOffset = " + positionOffset + " / positionOffsetPixels = " + positionOffsetPixels)

        val binding: ActivityMainCategoryListBinding = holder.binding

        // viewPager 높이를 현재 페이지와 다음 페이지 높이 사이로 보간
        val recyclerView: RecyclerView =
            binding.viewPager.getChildAt(0) as RecyclerView
        val layoutManager: LinearLayoutManager? =

            recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let { manager ->
            val view: View? =

                manager.findViewByPosition(position)
            view?.let { currentView ->
                val nextView: View? = manager.findViewByPosition(position + 1)

                val viewPager = binding.viewPager
                // EXACTLY on the current width with UNSPECIFIED height yields the page's natural
                // content height for that width, regardless of the pager's present height.
                currentView.measure(
                    View.MeasureSpec.makeMeasureSpec(currentView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                var newHeight = currentView.measuredHeight

                val layoutParams = viewPager.layoutParams

                // On the last page there is no next view, so the height is just the current page's
                // height.
                nextView?.let { nextViewItem ->
                    nextViewItem.measure(
                        View.MeasureSpec.makeMeasureSpec(nextViewItem.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Linear interpolation, for example current 400px, next 600px, offset 0.25
                    // gives 400 + (200 * 0.25) = 450; toInt truncates toward zero.
                    newHeight += ((nextViewItem.measuredHeight - newHeight) * positionOffset).toInt()
                }
                layoutParams.height = newHeight

                // Reassigning layoutParams makes the pager request a new layout, so the new height
                // takes effect.
                viewPager.layoutParams = layoutParams
                viewPager.invalidate()
            }
        }
    }

    override fun onPageSelected(position: Int) {}
}
