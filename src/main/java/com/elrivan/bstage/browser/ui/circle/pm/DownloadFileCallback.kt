/*
 * Serves as the download hook for private messages: it approves each download request and then
 * records a file-download activity log for the current stage and circle.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class DownloadFileCallback(
    private val activity: PrivateMessageActivity,
) : (String, (Boolean) -> Unit) -> Unit {
    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {
        // The download is approved before logging, so it goes ahead even if the log call throws.
        next(true)
        ActivityLogManager.getInstance()
            .logFileDownload(
                Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                activity.webStageInfo,
                activity.liveCircleItem
            )
    }
}
