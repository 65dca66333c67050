/*
 * Process-wide singleton that drives inline banner display. requestConsent refreshes the consent
 * information and shows the form if one is required. It then hands the outcome to
 * AdsConsentCallback, which calls either inlineBannerAdmob or initializeMobileAdsSdk.
 * initializeMobileAdsSdk starts the SDK with the application context and then schedules the banner
 * on the activity's UI thread. inlineBannerAdmob reads the display width at once but builds the
 * AdView later, on the container's queue. Both banner paths require a non-null activity despite
 * the nullable parameters.
 */
package com.elrivan.bstage.browser.service

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref

class GoogleMobileAdsManager private constructor(context: Context) {
    val consentManager: GoogleMobileAdsConsentManager =
        GoogleMobileAdsConsentManager.getInstance(context)
    val cache = HashMap<String, AdView>()

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsManager? = null

        // Double-checked locking with the volatile field creates only one instance. Only the
        // context passed on the first call is used.
        fun getInstance(context: Context) = instance
            ?: synchronized(this) {
            instance
                ?: GoogleMobileAdsManager(context).also { instance = it }
        }
    }

    fun requestConsent(
        activity: Activity?,
        adFragmentContainer: ViewGroup,
        placement: String?,
        adsType: GoogleMobileAdsType
    ) {
        val callback = AdsConsentCallback(this, activity, adFragmentContainer, placement, adsType)
        // Dev/QA builds attach consent debug settings for the listed test device hash. Other
        // builds send default parameters.
        val params = if (Extension.isDevOrQaBuild()) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("26B5D68B7C4AEE84CFA0BD5F2AF00C0B")
                .build()
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        } else {
            ConsentRequestParameters.Builder().build()
        }

        // Exactly one of the two lambdas runs. Either way, onConsentUpdated receives null or the
        // error from the form or the request.
        consentManager.consentInformation.requestConsentInfoUpdate(
            activity, params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    callback.onConsentUpdated(formError)
                }
            },
            { requestConsentError -> callback.onConsentUpdated(requestConsentError) }
        )
    }

    fun initializeMobileAdsSdk(activity: Activity?, adFragmentContainer: ViewGroup, placement: String?, adsType: GoogleMobileAdsType) {
        // The completion listener is empty, so the banner is scheduled right away without waiting
        // for initialization to finish.
        MobileAds.initialize(BrowserApplication.getAppContext()) {}
        // Throws NullPointerException on the calling coroutine if the activity is null.
        activity!!.runOnUiThread {
            inlineBannerAdmob(activity, adFragmentContainer, placement, adsType)
        }
    }

    fun inlineBannerAdmob(activity: Activity?, parentView: ViewGroup, placement: String?, adsType: GoogleMobileAdsType) {
        // The width is read now on the caller's thread and kept in the ref for the posted lambda.
        val screenWidth = Ref.IntRef()
        screenWidth.element = Extension.getDisplayWidth(activity!!)
        /** Load an inline anchored adaptive banner ad.  */
        parentView.post {
            val adView = AdView(parentView.context)
            adView.setAdSize(
                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(parentView.context, screenWidth.element)
            )
            // A null placement becomes an empty ad unit id.
            adView.adUnitId = placement.orEmpty()
            adView.adListener = InlineBannerAdListener(parentView)
            // Clearing the container first means repeated calls replace the banner rather than
            // stacking several.
            parentView.removeAllViews()
            parentView.addView(adView)
            // The container becomes visible only when InlineBannerAdListener.onAdLoaded fires.
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
