/*
 * Applies Sendbird message change-log results to the star chat adapter: updated messages are
 * replaced and deleted ones removed, and syncing continues while more pages remain. Kind 0 answers
 * a timestamp-based fetch and any other kind a token-based one; only the error text differs.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GetMessageChangeLogsHandler
import com.sendbird.android.message.BaseMessage

class CircleStarChatChangeLogHandler(private val fragment: CircleStarChatFragment, private val kind: Int) :
    GetMessageChangeLogsHandler {

    override fun onResult(updatedMessages: List<BaseMessage>?, deletedMessageIds: List<Long>?, hasMore: Boolean, token: String?, e: SendbirdException?) {
        when (kind) {
            0 -> {
                // On failure nothing is applied, the token stays unchanged and paging stops.
                if (e != null) {
                    Extension.logScreenWithReset("getMessageChangeLogsSinceTimestamp fail / $e")
                } else {
                    fragment.adapter.updateMessages(updatedMessages?.map { ChatMessageViewItem(it) }?.toCollection(ArrayList()))
                    fragment.adapter.removeMessages(deletedMessageIds)
                    // Saved before syncChangeLogs runs, so the follow-up fetch sees this page's
                    // token.
                    fragment.changeLogToken = token
                    // Paging ends once Sendbird reports no more changes.
                    if (hasMore) {
                        fragment.syncChangeLogs()
                    }
                }
            }
            else -> {
                if (e != null) {
                    Extension.logScreenWithReset("getMessageChangeLogsSinceToken fail / $e")
                } else {
                    fragment.adapter.updateMessages(updatedMessages?.map { ChatMessageViewItem(it) }?.toCollection(ArrayList()))
                    fragment.adapter.removeMessages(deletedMessageIds)
                    fragment.changeLogToken = token
                    if (hasMore) {
                        fragment.syncChangeLogs()
                    }
                }
            }
        }
    }
}
