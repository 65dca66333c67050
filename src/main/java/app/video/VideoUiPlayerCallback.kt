/*
 * Routes VideoUiPlayerView taps through a single-argument function chosen by mode. Mode 0 ignores
 * the argument and calls the down listener when downBtn is set, or the close listener otherwise.
 * Mode 1 and every other mode read the argument as a Boolean. If it is true, mode 1 seeks backward
 * and the other modes seek forward, and the seek is reported to onClickEventListener with
 * mMediaPreviewData. If it is false, the controls toggle based on dimFrame's visibility. Each call
 * returns Unit.
 */
package app.video

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView

class VideoUiPlayerCallback(val videoView : VideoUiPlayerView, val mode : kotlin.Int) : (kotlin.Any?) -> kotlin.Any?{
    override fun invoke(it: kotlin.Any?): kotlin.Any?{
        when(mode){
            0 -> {
                if (videoView.downBtn) {
                    videoView.onDownClickListener?.invoke()
                } else {
                    videoView.onCloseClickListener?.invoke()
                }
            }
            1 -> {
                // If the argument is null or not a Boolean, this cast throws before anything runs,
                // and the same holds for the cast in the last branch.
                val isLeftTab = it as Boolean
                if (isLeftTab) {
                    videoView.seekBackward()
                    videoView.onClickEventListener?.onSeekBackward(videoView.mMediaPreviewData)
                } else {
                    videoView.dataBinding.dimFrame.run {
                        if (visibility == View.VISIBLE) {
                            videoView.hideControls()
                        } else {
                            videoView.showControls(true)
                        }
                    }
                }
            }
            else -> {
                val isRightTab = it as Boolean
                Extension.logScreen("btnDimRight -$isRightTab")
                if (isRightTab) {
                    videoView.seekForward()
                    videoView.onClickEventListener?.onSeekForward(videoView.mMediaPreviewData)
                } else {
                    videoView.dataBinding.dimFrame.run {
                        if (visibility == View.VISIBLE) {
                            videoView.hideControls()
                        } else {
                            videoView.showControls(true)
                        }
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
