/*
 * Shows a bottom sheet with two images and a Lottie animation that a short card animation reveals.
 * onCreateView hides the animation area, loads both images with Glide, and sets the animation from
 * animationUrl. When animationUrl is null or empty, it uses a bundled raw file and a formatted
 * default message instead. showAnim needs the view to exist already; it slides the two cards
 * toward each other and then plays the animation.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmDdayBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.bumptech.glide.Glide
import app.circle.askhandlers.DdayCardLoadFailListener
import app.circle.askhandlers.DdayCardLoadedListener

class SheetPmDdayCardFragment(

    val firstImageUrl: String?,
    val secondImageUrl: String?,
    val animationUrl: String?,
    val animationMessage: String?


) : BaseBindingFragment<BottomSheetPmDdayBinding>(R.layout.bottom_sheet_pm_dday) {


    var requestListener: ((success: Boolean) -> Unit)? = null


    val handler = Handler(Looper.getMainLooper())


    /**
     * Both card animations start together and run 300 ms: the left card moves 40 dp right and the
     * right card 40 dp left. Only the left card's end listener starts the Lottie playback, so
     * playback begins once the cards have moved.
     */
    fun showAnim() {


        // Returns early when the fragment is not attached, so the views of a removed fragment are
        // never touched.
        if (!isAdded) return

        binding.animationLayout.visibility = View.VISIBLE

        binding.leftCard.animate()
            .translationX(Extension.dpToPx(40).toFloat())
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Checked again here because the fragment can be removed during the 300 ms
                    // animation.
                    if (!isAdded) return
                    binding.animationView.visibility = View.VISIBLE
                    binding.animationView.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
        binding.rightCard.animate()
            .translationX(-Extension.dpToPx(40).toFloat())
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }


    override fun onCreateView() {


//        start with animation hidden
        binding.animationLayout.visibility = View.INVISIBLE
        binding.animationView.visibility = View.INVISIBLE


        // The close action only works when the parent is a DialogFragment; for any other parent
        // the cast yields null and the click does nothing.
        binding.btnClose.setSafeClickListener {
            (parentFragment as? androidx.fragment.app.DialogFragment)?.dismiss()
        }
        // Both listeners are attached before an animation source is set, so the outcome of the
        // load below reaches them.
        binding.animationView.setFailureListener(DdayCardLoadFailListener(this))
        binding.animationView.addLottieOnCompositionLoadedListener(DdayCardLoadedListener(this))
        if (!animationUrl.isNullOrEmpty()) {
            binding.animationView.setAnimationFromUrl(animationUrl)
            binding.tvMsg.text = animationMessage
        } else {
            // Fallback path: the bundled pm_1day animation, with the p00389 format string filled
            // in with the e_letter string.
            binding.animationView.setAnimation(R.raw.pm_1day)
            binding.tvMsg.text =
                getString(R.string.p00389).format(getString(R.string.e_letter))
        }

        Glide.with(this)
            .load(firstImageUrl)
            .into(binding.firstImage)
        Glide.with(this)
            .load(secondImageUrl)
            .into(binding.secondImage)


    }


}
