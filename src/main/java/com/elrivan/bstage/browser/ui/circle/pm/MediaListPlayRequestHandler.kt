/*
 * Answers a media list's play request: invoke() approves playback at once through next(true), then
 * logs it with ActivityLogManager. Audio items are logged as playRequest with the message id, and
 * anything else, including null data, is logged as start.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse

class MediaListPlayRequestHandler(private val activity: PrivateMessageActivity) : Function3<MediaPreviewData?, VideoSimpleResponse?, (Boolean) -> Unit, Unit> {
    override fun invoke(data: MediaPreviewData?, response: VideoSimpleResponse?, next: ((Boolean) -> Unit)) {
        // Approval comes before logging, and the response argument is never read.
        next.invoke(true)

        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().playRequest(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }
        else {
            // Here the origin comes first and the message id is left out, and a missing bookmark
            // is logged with an empty URL.
            ActivityLogManager.getInstance().start(
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                activity.webStageInfo,
                activity.liveCircleItem
            )
        }
    }
}
