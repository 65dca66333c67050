/*
 * Runs a Sendbird-based live broadcast for the host screen by filling in the hooks of
 * CircleLiveHostFragment. Video, audio and camera state lives in the view model: the toggles
 * update its flags and call the live event, and startVideoEvent reads those flags into the media
 * options. setupVideoView attaches one SendbirdVideoView, kept in the view model and reused, to
 * the live frame. onConfigurationChanged reapplies the same scaling rule on rotation. newInstance
 * sets credentials and display mode on a new instance.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewManager
import android.widget.FrameLayout

import app.circle.callback.LiveHostSBHandler
import app.compat.TaskRunnable
import app.live.host.LogCompletionHandler

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.live.HealthCheckType
import com.sendbird.live.MediaOptions
import com.sendbird.live.internal.LiveCompletionHandler
import com.sendbird.webrtc.SendbirdVideoView
import com.sendbird.webrtc.VideoDevice

import java.math.BigInteger

import org.webrtc.RendererCommon

class CircleLiveHostSBFragment: CircleLiveHostFragment() {

    /**
     * Remembers the SendbirdVideoView this fragment last added, so a later setupVideoView can
     * detach it from its parent before adding it again.
     */
    var videoView: SendbirdVideoView? = null

    override fun getHealthCheckType(): HealthCheckType {
        return with(viewModel) {
            val type = HealthCheckType.NONE
            // With no metrics yet the result is NONE rather than a warning.
            if (connectionMetrics == null) {
                return type
            }
            // A missing bandwidth counts as 0 and so yields RED; any positive value moves on to
            // the loss and latency test.
            val bandwidth = connectionMetrics?.bandwidth ?: BigInteger.valueOf(0)
            if (bandwidth <= BigInteger.valueOf(0)) {
                return HealthCheckType.RED
            }
            // GREEN needs both packet loss below 2.5 and RTT below 250, otherwise YELLOW; for
            // example, loss 1.0 with RTT 300 gives YELLOW. A missing loss or RTT counts as 0.0 and
            // passes.
            when ((connectionMetrics?.packetLostRate ?: 0.0) < 2.5 && (connectionMetrics?.rtt ?: 0.0) < 250) {
                true -> {
                    HealthCheckType.GREEN
                }
                else -> {
                    HealthCheckType.YELLOW
                }
            }
        }
    }

    override fun isFrontCamera(): Boolean = with(viewModel) {
        // False when there is no live event or no current video device.
        return@with liveEvent?.currentVideoDevice?.position == VideoDevice.Position.FRONT
    }

    override fun isVideoOn(): Boolean = with(viewModel) {
        return videoOn
    }

    override fun isAudioMuted(): Boolean = with(viewModel) {
        return audioMuted
    }

    override fun setupVideoView() {
        // Locks the activity to the orientation chosen when the instance was created.
        if (isPortraitMode) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        val context = requireContext()
        with(viewModel) {
            // The view is created once and stored on the view model, so later calls reuse the same
            // object.
            if (sendbirdVideoView == null) {
                sendbirdVideoView = SendbirdVideoView(context)
            }
            sendbirdVideoView?.apply{

                videoView?.apply {
                    // A view can have only one parent, so the previously added view is detached
                    // first; with no parent the cast throws, and that exception is ignored.
                    try {
                        (parent as ViewManager).removeView(this)
                    } catch (e: Exception) {}
                }
                // Must keep this object.
                this@CircleLiveHostSBFragment.videoView = this

                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                // Fit keeps the whole picture visible in landscape or on tablets, while fill crops
                // to cover the frame on phones in portrait. onConfigurationChanged repeats this
                // rule, so change both together.
                if (CircleLiveHostFragment.isLandscape(requireActivity()) || Extension.delegate.isTablet(requireActivity())) {
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                } else {
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                }
                binding.liveFrame.addView(this, params)
            }
        }

        // Posted to the main handler 500 ms later, after the view has been added to the frame.
        val taskRunnable = TaskRunnable(this, 18)
        mainHandler.postDelayed(taskRunnable, 500)
    }

    override fun resetHealthStatus() {
        // Nothing to do.
    }

    override fun requestPermission(callback: (Boolean) -> Unit) {
        // Always reports that permission was not granted.
        callback(false)
    }

    override fun onDeviceChanged() {
        // Nothing to do.
    }

    override fun startVideoEvent() {
        val handler = LiveHostSBHandler(this, 0)
        with(viewModel) {
            val mediaOptions = MediaOptions().apply {
                // Media starts in whatever state the toggles left in the view model; audio is on
                // exactly when it is not muted.
                turnVideoOn = videoOn
                turnAudioOn = !audioMuted
            }
            liveEvent?.startEvent(mediaOptions, LiveCompletionHandler(this, handler, 1))
        }
    }

    override fun onStopEvent() {
        // Nothing to do.
    }

    override fun switchCamera() {
        viewModel.liveEvent?.switchCamera(LogCompletionHandler(1))
    }

    override fun toggleVideo(): Unit = with(viewModel) {
        // The flag flips before the SDK call completes, and even when there is no live event, so
        // it reflects the request rather than a confirmed state.
        if (videoOn) {
            // Stop the video.
            videoOn = false
            liveEvent?.stopVideo(LogCompletionHandler(1))
        } else {
            // Start the video.
            videoOn = true
            liveEvent?.startVideo(LogCompletionHandler(1))
        }
    }

    override fun setAudioMuted(muted: Boolean) = with(viewModel) {
        if (muted) {
            liveEvent?.muteAudioInput(LogCompletionHandler(1))
        } else {
            liveEvent?.unmuteAudioInput(LogCompletionHandler(1))
        }
        // Stored after the mute or unmute is issued, without waiting for its result.
        audioMuted = muted
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Does nothing until setupVideoView has assigned a view.
        videoView?.apply {
            if (CircleLiveHostFragment.isLandscape(requireActivity()) || Extension.delegate.isTablet(requireActivity())) {
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            } else {
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            }
        }
    }

    companion object {
        fun newInstance(
            sendbirdUserId: String,
            sendbirdToken: String,
            previewMode: CircleLiveHostFragment.PreviewMode,
            isPortraitMode: Boolean
        ): CircleLiveHostSBFragment {
            // Credentials are stored on the view model, while preview mode and portrait mode go on
            // the fragment; setupVideoView later reads portrait mode to lock the orientation.
            return CircleLiveHostSBFragment().apply {
                with(viewModel) {
                    userId = sendbirdUserId
                    authToken = sendbirdToken
                }
                this.previewMode = previewMode
                this.isPortraitMode = isPortraitMode
            }
        }
    }
}
