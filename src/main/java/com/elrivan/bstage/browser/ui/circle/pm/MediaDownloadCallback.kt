/*
 * Approves each media download it is asked about, then records an image-download click for the
 * activity's stage and room.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class MediaDownloadCallback(private val activity: PrivateMessageActivity) : Function2<String, Function1<Boolean, Unit>, Unit> {
    override fun invoke(downloadFileUrl: String, next: Function1<Boolean, Unit>) {
        // Let the download go ahead, then log it
        next(true)
        // next runs first, so the download is already approved if this logging throws. With no
        // bookmark, an empty url is passed to getOriginFromUrl.
        ActivityLogManager.getInstance().logImageDownloadClick(
            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""), activity.webStageInfo,
            activity.liveCircleItem
        )
    }
}
