/*
 * Acts as a callback that receives a download URL and a continuation. It tells the continuation
 * whether the fragment's adapter still holds a call message with this item's messageId, then logs
 * a download-image click for the current circle.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem

class ChatItemDownloadCallback(
    private val fragment : CircleStarChatFragment,
private val item : ChatMessageViewItem) : (String, (Boolean) -> Unit) -> Unit {
    override fun invoke(downloadFileUrl : String, next : (Boolean) -> Unit) {
        try {
            val found = fragment.adapter.getCallMessageByMessageId(item.messageId)
            next.invoke(found != null)
        } catch (e: java.lang.Exception) {
            // ignore
        }

        // The click is logged even if the adapter lookup throws, because this call sits after the
        // try block.
        ActivityLogManager.getInstance().logDownloadImageClick(CircleActivity.getCircleInfo(), CircleActivity.webStageInfo,
            Extension.generateAppLogFrom(CircleActivity.bookMarkItem?.url.orEmpty()))
    }
}
