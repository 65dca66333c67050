/*
 * Rebinds the final rows of the adapter's list whenever rows are inserted. Each insert refreshes
 * the last three positions, plus row 0 while it is fully visible, and when the row before the last
 * one was the last fully visible row it sets isUpdate so the next range-change callback refreshes
 * once more.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAdapter

class BaseRecyclerDataObserver<T>(
    private val recyclerView: RecyclerView,
    private val adapter: SheetCircleAskAdapter
) : RecyclerView.AdapterDataObserver() {

    private val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager

    private var isUpdate = false

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        Extension.logScreenWithReset("onItemRangeChanged isUpdate = $isUpdate")
        // Cleared first so that the range change raised by this refresh does not repeat it if that
        // change reaches this observer.
        if (isUpdate) {
            isUpdate = false
            refreshLastItems()
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val manager = layoutManager
        Extension.logScreenWithReset("layoutManager?.findLastCompletelyVisibleItemPosition() = ${manager?.findLastCompletelyVisibleItemPosition()}")
        Extension.logScreenWithReset("adapter.itemCount - 2 = ${adapter.itemCount -2}")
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
        // With 10 items this rebinds positions 7 to 9, and with fewer than 3 items the start is
        // clamped to 0.
        recyclerView.adapter?.notifyItemRangeChanged(
            if (adapter.itemCount - 3 < 0) 0
            else adapter.itemCount - 3, 3)
    }
}
