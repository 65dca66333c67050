/*
 * Forwards a long click on a private message row to the adapter's item long-click listener, but
 * only when the captured item is not pending. For any variant other than 0 and 1, the item must
 * also not be isDowning. The checks read the captured item, while the item forwarded is looked up
 * again from the adapter at the holder's current adapterPosition, with the holder's root view as
 * the anchor.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

/**
 * Long-click handler for a private message row that ignores items still pending.
 * [position] selects the row variant, not the adapter position.
 */
class PendingItemLongClickListener(val item: CirclePrivateMessageItem,
                                   val adapter: PrivateMessageAdapter,
                                   val holder: PrivateMessageAdapter.PrivateViewHolder,
                                   val position: Int
) : View.OnLongClickListener {

    /**
     * Returns false in every branch, so the long click is reported as not consumed even when it
     * was forwarded.
     */
    override fun onLongClick(v: View?): Boolean {
        when(position) {
            0 -> {
                if (!item.isPending) {
                    adapter.itemLongClickListener
                        .onItemLongClick(
                            adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                            holder.binding.root
                        )
                }
            }

            1 -> {
                if (!item.isPending) {
                    adapter.itemLongClickListener
                        .onItemLongClick(
                            adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                            holder.binding.root
                        )
                }
            }

            else -> {
                // Only variants other than 0 and 1 also skip the forward while isDowning is true.
                if (!item.isDowning && !item.isPending) {
                    adapter.itemLongClickListener
                        .onItemLongClick(
                            adapter.getItem(holder.adapterPosition) as CirclePrivateMessageItem,
                            holder.binding.root
                        )
                }
            }
        }

        return false
    }
}
