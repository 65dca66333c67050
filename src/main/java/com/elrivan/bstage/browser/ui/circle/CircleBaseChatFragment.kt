package com.elrivan.bstage.browser.ui.circle

import android.text.SpannableStringBuilder
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData

/**
 * Chat fragment contract. Subclasses supply enable state, progress, typing, chat type, message
 * text and emoticon display.
 */
abstract class CircleBaseChatFragment : BaseFragment() {

    abstract fun isChatEnabled(): Boolean

    abstract fun setLoading(loading: Boolean)

    abstract fun setTyping(typing: Boolean)

    abstract fun setChatType(chatType: CircleChatFragment.CircleChatType)

    abstract fun buildMessageText(message: ChatMessageViewItem): SpannableStringBuilder

    abstract fun showEmoticon(msg: String, handler: ChatMessageViewItem?, emoticon: EmoticonResponseData.Item?)

    /** The chat is set up and can be shown. */
    open fun isChatReady(): Boolean = isChatEnabled()

    /** Turns the translation of the messages on or off. */
    open fun setTranslateEnabled(enabled: Boolean) {}
}
