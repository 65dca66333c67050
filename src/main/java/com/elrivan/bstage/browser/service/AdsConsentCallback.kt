/*
 * Decides what happens once the consent flow started by GoogleMobileAdsManager.requestConsent
 * ends. If the consent state allows ad requests, it asks the manager for a banner straight away
 * when every SDK adapter reports READY. Otherwise, or if any of those steps throws, it sets test
 * devices in dev/QA builds and starts SDK initialization on an IO coroutine. A form or request
 * error is only logged, so consent obtained earlier can still lead to an ad.
 */
package com.elrivan.bstage.browser.service

import android.app.Activity
import android.view.ViewGroup
import com.elrivan.bstage.browser.common.Extension
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.ump.FormError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the consent result: loads a banner if the Google Mobile Ads SDK is already
 * initialized, otherwise initializes the SDK.
 */
class AdsConsentCallback(private val manager: GoogleMobileAdsManager, private val activity: Activity?,
    private val parentView: ViewGroup,
    private val placement: String?, private val adsType: GoogleMobileAdsType) {
    /**
     * Runs on both the success and failure paths of requestConsent, with a null argument when the
     * form step reported no error.
     */
    fun onConsentUpdated(formError: FormError?) {
        val googleMobileAdsConsentManager: GoogleMobileAdsConsentManager = manager.consentManager
        if (formError != null) {
            Extension.log("${formError.errorCode}: ${formError.message}")
        }

        // When this is false the method does nothing more, and the parent view keeps its current
        // content.
        if (googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            Extension.log(
                "googleMobileAdsConsentManager.canRequestAds = ${googleMobileAdsConsentManager.consentInformation.canRequestAds()}")
            try {
                val initObject = MobileAds.getInitializationStatus()
                // A null status or null map gives false through the elvis. An empty adapter map
                // gives true, because all() on no elements succeeds.
                val isInitialized = initObject?.adapterStatusMap?.values?.all { status ->
                    status.initializationState == AdapterStatus.State.READY
                } ?: false
                if (isInitialized) {
                    Extension.setScreenName("isInitialized", "admob")
                    try {
                        manager.inlineBannerAdmob(activity, parentView, placement, adsType)
                        // The return skips reinitialization. If inlineBannerAdmob throws, for
                        // example when the activity is null and hits its !!, control drops through
                        // to the initialization below.
                        return
                    } catch (e: Exception) {
                        // fall back to initializing the SDK
                    }
                }
            } catch (e: Exception) {
                // fall back to initializing the SDK
            }

            if (Extension.isDevOrQaBuild()) {
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder()
                        .setTestDeviceIds(listOf("26B5D68B7C4AEE84CFA0BD5F2AF00C0B"))
                        .build()
                )
            }
            // Initialization runs off the main thread. The manager then switches back to the UI
            // thread with runOnUiThread before building the banner.
            CoroutineScope(Dispatchers.IO).launch { this@AdsConsentCallback.manager.initializeMobileAdsSdk(activity, parentView, placement, adsType) }
        }
    }
}
