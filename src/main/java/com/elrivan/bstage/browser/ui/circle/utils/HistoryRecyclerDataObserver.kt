/*
 * Rebinds the final rows of the history list each time rows are inserted. Every insert refreshes
 * the last three positions, plus row 0 when it is fully visible. If the row before the last one
 * was the last fully visible row, isUpdate is set, so the next range-change callback repeats the
 * refresh once and clears the flag.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView

class HistoryRecyclerDataObserver(
    private val recyclerView: TopFadingRecyclerView,
    private val adapter: CircleHistoryAdapter
) : RecyclerView.AdapterDataObserver() {

    private val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager

    private var isUpdate = false

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        Extension.logScreenWithReset("onItemRangeChanged isUpdate = $isUpdate")
        // The flag is reset before refreshing because the refresh raises another range change,
        // which would otherwise trigger the same step again if it reaches this observer.
        if (isUpdate) {
            isUpdate = false
            refreshLastItems()
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val manager = layoutManager
        Extension.logScreenWithReset("layoutManager?.findLastCompletelyVisibleItemPosition() = ${manager?.findLastCompletelyVisibleItemPosition()}")
        Extension.logScreenWithReset("adapter.itemCount - 2 = ${adapter.itemCount -2}")
        // With 6 items, this holds when position 4 was the last fully visible row; a null layout
        // manager never matches.
        if (manager?.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 2 ) {
            refreshLastItems()
            isUpdate = true
        } else {
            refreshLastItems()
        }

        if (manager != null && manager.findFirstCompletelyVisibleItemPosition() == 0)
            adapter.notifyItemChanged(0)
    }

    private fun refreshLastItems() {
        // For 6 items the refresh covers positions 3 to 5.
        recyclerView.adapter?.notifyItemRangeChanged(
            if (adapter.itemCount - 3 < 0) 0
            else adapter.itemCount - 3, 3)
    }
}
