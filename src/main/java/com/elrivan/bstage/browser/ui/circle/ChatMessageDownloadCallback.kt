/*
 * Serves as a download callback for one chat item. It tells next whether the fragment's adapter
 * still holds a message with the item's id, then logs a download-image click for the current room.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem

class ChatMessageDownloadCallback(private val fragment: CircleStarBmfChatFragment, private val item: ChatMessageViewItem): (String, (Boolean) -> Unit) -> Unit {

    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {
        // If the lookup throws, next is never called, but the click below is still logged.
        try { next.invoke(fragment.circleStarChatAdapter.getCallMessageByMessageId(item.messageId) != null) } catch (ignored: Exception) {}
        ActivityLogManager.getInstance()
            .logDownloadImageClick(
                CircleActivity.currentRoomInfo(),
                CircleActivity.webStageInfo,
                Extension.formatText(CircleActivity.bookMark?.url ?: "")
            )
    }
}
