/*
 * Reacts to edits of the chat input. Layout animation on the input row is on only while there is
 * text. The send button shows when there is text or when the activity reports input enabled.
 */
package com.elrivan.bstage.browser.ui.circle

import android.animation.LayoutTransition
import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ChatInputWatcher(private val activity: CircleActivity) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(chat: CharSequence?, start: Int, before: Int, count: Int) {
        val chatLength = chat?.length ?: 0
        if (chatLength > 0) {
            if (activity.binding.layoutChatInput.layoutTransition == null) {
                activity.binding.layoutChatInput.layoutTransition = LayoutTransition()
            }
        } else {
            // Cleared when the text is empty, so layout changes then apply without animation.
            activity.binding.layoutChatInput.layoutTransition = null
        }
        activity.binding.buttonChatSend.visibility = if (chatLength > 0 || activity.isInputEnabled()) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(p0: Editable?) {
    }

}
