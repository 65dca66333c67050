/*
 * Brings the star chat back in step after Sendbird reconnects; the other connection events only
 * log. It syncs change logs from the saved token if there is one. Otherwise it asks for change
 * logs since the creation time of the first listed message. It then empties the adapter's askList
 * and languageMessages and reloads the newest page of messages.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleStarChatChangeLogHandler
import com.elrivan.bstage.browser.common.Extension
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.params.MessageChangeLogsParams

class CircleStarChatConnectionHandler(private val fragment: CircleStarChatFragment) :
    ConnectionHandler {
    override fun onConnected(userId: String) {
        Extension.logScreenWithReset("sendbird>star>onConnected")
    }

    override fun onDisconnected(userId: String) {
        Extension.logScreenWithReset("sendbird>star>onDisconnected")
    }

    override fun onReconnectStarted() {
        // No event
    }

    override fun onReconnectSucceeded() {
        Extension.logScreenWithReset("sendbird>star>CircleStarChatFragment.onReconnectSucceeded")
        // The handler may fire after the fragment is detached, and every later step touches the
        // adapter or binding.
        if (!fragment.isAdded) return
        if (fragment.changeLogToken != null) {
            fragment.syncChangeLogs()
        } else if (fragment.adapter.currentList.firstOrNull()?.baseMessage != null) {
            fragment.openChannel?.getMessageChangeLogsSinceTimestamp(
                fragment.adapter.currentList.first().baseMessage?.createdAt!!,
                MessageChangeLogsParams(), CircleStarChatChangeLogHandler(fragment, 0)
            )
        }

        fragment.adapter.apply {
            askList.clear()
            languageMessages.clear()
        }
        // Long.MAX_VALUE as the cursor asks for the most recent page rather than one before some
        // existing message.
        CircleStarChatFragment.loadMessages(fragment, Long.MAX_VALUE, null)

    }

    override fun onReconnectFailed() {
        Extension.logScreenWithReset("sendbird>star>onReconnectFailed")
    }
}

/** The name ActionTask registers this handler under. */
typealias CircleStarChatFragmentAddHandler1 = CircleStarChatConnectionHandler
