/*
 * Holds one chat message together with its translation state, an optional reply-parent
 * translation, an optional file payload and an ask-answering flag, all as mutable fields.
 */
package com.elrivan.bstage.browser.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import java.io.Serializable

@Keep
data class ChatData(
    var useTranslate: Boolean = true,
    var translatedText: String?,
    var baseMessage: ChatMessageViewItem?,
    var replyParent: ReplyParent?,
    var fileMessageData: FileMessageData? = null,
    var askAnswering: Boolean = false
) {
    /**
     * Only this nested class implements Serializable; the enclosing ChatData does not.
     */
    @Keep
    data class ReplyParent(
        var msgTranslate: String?,
        var isMsgTranslate: Boolean = false
    ) : Serializable
}
