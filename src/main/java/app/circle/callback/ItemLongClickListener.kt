/*
 * Forwards a row's long click to the adapter's longClickListener with that row's
 * CircleHistoryItem. The item is read from currentList at the position fixed when the listener was
 * created, and returning false leaves the event unconsumed.
 */
package app.circle.callback

import android.view.View

import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem

class ItemLongClickListener(
    private val adapter: CircleHistoryAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.longClickListener.onItemLongClick(adapter.currentList[position] as CircleHistoryItem, v!!)
        return false
    }
}
