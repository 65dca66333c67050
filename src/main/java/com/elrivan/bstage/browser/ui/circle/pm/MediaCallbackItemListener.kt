/*
 * Turns media player UI events from the private message screen into activity log calls. Each event
 * takes the origin of the current bookmark's URL, or of an empty string when no bookmark is set,
 * plus the activity's stage info and circle item. It passes them to the shared ActivityLogManager
 * instance. Audio events also pass the private message id, which ties the log entry to a specific
 * message.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent

class MediaCallbackItemListener(
    val activity : PrivateMessageActivity
) : OnVideoUiPlayerClickEvent {
    /**
     * Any value that is not AUDIO takes the video branch, including null data or a null dataType,
     * so a play without preview data is logged as a video play.
     */
    override fun onPlay(data: MediaPreviewData?) {
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioPlay(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        } else {
            // The video log methods take the origin first and the circle last, the reverse of the
            // audio methods' argument order.
            ActivityLogManager.getInstance()
                .logVideoPlay(
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    activity.webStageInfo,
                    activity.liveCircleItem
                )
        }
    }

    /**
     * Previous and next both map to the same audio skip log, and for video they log nothing.
     */
    override fun onPrevious(data: MediaPreviewData?) {
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioSkip(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        }
    }

    /**
     * Only audio seeks are logged, and seeks on any other media type are ignored.
     */
    override fun onSeek(data: MediaPreviewData?) {
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioSeek(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        }
    }

    override fun onNext(data: MediaPreviewData?) {
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioSkip(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        }
    }

    /**
     * Mirrors onPlay: audio stops carry the message id, and everything else, null data included,
     * is logged as a video stop.
     */
    override fun onStop(data: MediaPreviewData?) {
        if (data?.dataType == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance()
                .logAudioStop(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    data?.privateMessageItem?.id
                )
        } else {
            ActivityLogManager.getInstance()
                .logVideoStop(
                    Extension.getOriginFromUrl((CircleActivity.currentBookMark?.url ?: "")),
                    activity.webStageInfo,
                    activity.liveCircleItem
                )
        }
    }
}
