/*
 * Listens to Sendbird connection state for the chat fragment: every callback is logged, and only a
 * successful reconnect does further work. After a reconnect it first asks for the user's mute
 * status again. It then either refreshes the chat when a channel is pending, or requests message
 * change logs since the newest shown message. Finally it empties the adapter's item buffers and
 * reloads the first page.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleChatChangeLogHandler
import com.elrivan.bstage.browser.common.Extension
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.params.MessageChangeLogsParams

class CircleChatConnectionHandler(private val fragment: CircleChatFragment): ConnectionHandler {
    override fun onConnected(userId: String) {
        Extension.logScreenWithReset("sendbird>>onConnected")
    }

    override fun onDisconnected(userId: String) {
        Extension.logScreenWithReset("sendbird>>onDisconnected")
    }

    override fun onReconnectFailed() {
        Extension.logScreenWithReset("sendbird>>onReconnectFailed")
    }

    override fun onReconnectStarted() {
        Extension.logScreenWithReset("sendbird>>onReconnectStarted")
    }

    override fun onReconnectSucceeded() {
        Extension.logScreenWithReset("sendbird>>CircleChatFragment.onReconnectSucceeded")

        if (!fragment.isAdded) return

        // The result goes to CircleChatMuteCheckHandler, which applies isMuted to the fragment.
        fragment.currentChannel?.getMyMutedInfo(CircleChatMuteCheckHandler(fragment))

        if (fragment.pendingChannel != null) {
            fragment.refreshChat()
        } else {
            val lastData = fragment.circleChatAdapter.currentList.lastOrNull()
            if (lastData != null) {
                // The timestamp comes from the last row of the displayed list, and change logs are
                // requested from that point on.
                val lastMessageCreatedAt = lastData.baseMessage?.createdAt!!
                fragment.currentChannel?.getMessageChangeLogsSinceTimestamp(
                    lastMessageCreatedAt,
                    MessageChangeLogsParams(),
                    CircleChatChangeLogHandler(fragment, 0)
                )
            }
        }

        // First page
        fragment.circleChatAdapter.apply {
            // Both buffers are emptied so the page loaded next starts fresh; Long.MAX_VALUE asks
            // for messages from the newest end.
            previousItems.clear()
            items.clear()
        }
        CircleChatFragment.loadMessages(fragment, Long.MAX_VALUE)

    }
}
