/*
 * Shows a zoomable image with an optional poster name, avatar and timestamp. It is configured
 * through public fields that must be set before the view is created, because onCreateView reads
 * them only once. Two frames pass clicks to ImagePreviewClickListener with codes 0 and 1. A
 * download result for the displayed URL adds a centred snackbar view, which ConnectionQualityTask
 * and SnackbarAnimatorListener later remove. For BASIC users, the view model loads a stored
 * setting and delivers it to ActionDispatcher.
 */
package com.elrivan.bstage.browser.ui.image

import android.animation.Animator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.ActionDispatcher
import app.image.ConnectionQualityTask
import app.image.ImagePreviewClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.utils.formatDisplayTime
import com.elrivan.bstage.sdk.core.common.view.TouchImageView
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ImagePreviewFragment :
    BaseBindingFragment<FragmentImagePreviewBinding>(R.layout.fragment_image_preview) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    val viewModel: ImagePreviewViewModel = ImagePreviewViewModel()
    var imageUrl: String? = ""
    var onDismiss: (() -> Unit)? = null
    var onAction: ((String, (Boolean) -> Unit) -> Unit)? = null
    var readOnly: Boolean = true
    var creator: CircleRoomInfoResponseData.Creator? = null
    var time: String? = null
    /**
     * Updated on every touch move; for example, pinching to 1.5f sets it false, and returning to
     * exactly 1f sets it true again.
     */
    var isAtDefaultScale = true
    override fun onCreateView() {
        binding.touchImage.setOnTouchImageViewListener(object : TouchImageView.OnTouchImageViewListener {
            override fun onMove(scale: Float) {
                Extension.logScreenWithReset("onMove>> $scale")
                isAtDefaultScale = scale == 1f
            }

        })
        // A read-only preview makes viewClick non-clickable.
        binding.viewClick.isClickable = !readOnly
        binding.frameBack.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        // The timestamp row appears only when time is non-empty; the elvis below exists only to
        // satisfy the nullable type.
        binding.textTime.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!time.isNullOrEmpty()) {
            binding.textTime.text = formatDisplayTime(Extension.parseTimeMillis(time ?: ""))
        }
        // Glide ties this load to the fragment's lifecycle, so the request stops when the fragment
        // is destroyed.
        Glide.with(this).load(imageUrl).into(binding.touchImage)
        // The avatar and name are filled in only when a creator was supplied; a missing nickname
        // shows as empty text.
        creator?.let { post ->
            Glide.with(this).load(post.avatarImgPath ?: "")
                .into(binding.profileImage)
            binding.textName.text = post.nickname ?: ""
        }

        binding.frameDown.setOnClickListener(ImagePreviewClickListener(this, 0))
        binding.frameSnack.setOnClickListener(ImagePreviewClickListener(this, 1))
        val info = CircleActivity.webStageInf
        // Only users whose type is "BASIC" trigger the lookup; a missing user or stage id is
        // replaced with the literal "unknown".
        if (info != null && info.user?.type == "BASIC") {
            val userId = info.user?.id ?: "unknown"
            val stageId = info.stageInfo.stageId ?: "unknown"
            // The observer is registered before the request, so the value set later on the main
            // thread reaches ActionDispatcher, and it is bound to the view's lifecycle.
            viewModel.liveData.observe(
                viewLifecycleOwner,
                ActionDispatcher(this, stageId, userId, 15)::invoke
            )
            viewModel.getSettingDefault7Day(stageId, userId)
        }
    }

    /**
     * Reacts only to the terminal statuses FAIL and SUCCESS for the URL currently displayed; other
     * statuses and other URLs are ignored.
     */
    @Subscribe
    private fun onEventBusImageDownloadAction(action: EventBusAction.ImageDownLoadStatus) {
        // Events can arrive after the fragment is detached, when binding and requireActivity would
        // not be usable.
        if (!isAdded) {
            return
        }
        if (action.status == EventBusAction.ImageDownLoadStatus.Status.FAIL || action.status == EventBusAction.ImageDownLoadStatus.Status.SUCCESS) {
            if (imageUrl == action.downUrl) {
                binding.frameBack.visibility = View.GONE
                // Inflated without attaching to a parent, so the layout params built below decide
                // its size and position.
                val snackbarBinding =
                    DataBindingUtil.inflate<BmfSnackbarBinding>(
                        LayoutInflater.from(context),
                        R.layout.bmf_snackbar,
                        null,
                        false
                    )
                snackbarBinding.textDesc.text =
                    if (action.status == EventBusAction.ImageDownLoadStatus.Status.FAIL) requireActivity().getString(
                        R.string.p00415
                    ) else requireActivity().getString(R.string.p00220)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                binding.frameDownload.addView(snackbarBinding.root, params)
                // Each qualifying event adds its own snackbar view, and 2500 ms later
                // ConnectionQualityTask with code 0 receives that snackbar.
                binding.frameDownload.postDelayed(
                    ConnectionQualityTask(this, snackbarBinding, 0),
                    2500
                )
            }
        }
    }

    /**
     * Removes a snackbar's root view from its parent when an animation ends or is cancelled, so
     * either path leaves no stale view behind.
     */
    class SnackbarAnimatorListener(
        private val fragment: ImagePreviewFragment,
        private val snackbar: BmfSnackbarBinding
    ) : Animator.AnimatorListener {
        private fun removeSnackbar() {
            // Does nothing once the fragment is detached.
            if (fragment.isAdded) {
                try {
                    val target: View? = snackbar.root
                    val parent = target?.parent
                    // A null or non-ViewManager parent means the view is already detached, so
                    // removal is skipped.
                    if (parent is ViewManager) {
                        parent.removeView(target)
                    }
                } catch (e: Exception) {
                    // The snackbar may already be detached.
                }
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            removeSnackbar()
        }

        override fun onAnimationCancel(animation: Animator) {
            removeSnackbar()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }
}
