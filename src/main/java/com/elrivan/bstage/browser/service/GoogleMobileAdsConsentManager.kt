package com.elrivan.bstage.browser.service

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The Google Mobile Ads SDK provides the User Messaging Platform (Google's IAB Certified consent
 * SDK) as a single solution, which manages consent for all Google ad technology and many ad
 * partners through Google's integrations. See the UMP SDK documentation for details:
 *
 * https://developers.google.com/admob/android/privacy
 *
 * This class provides an interface to use the UMP SDK in the [BrowserApplication].
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        // Makes the instance written inside the lock visible to threads that read it outside the
        // lock.
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        // Double-checked locking. The unlocked read keeps later calls cheap, and the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
