/*
 * Runnable that sizes an inline adaptive AdMob banner to its container and loads it, replacing any
 * banner cached for the same ad unit in the manager's cache. The width comes in a shared
 * Ref.IntRef that InlineBannerPoster seeds with the display width. It is refreshed here from the
 * parent view when the parent already has a width, then converted to dp and narrowed by a per-type
 * margin.
 */
package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsType
import com.elrivan.bstage.browser.service.InlineBannerAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import kotlin.math.min

public class InlineBannerAdLoader(
    private val container: ViewGroup,
    private val widthRef: Ref.IntRef,
    private val activity: Activity,
    private val adType: GoogleMobileAdsType,
    private val adManager: GoogleMobileAdsManager,
    private val adUnitId: String
) : Runnable {
    public override fun run(): Unit {
        // A parent that is missing or not yet laid out gives 0, and widthRef then keeps the
        // display width it was seeded with.
        val parentWidth: Int = (container.getParent() as? View)?.getWidth() ?: 0
        if (parentWidth > 0) {
            widthRef.element = (container.getParent() as? View)?.getWidth() ?: Extension.getDisplayWidth(activity)
        }
        // Pixels are converted to dp and truncated, so 1080 px at density 2.75 gives 392 dp.
        val adWidthDp: Int = (widthRef.element / activity.getResources().getDisplayMetrics().density).toInt()
        // The side margin is in dp, so 392 becomes 320 for ChangeStageBottomSheet and 360 for
        // every other type.
        val adWidth: Int = adWidthDp - (if (adType == GoogleMobileAdsType.ChangeStageBottomSheet) {
            72
        } else {
            32
        })
        Extension.setScreenName("adWidth = $adWidth", "admob")
        // The maximum height is a fifth of the width, capped at 88: a width of 360 dp allows 72,
        // and any width from 440 dp allows 88.
        val adSize: AdSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, min(88, adWidth / 5))
        val adMap = adManager.cache

        // Drop the banner previously loaded for this ad unit
        if (adMap.get(adUnitId) != null) {
            val previousAdView: AdView? = adMap.get(adUnitId)
            previousAdView?.destroy()
            adMap.remove(adUnitId)
        }
        val adView = AdView(activity)
        adView.setAdUnitId(adUnitId)
        adView.setAdSize(adSize)
        adView.setAdListener(InlineBannerAdListener(container))
        container.removeAllViews()
        container.addView(adView)
        Extension.setScreenName("isAttachedToWindow=${adView.isAttachedToWindow}", "ads")
        Extension.setScreenName("UA = ${WebSettings.getDefaultUserAgent(activity)}", "ads")
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The new view is cached so that the next run for this ad unit destroys it before adding
        // another.
        adMap.put(adUnitId, adView)
    }
}
