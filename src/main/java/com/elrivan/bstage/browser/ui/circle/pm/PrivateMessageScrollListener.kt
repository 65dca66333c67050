/*
 * Drives paging of the private message list from scroll events. Positions come from the layout
 * manager of binding.emoticonTabList, not from the recyclerView argument. When scrolling stops or
 * settles, it sets activity.isSendEnabled and loads messages if the adapter is empty. While
 * scrolling, it calls loadMessageList at the end of the list, or loadNewerMessages when the view
 * cannot scroll further down. The activity flags isListLoading and isLoadingOlder gate every load.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding

class PrivateMessageScrollListener(
    private val activity: PrivateMessageActivity,
    private val adapter: PrivateMessageAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            val binding = activity.binding as ActivityPrivateMessageBinding
            val layoutManager = binding.emoticonTabList.layoutManager as LinearLayoutManager
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, and
            // -1 also passes the check below.
            val lastVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // For example, a first fully visible position of 2 gives true and 3 gives false.
            val ok = lastVisiblePosition <= 2
            activity.isSendEnabled = ok
            Extension.logScreenWithReset("checkLastPosition => $ok // $lastVisiblePosition <= 2")

            if (!activity.isListLoading) {
                // A null or empty list with hasMoreMessages loads here, because every load in
                // onScrolled needs a non-empty list.
                val isEmpty = adapter.currentList.isNullOrEmpty()
                if (isEmpty && activity.hasMoreMessages) {
                    Extension.logScreenWithReset("scroll>empty go")
                    activity.loadMessageList(
                        activity.circleId.orEmpty(),
                        activity.pendingMessageId,
                    )
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val binding = activity.binding as ActivityPrivateMessageBinding
        val layoutManager = binding.emoticonTabList.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        Extension.logScreenWithReset("findLastVisibleItemPosition = $lastVisiblePosition")
        Extension.logScreenWithReset("findLastVisibleItemPosition currentList.size = ${adapter.currentList.size}")

        // With 20 items, a last visible position of 19 meets the bound. On an empty list the bound
        // is -1, which any position meets, so the isNotEmpty check below is what blocks the load.
        if (lastVisiblePosition >= adapter.currentList.size - 1) {
            Extension.logScreenWithReset("scroll>top")
            // onScrolled fires on every scroll step, so these flags stop repeated requests while
            // one is still running.
            if (!activity.isLoadingOlder && !activity.isListLoading &&
                adapter.currentList.isNotEmpty()
            ) {
                Extension.logScreenWithReset("scroll>top go")
                activity.loadMessageList(
                    activity.circleId.orEmpty(),
                    activity.pendingMessageId,
                )
            }
        } else if (!recyclerView.canScrollVertically(1)) {
            Extension.logScreenWithReset("scroll>down")
            if (!activity.isListLoading && adapter.currentList.isNotEmpty()) {
                Extension.logScreenWithReset("scroll>down go")
                activity.loadNewerMessages(null)
            }
        }
    }

}
