/*
 * Forwards long presses on a private message to the adapter's itemLongClickListener, passing the
 * item at the holder's current adapter position and the holder's root view. Every variant skips
 * pending messages, and variant 2 also skips items whose isDowning flag is set.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

class PrivateMessageLongClickListener(val item:CirclePrivateMessageItem, val adapter:PrivateMessageAdapter,val holder: PrivateMessageAdapter.PrivateMyViewHolder,val variant:Int):View.OnLongClickListener {
    override fun onLongClick(v: View?):Boolean{
        when(variant) {
            0 -> {
                if (!item.isPending) {
                    // The item passed on is looked up by holder.adapterPosition at press time,
                    // while the pending check uses the item given to the constructor.
                    adapter.itemLongClickListener.onItemLongClick(adapter.getItem(holder.adapterPosition), holder.binding.root)
                }
                // Returning false reports the long press as not consumed.
                return false
            }
            1 -> {
                if (!item.isPending) {
                    adapter.itemLongClickListener.onItemLongClick(adapter.getItem(holder.adapterPosition), holder.binding.root)
                }
                return false
            }
            2 -> {
                if (!item.isDowning && !item.isPending) {
                    adapter.itemLongClickListener.onItemLongClick(adapter.getItem(holder.adapterPosition), holder.binding.root)
                }
                return false
            }
            else -> {
                if (!item.isPending) {
                    adapter.itemLongClickListener.onItemLongClick(adapter.getItem(holder.adapterPosition), holder.binding.root)
                }
                return false
            }
        }
    }
}
