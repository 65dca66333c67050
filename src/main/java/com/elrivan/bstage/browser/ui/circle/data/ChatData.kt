package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Translation shows by default; translatedText, baseMessage and replyParent have no defaults and
 * must be passed.
 */
@Keep
data class ChatData(
    var useTranslate: Boolean = true, // 번역 노출 타입
    var translatedText: String?, // 번역글
    var baseMessage: ChatMessageViewItem?, // 메시지 아이템
    var replyParent: ReplyParent?, // 답장 + 답장 번역
    var fileMessageData: FileMessageData? = null, // 파일 전용 아이템
    var askAnswering: Boolean = false // Ask 전용 뷰 활성화
) {
    /**
     * Serializable on its own; the enclosing ChatData is not.
     */
    @Keep
    data class ReplyParent(
        var msgTranslate: String?,
        var isMsgTranslate: Boolean = false
    ) : Serializable
}
