package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager

/**
 * Same as ChatMessageDownloadCallback, but keyed by a raw message id instead of an item.
 */
class MessageIdDownloadCallback(private val fragment: CircleStarBmfChatFragment, private val messageId: Long): (String, (Boolean) -> Unit) -> Unit {

    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {
        // A throwing lookup skips next; the download click is still logged below.
        try {
            next.invoke(
                fragment.circleStarChatAdapter.findPendingMessage(messageId) != null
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
