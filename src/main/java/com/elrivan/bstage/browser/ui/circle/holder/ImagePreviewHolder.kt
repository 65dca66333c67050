/*
 * Shows one full-screen image page. bind clears any earlier Glide request and submits a new one
 * for the item's asset URL with a size of at least 2160. The result is posted to the touch image
 * only if that request is still current. bind also fills the author, time and check state. The
 * save button starts ImageDownLoader, and the outcome comes back as an ImageDownLoadStatus event.
 * The holder whose URL matches hides frameBack and shows a snackbar for 2.5 s, which fades out and
 * is removed by SnackbarAnimatorListener. unbind clears the request and the drawable so a recycled
 * holder shows no earlier image.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.utils.formatDate
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.common.eventbus.Subscribe

class ImagePreviewHolder(
    context: MediaPreviewPagerFragment,
    binding: FragmentImagePreviewBinding,
    showTopBar: Boolean,
): BasePreviewHolder<FragmentImagePreviewBinding>(context, binding, showTopBar) {
    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * This holds the request currently owned by this holder and is compared by identity to discard
     * results from requests that a later bind or unbind replaced.
     */
    private var imageTarget: FutureTarget<Drawable>? = null

    @Subscribe
    private fun onEventBusImageDownloadAction(action: EventBusAction.ImageDownLoadStatus) {
        binding.run {
            // Events that arrive after the binding's lifecycle owner is destroyed are ignored;
            // with no owner the check does not match and handling continues.
            if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED)
                return

            // Only the terminal statuses FAIL and SUCCESS are handled, and any other status is
            // dropped.
            if (action.status != EventBusAction.ImageDownLoadStatus.Status.FAIL && action.status != EventBusAction.ImageDownLoadStatus.Status.SUCCESS)
                return

            // Every registered holder receives each event, but only the one showing the downloaded
            // URL reacts.
            if (mediaData?.importantAssetUrl == action.downUrl) {
                frameBack.isVisible = false
                val snackbarBinding = DataBindingUtil.inflate<BmfSnackbarBinding>(
                    LayoutInflater.from(context.requireActivity()),
                    R.layout.bmf_snackbar,
                    null,
                    false
                )
                // FAIL shows p00415, and every other status that reaches here, which is SUCCESS,
                // shows p00220.
                snackbarBinding.textDesc.text =
                    if (action.status == EventBusAction.ImageDownLoadStatus.Status.FAIL)
                        context.getString(R.string.p00415)
                    else context.getString(R.string.p00220)
                val snackbarParam = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                frameDownload.addView(snackbarBinding.root, snackbarParam)
                // animate() starts by itself after the 2500 ms delay, and the listener removes the
                // view whether the fade ends or is cancelled.
                frameDownload.postDelayed(
                    {
                        // fade the snackbar out, then remove it from its parent
                        snackbarBinding.root.animate()
                            .alpha(0f)
                            .setListener(SnackbarAnimatorListener(this@ImagePreviewHolder, snackbarBinding))
                    },
                    2500
                )
            }
        }
    }

    override fun bind() {
        super.bind()
        binding.run {
            textTime.text = formatDate(Extension.parseTimeMillis(
                mediaData?.message?.writtenAt ?: ""))

            // isZoomScale becomes true exactly when the scale is 1f, for example 1.0 gives true
            // and 2.5 gives false, and it is passed to onZoomScale when that callback is set.
            touchImage.setOnTouchImageViewListener { scale->
                mediaData?.apply {
                    isZoomScale = scale == 1f
                    onZoomScale?.let { onZoomScale -> onZoomScale(isZoomScale) }
                }
            }

            // The check control is hidden, but its callback and state still mirror clickCheck.
            checkRadio.isVisible = false
            frameSnack.isVisible = true
            checkRadio.onCheckChangeCallback = { isChecked ->
                mediaData?.clickCheck = isChecked
            }
            checkRadio.isChecked = mediaData?.clickCheck ?: false
            // The click overlay stops taking clicks while selection mode is on.
            viewClick.isClickable = !(mediaData?.isSelecting ?: false)
            frameBack.isVisible = false
            layoutContent.isVisible = showTopBar
            // Holders are recycled, so the old view load, the old future and the drawable are all
            // cleared before the new request.
            Glide.with(context).clear(touchImage)
            Glide.with(context).clear(imageTarget)
            imageTarget = null
            touchImage.setImageDrawable(null)

            // never request images smaller than 2160
            val imageMaxSize = GlobalConfig.Prefs.getSupportImageMaxSize(context.requireContext())
                .takeIf { it > 2160 } ?: 2160

            with(Extension) {
                // submit() loads into a FutureTarget instead of the view, so the drawable is
                // applied by hand in onResourceReady.
                imageTarget = Glide
                    .with(context)
                    .load(getResizedImageUrl(imageMaxSize, mediaData?.importantAssetUrl ?: ""))
                    .applyGlideTransform(imageMaxSize)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            logError("ImagePreviewHolder.onLoadFailed ${e?.stackTraceToString()}")
                            // Returning true marks the failure as handled, so Glide does not also
                            // notify the target, and the image stays empty.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            logScreenWithReset("ImagePreviewHolder.onResourceReady true // ${mediaData?.importantAssetUrl}")
                            val originalImageWidth = resource.intrinsicWidth
                            val originalImageHeight = resource.intrinsicHeight
                            logScreenWithReset("ImagePreviewHolder.onResourceReady ${originalImageWidth}, ${originalImageHeight} // ${mediaData?.importantAssetUrl}")
                            // The target Glide reports is the FutureTarget that submit returned,
                            // so after a rebind or unbind the identity check fails and the stale
                            // drawable is dropped.
                            handler.post {
                                if (imageTarget === target)
                                    binding.touchImage.setImageDrawable(resource)
                            }
                            // Returning true keeps Glide from also delivering the resource to the
                            // target.
                            return true
                        }

                    })
                    .submit()
                    .apply {
                        logScreenWithReset("ImagePreviewHolder.into")
                    }
            }

            // The avatar and name are set only when the item has a user.
            mediaData?.user?.let {
                Glide.with(context).load(it.avatarImgPath ?: "").into(binding.profileImage)
                binding.textName.text = it.nickname ?: ""
            }

            // As in ImagePreviewFragment: @id/btnBack (frameDown) closes, @id/btnDown (frameSnack) saves.
            frameDown.setOnClickListener {
                (fragment as MediaPreviewPagerFragment).onClose?.invoke()
            }

            frameSnack.setOnClickListener {
                downloadImage()
            }

            mediaData?.onToggle = { visibility ->
                visibility
            }
        }
    }

    /**
     * This mirrors the cleanup at the start of bind, after the base class stops the holder and
     * unregisters it.
     */
    override fun unbind() {
        super.unbind()
        Glide.with(context).clear(binding.touchImage)
        Glide.with(context).clear(imageTarget)
        imageTarget = null
        binding.touchImage.setImageDrawable(null)
    }

    fun downloadImage() {
        // The two callbacks show and then hide frameBack, and a missing asset URL is passed as an
        // empty string.
        ImageDownLoader(context.requireActivity(), mediaData?.onDownloadChallengeError)
            .downloadWithPermission(
                mediaData?.importantAssetUrl ?: "",
                { binding.frameBack.isVisible = true },
                { binding.frameBack.isVisible = false })
    }

}
