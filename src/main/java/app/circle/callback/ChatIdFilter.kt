/*
 * Tests whether a chat item's message id is in the list; only action 0 tolerates a null item,
 * others throw.
 */
package app.circle.callback

import com.elrivan.bstage.browser.ui.model.ChatData

class ChatIdFilter(private val list: List<Long>, private val action: Int) : (ChatData?) -> Boolean {
    override fun invoke(p1: ChatData?): Boolean {
        return when (action) {
            0 -> list.contains(p1?.baseMessage?.messageId)
            else -> list.contains(p1!!.baseMessage?.messageId)
        }
    }
}
