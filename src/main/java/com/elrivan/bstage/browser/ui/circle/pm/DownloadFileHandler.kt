/*
 * Grants a download request from the private message screen straight away through its callback,
 * then logs an image download click using the current page origin and the activity's stage and
 * circle data.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class DownloadFileHandler(private val activity: PrivateMessageActivity) : ((String, (isGranted: Boolean) -> Unit) -> Unit) {
    override fun invoke(downloadFileUrl: String, next: ((isGranted: Boolean) -> Unit)) {
        // The callback is always told true and runs before logging, so no permission check happens
        // here.
        next(true)
        ActivityLogManager.getInstance().logImageDownloadClick(
            Extension.getOriginFromUrl(CircleActivity.mCurrentUrlItem?.url ?: ""),
            activity.webStageInfo,
            activity.liveCircleItem
        )
    }
}
