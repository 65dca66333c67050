/*
 * Applies Sendbird message change-log results to the circle chat adapter and keeps fetching while
 * more pages remain. Both kinds do the same steps. Kind 0 answers a timestamp-based fetch and any
 * other kind a token-based one; they differ only in the error text and in the
 * CircleChatUpdateRunnable kinds given to the adapter (2 and 3 versus 4 and 5).
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GetMessageChangeLogsHandler
import com.sendbird.android.message.BaseMessage

class CircleChatChangeLogHandler(private val fragment: CircleChatFragment, private val kind: Int) :
    GetMessageChangeLogsHandler {

    override fun onResult(updatedMessages: List<BaseMessage>?, deletedMessageIds: List<Long>?, hasMore: Boolean, token: String?, e: SendbirdException?) {
        when (kind) {
            0 -> {
                // On failure only a log is written: the stored token stays as it was and no
                // further page is requested.
                if (e != null) {
                    Extension.logScreenWithReset("getMessageChangeLogsSinceTimestamp fail / $e")
                } else {
                    fragment.circleChatAdapter.updateItems(
                        updatedMessages?.map { ChatMessageViewItem(it) }?.toCollection(ArrayList()),
                        CircleChatUpdateRunnable(fragment, 2)
                    )
                    fragment.circleChatAdapter.deleteMessages(deletedMessageIds, CircleChatUpdateRunnable(fragment, 3))
                    // Stored before the next load, so the fragment already holds the newest token
                    // when it asks for the following page.
                    fragment.changeLogToken = token
                    if (hasMore) {
                        fragment.loadMessageChangeLogs()
                    }
                }
            }
            else -> {
                if (e != null) {
                    Extension.logScreenWithReset("getMessageChangeLogsSinceToken fail / $e")
                } else {
                    fragment.circleChatAdapter.updateItems(
                        updatedMessages?.map { ChatMessageViewItem(it) }?.toCollection(ArrayList()),
                        CircleChatUpdateRunnable(fragment, 4)
                    )
                    fragment.circleChatAdapter.deleteMessages(deletedMessageIds, CircleChatUpdateRunnable(fragment, 5))
                    fragment.changeLogToken = token
                    if (hasMore) {
                        fragment.loadMessageChangeLogs()
                    }
                }
            }
        }
    }
}
