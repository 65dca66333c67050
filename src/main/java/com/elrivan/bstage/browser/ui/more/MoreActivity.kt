/*
 * Shows a menu panel that slides up from the bottom half of the screen while fading in, with a
 * background overlay fading in shortly after. It closes by sliding and fading the whole content
 * view down before finishing, so the system transition is suppressed. The entry duration comes
 * from the delegate's timestamp value and the exit duration from its expireTime. A single onClick
 * dispatches taps by view id. A root tap closes the screen, and the two term buttons open URLs
 * from ApiConstants in whichever app handles ACTION_VIEW.
 */
package com.elrivan.bstage.browser.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivityMoreBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.ui.base.BaseActivity

class MoreActivity: BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreateBase; finishWithAnimation and onClick read it, so neither may run before
     * the layout is inflated.
     */
    private lateinit var binding: ActivityMoreBinding

    override fun onCreateBase(savedInstanceState: Bundle?) {
        // Inflated with no parent and not attached, then attached by setContentView on the next
        // line.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_more, null, false)
        setContentView(binding.root)
        Extension.setupWindow(this)
        Extension.convertDpToPixels(this, 24.0)
        Extension.convertDpToPixels(this, 24.0)
        // Passing true makes every child share the set's accelerating interpolator, and the
        // duration set on the set is pushed down to its children.
        val set = AnimationSet(true)
        set.interpolator = AccelerateInterpolator()
        set.duration = GlobalConfig.instance.delegate.timestamp

        // Content starts half the usable screen height lower and slides up while fading in.
        // A 2257 px height gives a 1128 px start offset; the integer division drops odd halves.
        var translateAnimation = TranslateAnimation(0.0f, 0.0f, (Extension.delegate.getUsableScreenHeight(this)/2).toFloat(), 0.0f)
        set.addAnimation(translateAnimation)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        set.addAnimation(alphaAnimation)
        // Only the bottom layout animates on entry, while the exit animates the entire content
        // view.
        binding.layoutBottom.startAnimation(set)

        // The overlay has its own timing: a 200 ms fade that begins 100 ms after start, regardless
        // of the set's duration.
        val alphaAnimation2 = AlphaAnimation(0f, 1f)
        alphaAnimation2.duration = 200
        alphaAnimation2.startOffset = 100

        alphaAnimation2.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                // Making the overlay visible only when its fade actually begins keeps it from
                // appearing fully opaque during the 100 ms offset.
                binding.viewBackground.visibility = View.VISIBLE
            }

        })
        binding.viewBackground.startAnimation(alphaAnimation2)

        // Tapping the root area dismisses the screen the same way the back button does.
        binding.layoutRoot.setOnClickListener(this)
        binding.txtHelp.setOnClickListener(this)
        binding.txtSetting.setOnClickListener(this)
        binding.buttonTerm1.setOnClickListener(this)
        binding.buttonTerm2.setOnClickListener(this)
        // The label is the string resource followed by a fixed version number.
        binding.textAppVersion.text = "${getString(R.string.p00010)} 16.10.0"
    }

    /**
     * Plays the exit animation and finishes the activity only when that animation ends.
     */
    fun finishWithAnimation() {
        val set = AnimationSet(true)
        set.interpolator = AccelerateInterpolator()
        set.duration = GlobalConfig.instance.delegate.expireTime

        // On exit the content slides down the full usable height, twice the entry offset, while
        // fading out.
        val translateAnimation = TranslateAnimation(0.0f, 0.0f, 0f, Extension.delegate.getUsableScreenHeight(this).toFloat())
        set.addAnimation(translateAnimation)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        set.addAnimation(alphaAnimation)
        set.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Finishing happens here rather than immediately, so the slide-out is visible
                // before the activity goes away.
                this@MoreActivity.finish()
                // Passing zeros suppresses the default window transition, which would otherwise
                // play on top of the custom slide.
                overridePendingTransition(0, 0)
            }

            override fun onAnimationStart(animation: Animation) {
                // The overlay is hidden at once so that it does not slide down with the content.
                binding.viewBackground.visibility = View.GONE
            }

        })
        window.decorView.findViewById<View>(android.R.id.content).startAnimation(set)
    }

    override fun onBackPressed() {
       // Back is routed through the animated exit; the actual finish happens in the animation's
       // end callback.
       finishWithAnimation()
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch.
        when(view?.id) {
            R.id.layoutRoot -> {
                finishWithAnimation()
            }
            R.id.txtHelp -> {

            }
            R.id.txtSetting -> {

            }
            R.id.buttonTerm1 -> {
                val url = Uri.parse(ApiConstants.Url.instance.delegate.getTermsUrl())
                // ACTION_VIEW with the parsed URL lets the system choose which app opens the page.
                val intent = Intent(Intent.ACTION_VIEW, url)
                startActivity(intent)
            }
            R.id.buttonTerm2 -> {
                val url = Uri.parse(ApiConstants.Url.instance.delegate.getPrivacyPolicyUrl())
                val intent = Intent(Intent.ACTION_VIEW, url)
                startActivity(intent)
            }
        }
    }
}
