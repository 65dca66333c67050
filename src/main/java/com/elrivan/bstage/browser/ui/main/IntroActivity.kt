/*
 * Shows the splash screen, chooses its look and splash source from Extension's mode checks, and
 * moves on through a DispatchRunnable. onPreCreate sets a night splash theme in offline and online
 * modes. onCreateBase styles the logo, arms SplashHandler with a 6-second timeout, then fetches
 * slot ads when offline, sends a ready message after 1 second when online, or fetches a splash ad
 * otherwise. Fetch results go to IntroSplashCallback. showSplashAd loads the ad image with Glide
 * and posts SplashAdImageRunnable when it is ready. SplashHandler makes sure the first of timeout
 * or ready cancels the other before posting the callback.
 */
package com.elrivan.bstage.browser.ui.main

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.video.SplashAdImageRunnable
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityIntroBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.SplashAdItemDataResponse
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.circle.askhandlers.DispatchRunnable
import app.callback2.IntroSplashCallback
import java.io.File
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity(BaseActivity.TransitionMode.FADEOUT_ONLY) {

    companion object {
        const val initialMode = 0
    }

    /**
     * This main-looper handler is where the Glide listener posts SplashAdImageRunnable.
     */
    val handler = Handler(Looper.getMainLooper())

    lateinit var binding: ActivityIntroBinding
    lateinit var splashHandler: SplashHandler
    private val viewModel by viewModels<IntroViewModel>()

    /**
     * These message codes for SplashHandler must stay distinct, because each one cancels the
     * other.
     */
    val msgSplashTimeout = 1
    val msgSplashReady = 2

    override fun onCreateBase(savedInstanceState: Bundle?) {

        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: offline is checked before the icon-splash setting, and online only after
        // both. If none match, the layout keeps its default look.
        if (Extension.isOffline()) {
            binding.containerLayout.setBackgroundColor(getColor(R.color.always_black))
            binding.imageViewSecondary.setColorFilter(getColor(R.color.always_white100))
        } else if ( Extension.settings.isIconSplash() ) {
            binding.imageViewSecondary.setImageResource(R.drawable.splash_screen_icon)
        } else if (Extension.isOnline()) {
            binding.containerLayout.setBackgroundColor(getColor(R.color.always_black))
            binding.imageViewSecondary.imageTintList = null
            try {
                val config = Configuration(this.resources.configuration) // This creates a copy
                // Force night mode while keeping the other uiMode bits
                config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                        Configuration.UI_MODE_NIGHT_YES
                // A context built from the copied configuration resolves ic_intro_logo from night
                // resources without changing this activity's own configuration.
                val newContext = this.createConfigurationContext(config)
                binding.imageViewSecondary.setImageDrawable(newContext.getDrawable(R.drawable.ic_intro_logo))
            } catch (e: Exception) {
            }
        }
        // The same DispatchRunnable serves both the timeout message and the ready message.
        splashHandler = SplashHandler(Looper.getMainLooper(), DispatchRunnable(this, 5))
        splashHandler.sendEmptyMessageDelayed(msgSplashTimeout, 6000)

        if (Extension.isOffline()) {

            val slotId = Constants.Ads.INTRO_SLOT_ID
            val callback = IntroSplashCallback(this, 0)
            viewModel.viewModelScope.launch {
                val result = safeApiCall {
                    RestApi.getInstance().client.getApi().getAdsBySlot(
                        ApiConstants.Url.config.ads,
                        slotId
                    )
                }
                // Any result that is not Success passes null to the callback.
                if (result is ApiResult.Success) {
                    callback.invoke(result.data)
                } else {
                    callback.invoke(null)
                }
            }
        } else if (Extension.isOnline()) {
            splashHandler.sendEmptyMessageDelayed(msgSplashReady, 1000)
        } else {
            // This path uses the same callback class as the slot-ad path, with 1 instead of 0.
            val callback = IntroSplashCallback(this, 1)
            viewModel.viewModelScope.launch {
                val result = safeApiCall {
                    RestApi.getInstance().client.getApi().getSplashAd(
                        ApiConstants.Url.config.splashAd,
                        System.currentTimeMillis(),

                    )
                }
                when (result) {
                    is ApiResult.Success -> {
                        callback.invoke(result.data)
                    }
                    is ApiResult.Error -> {
                        callback.invoke(null)
                    }
                }
            }
        }
    }

    override fun onPreCreate() {
        // Both branches set the same theme; in any other mode the theme is left as it is.
        if ( Extension.isOffline()) {
            setTheme(R.style.Theme_Browser_NoActionBar_NightSplash)
        } else if  ( Extension.isOnline()) {
            setTheme(R.style.Theme_Browser_NoActionBar_NightSplash)
        }
    }

    /**
     * The empty body ignores back presses during the splash.
     */
    override fun onBackPressed() {
    }

    fun showSplashAd(response: SplashAdItemDataResponse, startTime: Long) {
        // Both overrides return true, so Glide does not update the target itself. On failure
        // nothing further happens here, and the splash then moves on only through SplashHandler's
        // messages.
        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // This posts to the main-looper handler with the start time and the decoded
                // drawable.
                handler.post(SplashAdImageRunnable(this@IntroActivity, startTime, 1, resource))
                return true
            }

        }
        // submit() loads without a view target, and 1280 is passed to applyGlideTransform. A null
        // url loads an empty string.
        Extension.applyGlideTransform(
            Glide.with(applicationContext)
                .load(response.url ?: "")
                .addListener(listener),
            1280
        )
            .submit()

        // The logged name is the last path segment of the url, for example "ads/img/splash.png"
        // gives "splash.png". Logging errors are swallowed.
        try {
            ActivityLogManager.getInstance()
                .logSplashAdAction(response, File(response.url ?: "").name)
        } catch (e: Exception) {
        }
    }

    /**
     * This is an inner class, so it reads the activity's msgSplashTimeout and msgSplashReady.
     */
    inner class SplashHandler(looper: Looper, val callback: DispatchRunnable) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Whichever message arrives first removes the other, so the callback posts once. For
            // example, when online, ready arrives at 1000 ms and removes the timeout set for 6000
            // ms.
            if ( msg.what == msgSplashTimeout ) {
                removeMessages(msgSplashReady)
                post(callback)
            } else if ( msg.what == msgSplashReady ) {
                removeMessages(msgSplashTimeout)
                post(callback)
            }
        }
    }

}
