/*
 * Forwards a long press on one of the user's own message rows to the adapter's
 * itemLongClickListener, passing the message at the holder's current adapter position and an
 * anchor view. Every kind returns false, and kinds other than 1 differ from kind 1 only in the
 * anchor they pass.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

internal class PmMessageLongClickListener(
    private val adapter: PrivateMessageAdapter,
    private val holder: PrivateMessageAdapter.PrivateMyViewHolder,
    private val kind: Int,
) : View.OnLongClickListener {
    // kind 1 anchors the menu to the row root, the others to the pressed view
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            1 -> {
            val s = adapter.nicknamePlaceholder
            // The position is read at press time, so the item matches what the row shows now
            // rather than when the listener was created.
            adapter.itemLongClickListener.onItemLongClick(
                adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                holder.binding.root
            )
            // Returning false leaves the long press unconsumed, so the view's normal click
            // handling on release is not suppressed.
            return false
        }
            2 -> {
            val s = adapter.nicknamePlaceholder
            adapter.itemLongClickListener.onItemLongClick(
                adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                view
            )
            return false
        }
            else -> {
            val s = adapter.nicknamePlaceholder
            adapter.itemLongClickListener.onItemLongClick(
                adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                view
            )
            return false
        }
        }
    }
}
