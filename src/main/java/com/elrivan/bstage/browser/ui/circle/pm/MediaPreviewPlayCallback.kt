/*
 * Turns player events from a media preview into ActivityLogManager calls. For audio items each
 * event is logged with the live circle item, the web stage info, the origin of the current
 * bookmark's URL and the message id: a click as noti, play and resume both as play, and pause and
 * stop as pause and stop. For other items only a click and a stop are logged, as onItemClick and
 * exit without a message id, and play, pause and resume do nothing.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent

class MediaPreviewPlayCallback(private val activity: PrivateMessageActivity) : OnVideoUiPlayerClickEvent {
    override fun onItemClick(data: MediaPreviewData?) {
        // Null data or a null type counts as non-audio and is logged through onItemClick.
        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().noti(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }
        else {
            ActivityLogManager.getInstance().onItemClick(
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                activity.webStageInfo,
                activity.liveCircleItem
            )
        }
    }

    /**
     * Only audio playback is logged here, and other types are ignored, as in onPause and onResume.
     */
    override fun onPlay(data: MediaPreviewData?) {
        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().play(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }

    }

    override fun onPause(data: MediaPreviewData?) {
        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().pause(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }
    }

    /**
     * A resume is logged as play, the same call onPlay makes, so the log does not tell the two
     * apart.
     */
    override fun onResume(data: MediaPreviewData?) {
        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().play(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }
    }

    override fun onStop(data: MediaPreviewData?) {
        if(data?.type == MediaPreviewData.DataType.AUDIO) {
            ActivityLogManager.getInstance().stop(
                activity.liveCircleItem,
                activity.webStageInfo,
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                data?.message?.id
            )
        }
        else {
            // A non-audio stop logs exit rather than stop, and it carries no message id.
            ActivityLogManager.getInstance().exit(
                Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: ""),
                activity.webStageInfo,
                activity.liveCircleItem
            )
        }
    }

}
