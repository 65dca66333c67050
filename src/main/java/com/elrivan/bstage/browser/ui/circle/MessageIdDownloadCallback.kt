package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager

/**
 * Same as ChatMessageDownloadCallback, but keyed by a raw message id instead of an item.
 * The star chat of either platform (BMF or Sendbird) gives its adapter.
 */
class MessageIdDownloadCallback(private val adapter: () -> CircleStarChatAdapter, private val messageId: Long): (String, (Boolean) -> Unit) -> Unit {

    constructor(fragment: CircleStarBmfChatFragment, messageId: Long) : this({ fragment.circleStarChatAdapter }, messageId)

    constructor(fragment: CircleStarChatFragment, messageId: Long) : this({ fragment.adapter }, messageId)

    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {
        // A throwing lookup skips next; the download click is still logged below.
        try {
            next.invoke(
                adapter().getCallMessageByMessageId(messageId) != null
            )
        } catch (ignored: Exception) {

        }
        ActivityLogManager.getInstance()
            .logDownloadImageClick(
                CircleActivity.currentRoomInfo(),
                CircleActivity.webStageInfo,
                Extension.formatText(CircleActivity.bookMark?.url ?: "")
            )
    }
}
