/*
 * Handles results delivered to the close-popup bottom sheet: mode 0 receives a chosen bookmark and
 * any other mode receives an ads response. The bookmark path opens the web view and may finish the
 * host activity. The ads path shows the first direct ad, falls back to an AdMob banner when an id
 * is present, or hides the top area.
 */
package app.ui.callbacks

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsType
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.bumptech.glide.Glide

class ClosePopupResultHandler(private val sheet: ClosePopupBottomSheet, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> invoke0(sheet, p1)
            else -> invoke1(sheet, p1)
        }
    }

    /**
     * p1 must be a Pair of a nullable BookMarkViewItem and a Boolean; a null first item does
     * nothing, and any other shape throws ClassCastException.
     */
    private fun invoke0(sheet: ClosePopupBottomSheet, p1: Any?) {
        (p1 as Pair<*, *>).run {
            (first as BookMarkViewItem?)?.let { bookMarkViewItem ->
                WebViewActivity.start(sheet.requireActivity(), bookMarkViewItem)
                // A false flag finishes the host activity with RESULT_OK after the web view
                // starts, and a true flag keeps it open.
                if (!(second as Boolean)) {
                    sheet.appInterface?.let { appInterface ->
                        appInterface.activity.setResult(Activity.RESULT_OK)
                        appInterface.activity.finish()
                    }
                }
            }
        }
    }

    private fun invoke1(sheet: ClosePopupBottomSheet, p1: Any?) {
        (p1 as AdsResponseData?)?.run {
            // For example, a list with two ads shows only the first one; a null or empty list goes
            // straight to the fallback.
            if ((ads?.size ?: 0) > 0) {
                ads?.get(0)?.let { advertise ->
                    sheet.binding.cardTop.visibility = View.VISIBLE
                    sheet.binding.cardTop.setCardBackgroundColor(Color.parseColor(advertise.backgroundColor))
                    Glide.with(sheet).load(advertise.image).into(sheet.binding.shapeImage)
                    sheet.binding.shapeImage.setOnClickListener(ActionClickListener(advertise, sheet, 0))
                    ActivityLogManager.getInstance().sendAdsLog(false, advertise)
                    // Returns only when the first ad is non-null, skipping the fallback; a null
                    // first entry still reaches it.
                    return
                }
            }
            // No usable direct ad: fall back to the AdMob banner when an id is configured
            if (googleAdMobId.isNullOrEmpty()) sheet.binding.layoutTop.visibility = View.GONE
            else {
                // adKey is stored before consent is requested; a null response leaves the sheet
                // unchanged.
                sheet.adKey = googleAdMobId
                GoogleMobileAdsManager.getInstance(sheet.requireActivity()).requestConsent(sheet.requireActivity(), sheet.binding.cardBottom, googleAdMobId.orEmpty(), GoogleMobileAdsType.ChangeStageBottomSheet)
            }
        }
    }
}
