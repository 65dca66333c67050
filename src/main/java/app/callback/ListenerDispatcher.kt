package app.callback

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.elrivan.bstage.browser.iap.IAPManager
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.IAPPriceInfo
import com.fenriro.sdk.offscreen.ReleaseCallback
import org.webrtc.VideoFrame
import java.util.UUID

/**
 * Listeners that R8 merged into one class; kind tells which one an instance is: 0 the long press on
 * a private history item (nothing happens, as in the circle history), 3 the Play Billing purchase
 * listener of IAPManager (target), 5 the release of a host camera frame (target) the effect player
 * is done with.
 */
class ListenerDispatcher(private val target: Any, val kind: Int) :
    CircleHistoryAdapter.OnItemLongClickListener, PurchasesUpdatedListener, ReleaseCallback {

    override fun onItemLongClick(item: CircleHistoryItem, view: View) {
    }

    /**
     * A purchase goes to the shop server with its prices (sendPaymentRequest); a cancel or an error
     * reports the pending item to the page as failed.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val manager = target as IAPManager
        val item = manager.pendingItem ?: return
        val purchase = purchases?.firstOrNull()
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
            item.response = false
            manager.webAppInterface.sendResultIAP(item)
            return
        }
        // A subscription is charged its first pricing phase now and its last one later.
        val details = manager.productDetails
        val phases = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        val product = details?.oneTimePurchaseOfferDetails?.let { IAPPriceInfo(it.priceCurrencyCode, it.priceAmountMicros.toString()) }
            ?: phases?.lastOrNull()?.let { IAPPriceInfo(it.priceCurrencyCode, it.priceAmountMicros.toString()) }
        val transaction = phases?.firstOrNull()?.let { IAPPriceInfo(it.priceCurrencyCode, it.priceAmountMicros.toString()) } ?: product
        manager.sendPaymentRequest(
            purchase.purchaseState == Purchase.PurchaseState.PENDING, item, item.orderNumber ?: "", purchase.orderId ?: "",
            purchase.products.firstOrNull() ?: "", product, transaction, purchase.purchaseToken, UUID.randomUUID().toString()
        )
    }

    override fun onRelease() {
        (target as VideoFrame.I420Buffer).release()
    }
}
