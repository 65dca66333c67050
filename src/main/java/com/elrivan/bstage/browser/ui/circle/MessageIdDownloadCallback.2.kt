package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager

/**
 * Same check as for a chat item, but keyed by a raw message id.
 */
class MessageIdDownloadCallback(
    private val fragment : CircleStarChatFragment,
    private val messageId : Long) : (String, (Boolean) -> Unit) -> Unit {

    override fun invoke(downloadFileUrl : String, next: (Boolean) -> Unit) {
        try {
            // An exception here skips next but not the log call below.
            next.invoke(fragment.adapter.findPendingMessage(messageId) != null)
        } catch (e: Exception) {
            //
        }

        ActivityLogManager.getInstance().logDownloadImageClick(CircleActivity.getCircleInfo(), CircleActivity.webStageInfo,
            Extension.generateAppLogFrom(CircleActivity.bookMarkItem?.url.orEmpty())
        )
    }
}
