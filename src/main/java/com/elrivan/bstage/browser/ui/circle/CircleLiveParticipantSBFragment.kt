/*
 * Shows a circle live event to a participant through Sendbird video. initViews subscribes six
 * view-model streams to one callback class, attaches the view model's SendbirdVideoView to the
 * live frame, loads the creator avatar, and then calls onResumeContent. That call fetches the live
 * event for the last host, and LiveEventEnterHandler reports back into the view model. The same
 * scaling rule is applied in initViews and again on each configuration change.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import app.circle.callback.CircleLiveParticipantSbCallback
import app.live.host.LiveEventEnterHandler
import com.elrivan.bstage.browser.common.Extension
import com.bumptech.glide.Glide
import com.sendbird.live.SendbirdLive
import com.sendbird.webrtc.SendbirdVideoView
import org.webrtc.RendererCommon

open class CircleLiveParticipantSBFragment : CircleLiveParticipantFragment() {

    final override fun onResumeContent() {
        SendbirdLive.getLiveEvent(
            viewModel.lastHostId,
            LiveEventEnterHandler(viewModel)
        )
    }

    final override fun initViews() {
        // All six observers are CircleLiveParticipantSbCallback instances bound to this fragment
        // and told apart only by their integer argument, 0 through 5. Each is tied to
        // viewLifecycleOwner, so it stops receiving updates when the view is destroyed.
        viewModel.liveStatus.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                0
            )
        )
        viewModel.videoEnabled.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                1
            )
        )
        viewModel.audioEnabled.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                2
            )
        )
        viewModel.hostPaused.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                3
            )
        )

        viewModel.eventNotifier.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                4
            )
        )

        viewModel.stateNotifier.observe(
            viewLifecycleOwner,
            CircleLiveParticipantSbCallback(
                this@CircleLiveParticipantSBFragment,
                5
            )
        )
        requireContext().apply {
            // The video view is stored in the view model, so a later initViews reuses the same
            // instance instead of creating a new one.
            if (viewModel.videoView == null) viewModel.videoView = SendbirdVideoView(this)
            viewModel.videoView?.let {
                // Detach the previous video view from its parent before attaching the new one
                try {
                    (rootView2?.parent as? ViewManager)?.removeView(rootView2)
                } catch (e: Exception) {
                }

                // rootView2 remembers the attached view so the next initViews can detach it and
                // onConfigurationChanged can rescale it. Exceptions thrown by the removal above
                // are silently ignored.
                rootView2 = it
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                // Landscape rotation always uses FIT. Otherwise, a phone with no landscape request
                // gets FILL, which crops to fill the frame, while a tablet or a landscape request
                // gets FIT, which letterboxes.
                if (rotationType == CircleActivity.RotationType.Landscape) {
                    it.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                } else {
                    it.setScalingType(if (!Extension.isLandscapeRequested(requireActivity()) && !Extension.device.isTablet(requireActivity())) {
                        RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    } else {
                        RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    })
                }
                binding.liveFrame.addView(it, params)
            }

        }

        // When the creator has no avatar path, nothing is loaded and imgProfile keeps its current
        // image.
        val creatorAvatar = CircleActivity.roomInfo().creator?.avatarImgPath
        if (creatorAvatar != null) {
            Glide.with(this)
                .load(creatorAvatar)
                .into(binding.imgProfile)
        }
        // The event is fetched only after the observers are registered, so the results the handler
        // posts to the view model reach them.
        onResumeContent()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This acts only when rootView2 is a SendbirdVideoView. It repeats the initViews scaling
        // rule so the video fits the new orientation.
        when (rootView2) {
            is SendbirdVideoView -> {
                (rootView2 as? SendbirdVideoView)?.apply {
                    if (rotationType == CircleActivity.RotationType.Landscape) {
                        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                    } else {
                        setScalingType(if (!Extension.isLandscapeRequested(requireActivity()) && !Extension.device.isTablet(requireActivity())) {
                            RendererCommon.ScalingType.SCALE_ASPECT_FILL
                        } else {
                            RendererCommon.ScalingType.SCALE_ASPECT_FIT
                        })
                    }
                }
            }
        }
    }
}
