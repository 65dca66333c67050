/*
 * Keeps a list scrolled to its newest rows as rows are inserted. An insert seen while the row
 * before the last one was the last fully visible row rebinds the final three rows, scrolls to the
 * end and sets isUpdate so the next range change does it once more. Any other insert refreshes
 * only if pendingRefresh was set from outside, and every insert clears that flag.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension

class ChatRecyclerDataObserver(
    private val recyclerView: RecyclerView,
    private val adapter: ListAdapter<*, *>
) : RecyclerView.AdapterDataObserver() {

    private val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager

    /**
     * A one-shot request for the next insert to refresh and scroll even when the list is not at
     * its bottom; it is reset at the end of every insert.
     */
    var pendingRefresh = false

    /** The names the star chat fragments set pendingRefresh by. */
    var isRefreshNede: Boolean
        get() = pendingRefresh
        set(value) { pendingRefresh = value }
    var needUpdate: Boolean
        get() = pendingRefresh
        set(value) { pendingRefresh = value }

    private var isUpdate = false

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        Extension.logScreenWithReset("onItemRangeChanged isUpdate = $isUpdate")
        if (isUpdate) {
            isUpdate = false
            refreshLastItems()
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val manager = layoutManager
        Extension.logScreenWithReset("layoutManager?.findLastCompletelyVisibleItemPosition() = ${manager?.findLastCompletelyVisibleItemPosition()}")
        Extension.logScreenWithReset("adapter.itemCount - 2 = ${adapter.itemCount -2}")
        // A null layout manager counts as position 0, so with 2 items this branch is taken.
        if ((manager?.findLastCompletelyVisibleItemPosition() ?: 0) == adapter.itemCount - 2 ) {
            refreshLastItems()
            isUpdate = true
        } else {
            if (pendingRefresh) {
                refreshLastItems()
            }
        }

        if (manager != null && manager.findFirstCompletelyVisibleItemPosition() == 0)
            adapter.notifyItemChanged(0)


        pendingRefresh = false
    }

    // 마지막 아이템들을 refresh 하고 마지막 위치로 스크롤
    private fun refreshLastItems() {
        recyclerView.adapter?.notifyItemRangeChanged(
            if (adapter.itemCount - 3 < 0) 0
            else adapter.itemCount - 3, 3)
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }
}
