package com.elrivan.bstage.browser.service

import android.view.View
import android.view.ViewGroup
import com.elrivan.bstage.browser.common.Extension
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** The AdListener to load an inline banner ad.  */
class InlineBannerAdListener(private val parentView: ViewGroup) : AdListener() {
    override fun onAdClicked() {}

    override fun onAdClosed() {}

    /**
     * The container becomes visible only here, so a failed load leaves its visibility unchanged.
     */
    override fun onAdLoaded() {
        Extension.setScreenName("onAdLoaded", "admob")
        // Display inline banner ad only once the ad is loaded.
        parentView.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Failures are logged only, with no retry.
        Extension.setScreenName("onAdFailedToLoad = $adError", "admob")
    }

    override fun onAdImpression() {}

    override fun onAdOpened() {}
}
