/*
 * Handles long clicks with an untyped item and host that are cast according to type, so each
 * caller must pair the type with the matching classes or the cast throws a ClassCastException. The
 * copy variants open a copy sheet holding the answer text. The forwarding variants look up the
 * list entry at the holder's adapter position and pass it to that adapter's listener. The default
 * variant starts a drag. Every variant except the drag returns false, leaving the long click
 * unconsumed.
 */
package app.circle.callback

import android.view.HapticFeedbackConstants
import android.view.View
import com.elrivan.bstage.browser.ui.bottomsheet.CircleMsgCopyBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.main.MainMyStageListAdapter
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData

/**
 * Long-click handler shared by several circle screens; [type] selects the variant.
 *  - 0, 1 = copy an ask answer
 *  - 2..7 = forward the long-clicked item to the adapter's long-click listener
 *  - default = start dragging in [MainMyStageListAdapter]
 */
class CircleLongClickListener(
    private val item: Any,
    private val host: Any,
    private val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> { // FireStoreAskData answer copy
                val askData = item as FireStoreAskData
                val activity = host as CircleActivity
                // The sheet opens only for a non-empty answer. A null answer object or empty text
                // skips both the sheet and the haptic feedback, and the method still returns
                // false.
                if (!askData.answer?.answerMessage.isNullOrEmpty()) {
                    val sheet = CircleMsgCopyBottomSheet()
                    // The elvis fallback only satisfies the nullable type, since the check above
                    // has already ruled out null.
                    sheet.message = askData.answer?.answerMessage ?: ""
                    sheet.show(activity.supportFragmentManager, "circle_menu")
                    v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                }
                return false
            }
            1 -> { // AskAnythingUserSummaryResponse latest answer copy
                val summary = item as AskAnythingUserSummaryResponse
                val activity = host as CircleActivity
                // Same rule as type 0, but the text comes from the summary's latest answer.
                if (!summary.latestAnswer?.answerMessage.isNullOrEmpty()) {
                    val sheet = CircleMsgCopyBottomSheet()
                    sheet.message = summary.latestAnswer?.answerMessage ?: ""
                    sheet.show(activity.supportFragmentManager, "circle_menu")
                    v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                }
                return false
            }
            2 -> { // CircleChatAdapter.BaseViewHolder
                val adapter = item as CircleChatAdapter
                // The entry at the holder's current adapter position is cast to a nullable
                // ChatData, so a null entry skips the listener instead of throwing.
                val holder = host as CircleChatAdapter.BaseViewHolder
                (adapter.currentList[holder.adapterPosition] as ChatData?)?.also { chatBean ->
                    adapter.itemLongClickListener.onItemLongClick(chatBean, v)
                }
                return false
            }

            // Unlike type 2, this passes the root view of the holder's binding rather than the
            // clicked view.
            3 -> { // CircleChatAdapter.ChatViewHolder
                val adapter = item as CircleChatAdapter
                val holder = host as CircleChatAdapter.ChatViewHolder
                (adapter.currentList[holder.adapterPosition] as ChatData?)?.also { chatBean ->
                    adapter.itemLongClickListener.onItemLongClick(chatBean, holder.binding.root)
                }
                return false
            }

            4 -> { // CircleHistoryAdapter.BaseViewHolder
                val adapter = item as CircleHistoryAdapter
                val holder = host as CircleHistoryAdapter.BaseViewHolder
                // Here the cast is non-null, so the entry must be a CircleHistoryItem.
                adapter.longClickListener.onItemLongClick(
                    adapter.currentList[holder.adapterPosition] as CircleHistoryItem,
                    v
                )
                return false
            }

            5 -> { // CircleHistoryAdapter.ChatViewHolder
                val adapter = item as CircleHistoryAdapter
                val holder = host as CircleHistoryAdapter.ChatViewHolder
                // Passes the root view of the holder's binding, the same way type 3 does.
                adapter.longClickListener.onItemLongClick(
                    adapter.currentList[holder.adapterPosition] as CircleHistoryItem,
                    holder.binding.root
                )
                return false
            }

            6 -> { // CircleStarChatAdapter.BaseViewHolder
                val adapter = item as CircleStarChatAdapter
                val holder = host as CircleStarChatAdapter.BaseViewHolder
                (adapter.currentList[holder.adapterPosition] as ChatData?)?.also { chatBean ->
                    adapter.longClickListener.onItemLongClick(chatBean, v)
                }
                return false
            }

            7 -> { // PrivateMessageAdapter.BaseViewHolder
                val adapter = item as PrivateMessageAdapter
                val holder = host as PrivateMessageAdapter.BaseViewHolder
                // The listener is nullable, so when no listener is set the long click does
                // nothing.
                adapter.onItemLongClickListener?.onItemLongClick(
                    adapter.currentList[holder.adapterPosition] as CirclePrivateMessageItem,
                    v
                )
                return false
            }

            else -> {
                val adapter = item as MainMyStageListAdapter
                val holder = host as MainMyStageListAdapter.DefaultViewHolder
                // Hands the holder to the adapter's item touch helper to begin a drag. Returning
                // true consumes the long click, so Android does not also perform a click.
                adapter.dragListener.itemTouchHelper.startDrag(holder)
                return true
            }
        }
    }
}
