/*
 * Handles the response hook for downloading previewed media in private messages. It always lets
 * the flow continue, then logs a download: as audio with the message id, or otherwise as video.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse

class MediaResponseCallback(
    private val activity: PrivateMessageActivity,
) : (MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit) -> Unit {
    override fun invoke(data: MediaPreviewData?, response: VideoSimpleResponse?, next: (Boolean) -> Unit) {
        // true is passed before logging whatever the response holds, so a null response still
        // proceeds.
        next(true)
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioDownload(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        } else {
            // Null data also lands here and is logged as a video download.
            ActivityLogManager.getInstance()
                .logVideoDownload(
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    activity.webStageInfo,
                    activity.liveCircleItem
                )
        }
    }
}
