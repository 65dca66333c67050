/*
 * Drives the screen shown while a live event plays, keeping its layout in step with rotation,
 * picture-in-picture and the fragment lifecycle. onCreateView inflates the binding once and caches
 * the root, then on every call runs the subclass's initViews and applies the current rotationType.
 * applyRotation sizes the video frame and profile area, and adjustVideoLayout places the profile
 * image. Picture-in-picture changes hide or show the inner layout and re-place the image. The
 * paused and pipExited flags carry state from onPause and onPictureInPictureModeChanged to
 * onResume, which decides whether to call onResumeContent.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleRegistry
import app.live.host.ExitLiveCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentCircleLiveParticipantBinding
import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

abstract class CircleLiveParticipantFragment : BaseFragment() {

    /**
     * Assigned the first time onCreateView inflates the layout and reused afterwards; being
     * lateinit, reading it before that throws.
     */
    lateinit var binding: FragmentCircleLiveParticipantBinding
    var rootView2: View? = null
    /**
     * Set by onPause and cleared by onResume, so onResumeContent runs only on a resume that
     * follows a pause.
     */
    var paused = false
    /**
     * Set when picture-in-picture ends and cleared at the end of every onResume; while true, the
     * next resume skips onResumeContent.
     */
    var pipExited = false

    /**
     * Built by a direct constructor call, so each fragment instance holds its own; onPause reads
     * its liveEnded and liveEvent, and picture-in-picture handling re-sets its hostPaused.
     */
    val viewModel: CircleLiveParticipantViewModel = CircleLiveParticipantViewModel()

    /**
     * Read by onCreateView and adjustVideoLayout; applyRotation and updateLayoutMode take their
     * own argument and never write this field.
     */
    var rotationType: CircleActivity.RotationType = CircleActivity.RotationType.Portrait

    abstract fun initViews()

    abstract fun onResumeContent()

    open fun onParticipantsUpdated(participants: List<String>, hostPaused: Boolean) {
        // Override in subclass
    }

    // The room's names for the mute list, the ask timer and the rotation.
    fun updateMuteList(mutes: List<String>, changed: Boolean) = onParticipantsUpdated(mutes, changed)
    /**
     * The closed flag is passed as showTime's isQuestion, so true shows the dot.
     */
    fun updateAskTimer(text: String, closed: Boolean) = showTime(this, text, closed)
    fun updateLayoutMode(mode: CircleActivity.RotationType) = applyRotation(mode)

    companion object {
        @JvmStatic
        fun showTime(fragment: CircleLiveParticipantFragment, time: String, isQuestion: Boolean) {
            if (!fragment.isAdded) return
            fragment.binding.textAskTimer.text = time
            if (isQuestion) {
                fragment.binding.viewAskDot.visibility = View.VISIBLE
            } else {
                fragment.binding.viewAskDot.visibility = View.GONE
            }
            fragment.binding.layoutAskFloating.visibility = View.VISIBLE
        }
    }

    // The constraint field l is set to 0 (parent) or -1 (unset)
    fun adjustVideoLayout(isPipMode: Boolean) {
        // Zero top margin applies in landscape when the activity did not request landscape or in
        // picture-in-picture. Otherwise the margin is 104 in landscape and 204 in portrait.
        if (rotationType == CircleActivity.RotationType.Landscape) {
            if (!Extension.isLandscapeRequested(requireActivity())) {
                val layoutParams = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                layoutParams.bottomToBottom = 0
                binding.imgProfile.layoutParams = layoutParams
            } else if (isPipMode) {
                val layoutParams = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                layoutParams.bottomToBottom = 0
                binding.imgProfile.layoutParams = layoutParams
            } else {
                val layoutParams = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = Extension.dpToPx(104)
                layoutParams.bottomToBottom = -1
                binding.imgProfile.layoutParams = layoutParams
            }
            return
        }
        if (isPipMode) {
            val layoutParams = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.bottomToBottom = 0
            binding.imgProfile.layoutParams = layoutParams
        } else {
            val layoutParams = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = Extension.dpToPx(204)
            layoutParams.bottomToBottom = -1
            binding.imgProfile.layoutParams = layoutParams
        }
    }

    /**
     * A Portrait argument changes nothing after the isAdded check; only Landscape rewrites layout
     * params. The argument shadows the rotationType field, which stays as it was.
     */
    fun applyRotation(rotationType: CircleActivity.RotationType) {
        if (!isAdded) return

        if (rotationType == CircleActivity.RotationType.Landscape) {
            binding.layoutInner.setPadding(0, 0, 0, 0)

            // Without a landscape request, the frame and black profile get height 0 with ratio "h,
            // 16:9", so ConstraintLayout derives their height from their width. The right buttons
            // lose their top margin, and the profile image is pinned to the parent bottom.
            if (!Extension.isLandscapeRequested(requireActivity())) {
                val layoutParams = binding.liveFrame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "h, 16:9"
                layoutParams.height = 0
                binding.liveFrame.layoutParams = layoutParams

                val layoutParams2 = binding.layoutBlackProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.dimensionRatio = "h, 16:9"
                layoutParams2.height = 0
                binding.layoutBlackProfile.layoutParams = layoutParams2

                val layoutParams3 = binding.layoutRightButtons.layoutParams as ConstraintLayout.LayoutParams
                layoutParams3.topMargin = 0
                binding.layoutRightButtons.layoutParams = layoutParams3

                val layoutParams4 = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams4.topMargin = 0
                layoutParams4.bottomToBottom = 0
                binding.imgProfile.layoutParams = layoutParams4

                return
            } else {
                // With a landscape request, the ratio is cleared and height is set to -1
                // (MATCH_PARENT) so both views fill the parent, and the right buttons move down by
                // dpToPx(51).
                val layoutParams = binding.liveFrame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = null
                layoutParams.height = -1
                binding.liveFrame.layoutParams = layoutParams

                val layoutParams2 = binding.layoutBlackProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.dimensionRatio = null
                layoutParams2.height = -1
                binding.layoutBlackProfile.layoutParams = layoutParams2

                val layoutParams3 = binding.layoutRightButtons.layoutParams as ConstraintLayout.LayoutParams
                layoutParams3.topMargin = Extension.dpToPx(51)
                binding.layoutRightButtons.layoutParams = layoutParams3

                // In picture-in-picture the image is laid out as adjustVideoLayout(true) would;
                // the return skips the 104 margin below.
                if (activity != null && activity!!.isInPictureInPictureMode) {
                    val layoutParams4 = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams4.topMargin = 0
                    layoutParams4.bottomToBottom = 0
                    binding.imgProfile.layoutParams = layoutParams4
                    return
                }

                val layoutParams4 = binding.imgProfile.layoutParams as ConstraintLayout.LayoutParams
                layoutParams4.topMargin = Extension.dpToPx(104)
                layoutParams4.bottomToBottom = -1
                binding.imgProfile.layoutParams = layoutParams4
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A later call returns the cached rootView, so the status-bar padding and click listener
        // are set only once, while initViews and applyRotation run every time.
        val view = if (rootView == null) {
            val view = DataBindingUtil.inflate<FragmentCircleLiveParticipantBinding>(
                inflater,
                R.layout.fragment_circle_live_participant,
                container,
                false
            ).let {
                binding = it
                binding.root
            }

            // Top padding equals the status-bar height; applyRotation's landscape branch sets it
            // back to 0.
            binding.layoutInner.setPadding(0, Extension.getStatusBarHeight(requireContext()), 0, 0)

            binding.layoutAskFloating.setSafeClickListener {
                // Handle ask floating click
            }

            rootView = view
            view
        } else {
            rootView!!
        }

        initViews()
        applyRotation(rotationType)

        // Creating the view while already in picture-in-picture repeats the entering branch of
        // onPictureInPictureModeChanged, without the screen-name call.
        if (activity != null && activity!!.isInPictureInPictureMode) {
            binding.layoutInner.visibility = View.INVISIBLE
            adjustVideoLayout(true)
            // Re-assigns hostPaused its own current value after the layout switch; the value
            // itself is unchanged.
            viewModel.hostPaused.value = viewModel.hostPaused.value
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Extension.logScreenWithReset("onDestroyView")
    }

    final override fun onPause() {
        super.onPause()
        Extension.logScreenWithReset("onPause")
        // Set before the exit check, so the next onResume knows a pause happened even when the
        // live event stays open for picture-in-picture.
        paused = true
        // Every pause exits the live event unless the live has already ended or the activity is
        // in picture-in-picture.
        if (!viewModel.liveEnded && activity?.isInPictureInPictureMode != true) {
            // When liveEvent is null, nothing is exited; the callback is built from viewModel.
            viewModel.liveEvent?.exit(
                ExitLiveCallback(viewModel)
            )
        }
    }

    /**
     * Entering hides the inner layout and pins the profile image. Leaving shows the layout again,
     * restores the image position for the rotationType field and sets pipExited.
     */
    final override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            Extension.setScreenName("fragment pip 모드", "pipss")
            binding.layoutInner.visibility = View.INVISIBLE
            adjustVideoLayout(isInPictureInPictureMode)
            viewModel.hostPaused.value = viewModel.hostPaused.value
        } else {
            // The screen name includes the lifecycle's current state.
            Extension.setScreenName(
                "fragment 앱 활성 모드 - " + (lifecycle as LifecycleRegistry).currentState,
                "pipss"
            )
            binding.layoutInner.visibility = View.VISIBLE
            adjustVideoLayout(isInPictureInPictureMode)
            viewModel.hostPaused.value = viewModel.hostPaused.value
            pipExited = true
        }
    }

    /**
     * Example: going to picture-in-picture pauses without exiting the live event. If expanding
     * back reports the mode change before this call, pipExited is true, so paused is cleared and
     * onResumeContent is skipped. A plain trip to the background and back calls onResumeContent
     * once.
     */
    final override fun onResume() {
        super.onResume()
        Extension.logScreenWithReset("onResume")
        if (paused) {
            paused = false
            if (!pipExited) {
                onResumeContent()
            }
        }
        // Cleared on every resume, so a pipExited set later only affects the next resume.
        pipExited = false
    }
}
