/*
 * Receives connection-quality updates and video frames from the live SDK and routes them to a view
 * model. Each quality update is logged, stored on the view model and handed to a
 * ConnectionQualityReporter posted on the view model's background handler. Each frame is converted
 * to I420 and wrapped with an orientation, then passed to the view model's offscreen effect
 * player, or released when there is no player.
 */
package app.live.host

import android.content.Context
import android.util.Log
import android.util.Size
import app.callback.ListenerDispatcher
import com.fenriro.sdk.input.OrientationHelper
import com.fenriro.sdk.types.FullImageData
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel
import com.elrivan.bstage.browser.live.ConnectionQualityReporter
import com.sendbird.live.ConnectionMetrics
import com.sendbird.live.VideoFrameListener
import com.sendbird.live.handler.ConnectionQualityListener
import org.webrtc.VideoFrame

class HostLiveListener(val viewModel: CircleLiveHostViewModel) :
    ConnectionQualityListener, VideoFrameListener {

    override fun onConnectionQualityUpdated(metrics: ConnectionMetrics) {
        // Each metric is written as its own line between two divider lines.
        Extension.logScreenWithReset("-------------------------------------")
        Extension.logScreenWithReset("rtt = ${metrics.rtt}ms")
        Extension.logScreenWithReset("packetLostRate = ${metrics.packetLostRate}%")
        Extension.logScreenWithReset("availableBitrate = ${metrics.availableBitrate}")
        Extension.logScreenWithReset("resolution = ${metrics.resolution}")
        Extension.logScreenWithReset("bandwidth = ${metrics.bandwidth}")
        Extension.logScreenWithReset("-------------------------------------")

        // The newest metrics replace any earlier ones on the view model before the reporter is
        // posted.
        viewModel.connectionMetrics = metrics

        // Report the metrics shortly afterwards on the view model's background handler
        viewModel.bgHandler.postDelayed(ConnectionQualityReporter(viewModel, metrics),10)
    }

    override fun onVideoFrameReceived(videoFrame: VideoFrame) {
        // Any exception thrown while converting or handing off a frame is caught and ignored, so
        // that frame is dropped and the callback returns normally.
        try{
            // Frames are skipped while the view model has no preview view; the view only supplies
            // the context for the orientation helper.
            viewModel.previewView?.let { itView ->
                val context: Context = itView.context
                // Lazily create the shared orientation helper
                if (OrientationHelper.d == null) {
                    OrientationHelper.d = OrientationHelper(context)
                }
                val orientationHelper = OrientationHelper.d
                // When c is false, only a warning is logged and the frame is still processed.
                if (!orientationHelper.c) {
                    Log.w("OrientationHelper", "OrientationEventListener was not enabled.")
                }
                val deviceRotation = orientationHelper.b
                // The result of OrientationHelper.a, called with the frame rotation, the helper's
                // b value and false, becomes the orientation stored with the image data.
                val imageOrientation = OrientationHelper.a(
                    videoFrame.rotation,
                    deviceRotation,
                    false
                )
                // A null result from toI420 skips the frame without calling the effect player.
                val i420Buffer = videoFrame.buffer.toI420()
                if (i420Buffer != null) {
                    val textureBuffer = FullImageData(
                        Size(
                            i420Buffer.width,
                            i420Buffer.height
                        ),
                        i420Buffer.dataY,
                        i420Buffer.dataU,
                        i420Buffer.dataV,
                        i420Buffer.strideY,
                        i420Buffer.strideU,
                        i420Buffer.strideV,
                        1,
                        1,
                        1,
                        imageOrientation
                    )
                    // The I420 buffer goes to the dispatcher, and the plane data passed above comes
                    // from it; without an effect player it is released here. The frame timestamp is
                    // passed through unchanged.
                    viewModel.offscreenEffectPlayer?.processFullImageData(
                        textureBuffer,
                        ListenerDispatcher(i420Buffer, 5),
                        videoFrame.timestampNs
                    ) ?: i420Buffer.release()
                }
            }
        }catch (e:Exception){}
    }
}
