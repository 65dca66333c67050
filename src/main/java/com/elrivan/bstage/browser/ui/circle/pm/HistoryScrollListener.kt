package com.elrivan.bstage.browser.ui.circle.pm

import androidx.recyclerview.widget.RecyclerView

class HistoryScrollListener(val fragment: PrivateHistoryFragment) : RecyclerView.OnScrollListener() {
    // Loads the next page once the list can no longer scroll up
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The non-empty check keeps scrolling from starting a load before the first page from
        // onCreateView has arrived.
        if (!recyclerView.canScrollVertically(-1) && !fragment.reachedEnd && !fragment.loading && fragment.historyAdapter.currentList.isNotEmpty()) {
            fragment.loadPrivateHistory(
                fragment.liveRoomItem?.id ?: "",
                fragment.cursor
            )
        }
    }
}
