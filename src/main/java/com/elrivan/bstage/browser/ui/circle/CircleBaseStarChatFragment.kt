/*
 * Declares the hooks a star chat fragment must implement for message list, file, progress, error,
 * mute, toast and online updates, plus four helpers. The helpers hold no logic of their own: each
 * passes its arguments straight to one abstract hook.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData

abstract class CircleBaseStarChatFragment : BaseFragment() {

    abstract fun clearMessages()

    abstract fun addMessage(item: ChatMessageViewItem)

    abstract fun refreshMessages()

    abstract fun scrollToBottom()

    abstract fun updateMessage(item: ChatMessageViewItem, message: String)

    abstract fun showFileMessage(messageData: FileMessageData)

    abstract fun setProgressVisible(visible: Boolean)

    abstract fun showError(message: String)

    abstract fun setMuted(userId: String, mute: Boolean)

    abstract fun showToast(message: String)

    abstract fun setOnline(online: Boolean)

    // The room's names for the hooks above.
    fun updateAskTimer(text: String, closed: Boolean) = setMuted(text, closed)
    /**
     * These helpers are final, so subclasses change their behaviour only through the hooks they
     * call.
     */
    fun clearPendingFile(filePath: String) = showToast(filePath)
    fun setTranslateEnabled(enabled: Boolean) = setOnline(enabled)
    fun onFileSent(messageData: FileMessageData) = showFileMessage(messageData)
}
