/*
 * Decides two things from scroll events on the private-message list: whether the activity keeps
 * auto-scrolling, and when to fetch more messages. When scrolling comes to rest or is settling,
 * the first visible position sets activity.isAutoScroll. During each scroll, reaching the
 * adapter's final position asks the activity for the thread list from pivotId. Otherwise, reaching
 * the bottom of the list asks for newer messages. Requests are skipped while the activity's
 * loading flags are set, and while the adapter list is empty.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension

class ChatScrollListener(val activity: PrivateMessageThreadActivity, val adapter: PrivateMessageAdapter) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if(newState == RecyclerView.SCROLL_STATE_IDLE ||
            newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The cast throws if the list is given any layout manager other than a
            // LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // findFirstVisibleItemPosition returns -1 when nothing is visible, so an empty list
            // also turns auto-scroll on.
            if (firstVisibleItem <= 0) {
                activity.isAutoScroll = true

            } else {
                activity.isAutoScroll = false
            }
            Extension.logScreenWithReset("checkLastPosition => ${activity.isAutoScroll} // $firstVisibleItem <= 2")
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        Extension.logScreenWithReset("findLastVisibleItemPosition = $lastVisibleItem")
        Extension.logScreenWithReset("findLastVisibleItemPosition currentList.size = ${adapter.currentList.size}")

        // With 20 items, a last visible position of 19 takes this branch. With an empty list, size
        // - 1 is -1 and NO_POSITION (-1) also matches, but the isNotEmpty check below stops the
        // load.
        if (lastVisibleItem >= adapter.currentList.size - 1) {
            Extension.logScreenWithReset("findLastVisibleItemPosition canScrollVertically -1 = false")
            if (!activity.isNewListLoading) {
                if (!activity.isThreadLoading) {
                    if (adapter.currentList.isNotEmpty()) {
                        // A null circleId is passed as an empty string rather than skipping the
                        // request.
                        activity.loadThreadList(
                            activity.circleId ?: "",
                            activity.pivotId,
                        )
                    }
                }
            }
        }else if(!recyclerView.canScrollVertically(1)) {
            Extension.logScreenWithReset("scroll>down")
            if (!activity.isThreadLoading) {
                // 아래로 스크롤한 상태일 때만
                if(adapter.currentList.isNotEmpty()){
                    Extension.logScreenWithReset("scroll>down go")
                    activity.loadNewerMessages()
                }
            }
        }
    }
}
