/*
 * Keeps the emoticon tab strip in step with the emoticon grid's scroll position. On each scroll it
 * estimates which tab owns the top visible row, or the last row once the grid is at the bottom.
 * When that tab differs from activity.currentTabIndex, it reselects the tab, toggles the tab
 * background views, notifies the tab adapter, and scrolls the strip so the tab is in view.
 */
package app.circle.callback

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonAdapter

class ScrollTabSyncListener(
    private val spanCount: Int,
    private val adapter: CircleEmoticonAdapter,
    private val activity: CircleActivity,
    private val layoutManager: LinearLayoutManager
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val items = adapter.items
        val isScrollUp = oldScrollY < scrollY
        // First item of the top visible row, estimated from the scroll offset and the row height
        val firstPosition = if (scrollY == 0) 0 else (scrollY - Extension.roundToPixels(4.0)) / Extension.roundToPixels(64.0) * spanCount
        val firstTab = items[firstPosition]
        var tabIndex = firstTab?.tabIndex ?: 0
        if (!activity.binding.emoticonScrollView.canScrollVertically(1)) { //맨 아래
            // This is the start of the last row: 23 items with spanCount 5 give 22 / 5 * 5 = 20.
            val lastTab = items[(items.size - 1) / spanCount * spanCount]
            tabIndex = lastTab?.tabIndex ?: 0
        }
        Extension.logScreenWithReset("onScroll firstPosition isScrollUp = $isScrollUp // $firstPosition / $tabIndex")
        // Nothing changes while scrolling stays within the current tab.
        if (activity.currentTabIndex == tabIndex) return
        activity.emoticonTabAdapter.items.forEachIndexed { i, tab ->
            tab?.selected = tab?.index == tabIndex

            // Tabs with no laid-out view only get their selected flag changed here.
            val view = layoutManager.findViewByPosition(i)
            val backgroundView = view?.findViewById<ImageView>(R.id.imgBackground)
            if (backgroundView != null) {
                Extension.logScreenWithReset("isScrollUp lastView $i ${tab?.selected}")
            }
            backgroundView?.visibility = if (tab?.selected == true) View.VISIBLE else View.GONE
        }
        activity.currentTabIndex = tabIndex
        activity.emoticonTabAdapter.notifyItemChanged(tabIndex)
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (activity.currentTabIndex < firstVisible || activity.currentTabIndex > lastVisible) {
            layoutManager.scrollToPosition(activity.currentTabIndex)
        }
    }

}
