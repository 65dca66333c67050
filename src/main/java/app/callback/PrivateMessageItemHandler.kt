/*
 * Routes private-message item events by `type`: long click, click on an own message, click on a
 * received message, or an arriving translation result. Clicks forward the item to the adapter's
 * callbacks. A translation updates the item's fields and redraws the matching row, found by id
 * among the adapter's messages.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.sdk.core.network.data.CirclePMTranslateItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

// Click, long-click and translation callbacks for a private message item; `type` selects which.
class PrivateMessageItemHandler(
    private val item: CirclePrivateMessageItem,
    private val adapter: PrivateMessageAdapter,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            // long click
            0 -> {
                val view = p1 as View
                // The new-message flag is cleared before the listener runs, so the listener sees
                // the item as read.
                item.isNewMessage = false
                adapter.itemLongClickListener?.onItemLongClick(view, item)
            }
            // click on an own message
            1 -> {
                val view = p1 as View
                // Pending messages ignore clicks until they are no longer pending.
                if (!item.isPending) {
                    adapter.onMessageSelect?.invoke(item)
                }
            }
            // click on a received message
            2 -> {
                val view = p1 as View
                if (!item.isPending) {
                    adapter.onMessageSelect?.invoke(item)
                }
            }
            // translation result
            else -> {
                // A null result still marks the item as translated, and each field is overwritten
                // only when the result supplies it.
                val message = p1 as CirclePMTranslateItem?
                item.isMsgTranslate = true
                message?.translatedMessage?.let { item.translatedMessage = it }
                message?.originLanguageCode?.let { item.languageCode = it }
                // The loop does a linear search by id and redraws only the first match; with no
                // match nothing is redrawn. Every element is cast, so a non-message entry throws.
                for ((i, o) in adapter.messages.withIndex()) {
                    if ((o as CirclePrivateMessageItem).id == item.id) {
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
}
