/*
 * Shows a translucent progress screen that the user cannot dismiss. It closes when an IAPLoading
 * event-bus action reports close. A runnable is posted 70 seconds after binding, and onDestroy
 * clears the handler queue so that runnable cannot fire after the activity is gone.
 */
package com.elrivan.bstage.browser.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.DialogProgressBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.google.common.eventbus.Subscribe
import app.circle.askhandlers.DispatchRunnable

class DimActivity : BaseBindingActivity<DialogProgressBinding>(R.layout.dialog_progress ) {

    companion object {
        const val dismissCode = 0
    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * The empty body blocks back navigation while the progress screen is up.
     */
    override fun onBackPressed() {
    }

    @Subscribe
    private fun onEventBusIAPLoading(action: EventBusAction.IAPLoading) {
        // Only an action whose isClose() is true ends the screen; other IAPLoading actions leave
        // it showing.
        if(action.isClose()){
            finish()
        }
    }

    override fun onBindingReady(savedInstanceState: Bundle?) {
        binding.layoutTop.setBackgroundColor(getColor(R.color.mode_bg_grouped_weak_a))
        binding.root.alpha = 0.4f
        // The lottie animation is set only when not offline.
        if ( !Extension.isOffline() ) {
            binding.animationView.setAnimation(R.raw.loading_lottie_kq)
        }

        // Runs 70 000 ms (70 s) after binding. It is removed in onDestroy if the activity
        // finishes first.
        handler.postDelayed(DispatchRunnable(this, 4), 70000)

    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed runnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
