// Stand-in for Sendbird WebRTC (bundled with Sendbird Live): the view a video is drawn in. Nothing is
// streamed here, so it stays empty.
package com.sendbird.webrtc

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.webrtc.RendererCommon

/** Where a host's video would show; empty here. */
class SendbirdVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var scalingType: RendererCommon.ScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT
        private set

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        this.scalingType = scalingType
    }
}
