/*
 * Handles paging and bottom tracking as the chat list scrolls. On a state change while the list
 * cannot scroll further up, older messages before the first shown row are loaded, guarded by
 * canLoadOlder and isLoadingOlder. On idle and settling states it records whether the end of the
 * list is visible. Every scroll event shows or hides the new-message indicator.
 */
package com.elrivan.bstage.browser.ui.circle

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension

class CircleChatScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val fragment: CircleChatFragment
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val hasNoUpperScroll = !recyclerView.canScrollVertically(-1)
        if (hasNoUpperScroll) {
            if (fragment.canLoadOlder && !fragment.isLoadingOlder) {
                if (fragment.circleChatAdapter.currentList.isNotEmpty()) {
                    val firstCreatedAt = fragment.circleChatAdapter.currentList.first().baseMessage?.createdAt!!
                    CircleChatFragment.loadMessages(fragment, firstCreatedAt)
                }
            }
        }
        // 0 and 2 are RecyclerView's idle and settling states; dragging (1) leaves isAtBottom
        // unchanged.
        if (newState != 0 && newState != 2) return

        val linearLayoutManager = fragment.binding.list.getLayoutManager() as LinearLayoutManager
        // With 50 items, a last visible row of 48 counts as at the bottom, while 47 does not.
        fragment.isAtBottom = linearLayoutManager.findLastVisibleItemPosition() >= (fragment.circleChatAdapter.itemCount -2)
        Extension.logScreenWithReset("checkLastPosition => $newState //${fragment.isAtBottom}")
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        Extension.logScreenWithReset("lastVisibleItem = $lastVisibleItem")
        Extension.logScreenWithReset("circleChatAdapter.currentList.size = ${fragment.circleChatAdapter.currentList.size}")
        // The indicator shows whenever a row lies past the last fully visible one. With 20 rows,
        // 19 hides it, 17 shows it, and -1 (no row fully visible) shows it.
        if (fragment.circleChatAdapter.currentList.size -1 > lastVisibleItem) {
            fragment.binding.viewNewMessage.visibility = View.VISIBLE
        } else {
            fragment.binding.viewNewMessage.visibility = View.GONE
        }
    }
}
