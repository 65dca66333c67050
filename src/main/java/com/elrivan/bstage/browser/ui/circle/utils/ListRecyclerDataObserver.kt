/*
 * Watches a ListAdapter's changes and, on each insert, re-notifies the last three rows so the rows
 * at the end of the list rebind. If the last fully visible row is the second-to-last item when
 * items arrive, it sets isUpdate, and the next range-change callback clears the flag and refreshes
 * the tail once more. It also rebinds row 0 whenever that row is fully visible.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView

class ListRecyclerDataObserver<T>(private val recyclerView: TopFadingRecyclerView, private val adapter: ListAdapter<*, *>
): RecyclerView.AdapterDataObserver() {
  private val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager
  /**
   * Set by an insert near the bottom; the next onItemRangeChanged consumes it, so the extra
   * refresh happens once per such insert.
   */
  private var isUpdate = false

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    Extension.logScreenWithReset("onItemRangeChanged isUpdate = $isUpdate")

    if(isUpdate) {
      isUpdate = false
      refreshLastItems()
    }

  }

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    Extension.logScreenWithReset("layoutManager?.findLastCompletelyVisibleItemPosition() = ${layoutManager?.findLastCompletelyVisibleItemPosition()}")
    Extension.logScreenWithReset("adapter.itemCount - 2 = ${adapter.itemCount - 2}")
    // 마지막 페이지 새로고침..
    if(layoutManager?.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 2) {
      refreshLastItems()
      isUpdate = true
    }
    else{
      refreshLastItems()
    }

    if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
      adapter.notifyItemChanged(0)
    }
  }

  fun refreshLastItems() {
    // The start is itemCount - 3, clamped to 0; with 10 items this notifies positions 7, 8 and 9.
    recyclerView.adapter?.notifyItemRangeChanged((adapter.itemCount - 3).let{ if (it < 0) { 0 } else { it } }, 3) // 마지막 업로드 페이지 새로고침..
  }

}
