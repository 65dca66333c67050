/*
 * Keeps an emoticon tab strip in step with the vertical scroll of an emoticon grid. On each scroll
 * change it estimates the first visible emoticon from scrollY and takes that item's tabIndex. When
 * the grid can scroll down no further, it takes the tab of the last row instead. If that tab
 * differs from the one stored on the host activity, it updates every tab's selected flag and
 * background view, stores the new index, notifies the tab adapter and scrolls the strip to the tab
 * if it is off-screen. Mode 0 works with PrivateMessageActivity and its stickerColumnCount; any
 * other mode works with PrivateMessageThreadActivity and its lastSelectedIndex.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageThreadBinding
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData

/**
 * adapter holds the grid items. layoutManager belongs to the tab strip, because its adapter
 * positions are matched against tab indices. activity must be the activity class that mode
 * selects, or the cast in onScrollChange fails.
 */
class EmoticonScrollChangeListener(
    private val adapter: CircleEmoticonAdapter,
    private val activity: BasePollingTimerBindingActivity<*>,
    private val layoutManager: LinearLayoutManager,
    private val mode: Int
) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                val data = adapter.items
                val messageActivity = activity as PrivateMessageActivity
                val supportData = PrivateMessageActivity.pmSupportLocales
                // Only used in the log line; true when scrollY grew since the last callback.
                val isScrollUp = oldScrollY < scrollY
                // Emoticons are laid out in rows of 4
                val firstVisiblePosition = if (scrollY == 0) {
                    0
                } else {
                    (scrollY - Extension.dpToPx(4.0)) / Extension.dpToPx(64.0) * 4
                }
                var realFirstVisibleTabIndex = 0
                // A null item falls back to tab 0.
                data[firstVisiblePosition].let {
                    val item = it as EmoticonResponseData.Item?
                    realFirstVisibleTabIndex = item?.tabIndex ?: 0
                }
                // canScrollVertically(1) is false at the bottom. There the last rows may never
                // reach the top, so the first item of the last row decides the tab instead.
                if ((activity.binding as ActivityPrivateMessageBinding).emoticonScrollView.canScrollVertically(1).not()) {
                    // The bottom page
                    val absLastPosition = (data.size - 1) / 4 * 4
                    data[absLastPosition].let {
                        val item = it as EmoticonResponseData.Item?
                        realFirstVisibleTabIndex = item?.tabIndex ?: 0
                    }
                }
                Extension.logScreenWithReset("onScroll firstPosition isScrollUp = $isScrollUp // $firstVisiblePosition / $realFirstVisibleTabIndex")

                // Runs only when the tab changes, so a scroll that stays inside one tab touches no
                // views.
                if (messageActivity.stickerColumnCount != realFirstVisibleTabIndex) {
                    // Tab views that are not laid out give null and are skipped. Only their
                    // selected flag changes, which they pick up when they are bound again.
                    messageActivity.emoticonTabAdapter.items.forEachIndexed { index, tabItem ->
                        if (tabItem != null) {
                            tabItem.selected = tabItem.index == realFirstVisibleTabIndex
                        }
                        val lastView = layoutManager.findViewByPosition(index)?.findViewById<ImageView>(R.id.imgBackground)
                        lastView?.let {
                            Extension.logScreenWithReset("isScrollUp lastView $index ${tabItem?.selected}")
                        }
                        lastView?.isVisible = tabItem?.selected == true
                    }
                    messageActivity.stickerColumnCount = realFirstVisibleTabIndex
                    // Only the new tab is notified. The old tab's background was already hidden
                    // directly in the loop above if it was on-screen.
                    messageActivity.emoticonTabAdapter.notifyItemChanged(realFirstVisibleTabIndex)
                    val firstVisibleTabIndex = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleTabIndex = layoutManager.findLastVisibleItemPosition()
                    // Brings the newly selected tab into view only when it lies outside the
                    // visible range.
                    if (messageActivity.stickerColumnCount < firstVisibleTabIndex || messageActivity.stickerColumnCount > lastVisibleTabIndex) {
                        layoutManager.scrollToPosition(messageActivity.stickerColumnCount)
                    }
                }
            }
            else -> {
                // Same steps as mode 0, but with the thread screen's binding and
                // lastSelectedIndex.
                val data = adapter.items
                val messageActivity = activity as PrivateMessageThreadActivity
                val isScrollUp = oldScrollY < scrollY
                // Emoticons are laid out in rows of 4
                val firstVisiblePosition = if (scrollY == 0) {
                    0
                } else {
                    (scrollY - Extension.dpToPx(4.0)) / Extension.dpToPx(64.0) * 4
                }
                var realFirstVisibleTabIndex = 0
                data[firstVisiblePosition].let {
                    val item = it as EmoticonResponseData.Item?
                    realFirstVisibleTabIndex = item?.tabIndex ?: 0
                }
                if ((activity.binding as ActivityPrivateMessageThreadBinding).emoticonScrollView.canScrollVertically(1).not()) {
                    // The bottom page
                    val absLastPosition = (data.size - 1) / 4 * 4
                    data[absLastPosition].let {
                        val item = it as EmoticonResponseData.Item?
                        realFirstVisibleTabIndex = item?.tabIndex ?: 0
                    }
                }
                Extension.logScreenWithReset("onScroll firstPosition isScrollUp = $isScrollUp // $firstVisiblePosition / $realFirstVisibleTabIndex")

                if (messageActivity.lastSelectedIndex != realFirstVisibleTabIndex) {
                    messageActivity.emoticonTabAdapter.items.forEachIndexed { index, tabItem ->
                        if (tabItem != null) {
                            tabItem.selected = tabItem.index == realFirstVisibleTabIndex
                        }
                        val lastView = layoutManager.findViewByPosition(index)?.findViewById<ImageView>(R.id.imgBackground)
                        lastView?.let {
                            Extension.logScreenWithReset("isScrollUp lastView $index ${tabItem?.selected}")
                        }
                        lastView?.isVisible = tabItem?.selected == true
                    }
                    messageActivity.lastSelectedIndex = realFirstVisibleTabIndex
                    messageActivity.emoticonTabAdapter.notifyItemChanged(realFirstVisibleTabIndex)
                    val firstVisibleTabIndex = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleTabIndex = layoutManager.findLastVisibleItemPosition()
                    if (messageActivity.lastSelectedIndex < firstVisibleTabIndex || messageActivity.lastSelectedIndex > lastVisibleTabIndex) {
                        layoutManager.scrollToPosition(messageActivity.lastSelectedIndex)
                    }
                }
            }
        }
    }
}
