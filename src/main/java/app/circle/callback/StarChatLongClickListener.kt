/*
 * Passes a long press on a star chat row to the adapter's long-click listener, along with the
 * row's ChatData. Kind 0 anchors on the row's root view, requires a listener and returns false,
 * leaving the press unconsumed. Any other kind anchors on the pressed view, skips a null listener
 * and returns true to consume the press.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.model.ChatData

class StarChatLongClickListener(private val adapter: CircleStarChatAdapter,
                                      private val holder: CircleStarChatAdapter.ChatViewHolder,
                                      private val kind: Int): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        return when (kind) {
            0 -> {
                val listener = adapter.longClickListener
                val data = adapter.currentList[holder.adapterPosition] as ChatData
                val root = holder.binding.root
                holder.adapterPosition
                listener!!.onItemLongClick(data, root)
                false
            }
            else -> {
                adapter.longClickListener?.let { listener ->
                    val data = adapter.currentList[holder.adapterPosition] as ChatData
                    val anchor = view!!
                    holder.adapterPosition
                    listener.onItemLongClick(data, anchor)
                }
                true
            }
        }
    }
}
