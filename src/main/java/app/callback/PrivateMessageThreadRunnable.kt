/*
 * Runs one of three deferred UI actions on the thread screen, picked by mode: 0 focuses the chat
 * input, 1 redraws the whole message list, and any other value focuses the input and opens the
 * keyboard.
 */
package app.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity

class PrivateMessageThreadRunnable(val activity : PrivateMessageThreadActivity, val mode: Int) : Runnable  {
    override fun run() {
        when (mode) {
            // 채팅 입력창 포커스 설정
            0 -> {
                activity.binding.etChat.requestFocus()
            }
            1 -> {
                activity.messageAdapter?.notifyDataSetChanged()
            } else -> {
                activity.binding.etChat.requestFocus()
                Extension.showKeyboard(activity, activity.binding.etChat)
            }
        }
    }

}
