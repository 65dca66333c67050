package com.elrivan.bstage.browser.ui.circle.interfaces

import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData

/**
 * Events of a media player view (VideoUiPlayerView, the video confirm sheet, the PM media rows).
 * Every event has an empty default, so a listener overrides only the ones it handles.
 */
interface OnVideoUiPlayerClickEvent {
    fun onItemClick(data: MediaPreviewData?) {}
    fun onPlay(data: MediaPreviewData?) {}
    fun onPause(data: MediaPreviewData?) {}
    fun onResume(data: MediaPreviewData?) {}
    fun onStop(data: MediaPreviewData?) {}
    fun onPrevious(data: MediaPreviewData?) {}
    fun onNext(data: MediaPreviewData?) {}
    fun onSeek(data: MediaPreviewData?) {}
    fun onPlayPause(data: MediaPreviewData?) {}
    fun onPlayClick(data: MediaPreviewData?) {}
    fun onPauseClick(data: MediaPreviewData?) {}
    fun onSeekBackward(data: MediaPreviewData?) {}
    fun onSeekForward(data: MediaPreviewData?) {}
    fun onSeekBackwardClick(data: MediaPreviewData?) {}
    fun onSeekForwardClick(data: MediaPreviewData?) {}
    fun onSeekStopped(data: MediaPreviewData?) {}
    fun onDownClicked(url: String?) {}
    fun onCloseClicked(url: String?) {}
}
