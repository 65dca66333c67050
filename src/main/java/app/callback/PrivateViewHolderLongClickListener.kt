/*
 * Forwards every long click on a private message row to the adapter's item long-click listener,
 * using the item found at the holder's current adapterPosition, with no pending check. Only the
 * anchor view differs by variant: 1 passes the holder's root view, and any other value passes the
 * clicked view.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

/**
 * Long-click handler for a private message row; [position] selects the row variant
 * and with it the view handed to the listener.
 */
class PrivateViewHolderLongClickListener(val adapter: PrivateMessageAdapter,
                                       val holder: PrivateMessageAdapter.PrivateViewHolder,
                                       val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (position) {
            0 -> {
                // v!! throws NullPointerException if the view passed in is null.
                adapter.itemLongClickListener
                    .onItemLongClick(
                        adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                        v!!
                    )
            }

            1 -> {
                adapter.itemLongClickListener
                    .onItemLongClick(
                        adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                        holder.binding.root
                    )
            }

            else -> {
                adapter.itemLongClickListener
                    .onItemLongClick(
                        adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                        v!!
                    )
            }
        }

        // Returning false leaves the long click unconsumed in every branch.
        return false
    }
}
