/*
 * Runs a Google Play Billing purchase for an IAPItem coming from the web shop, then reports
 * payment data to the server. showInAppBottomSheet connects a BillingClient, looks up the single
 * product by id and type, and launches the purchase flow; purchaseListener is registered as that
 * client's listener. sendPaymentRequest builds the JSON payload, shows DimActivity through
 * iapLoadingLauncher and hands the payload to the shop view model for confirmation.
 * onIAPLoadingResult handles DimActivity's return. The methods share billingClient, pendingItem
 * and the released flag, and once release() has run, sendPaymentRequest sends nothing.
 */
package com.elrivan.bstage.browser.iap

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callback.ListenerDispatcher
import app.iap.AnalyticsLambda
import app.iap.RetryLambda
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.dialog.ProgressSmallDialog
import com.elrivan.bstage.browser.ui.main.DimActivity
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewShopViewModel
import com.elrivan.bstage.sdk.core.network.data.IAPPriceInfo
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.IAPItem
import com.google.gson.JsonObject
import com.sendbird.android.u
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IAPManager(
    private val activity: FragmentActivity,
    private val iapLoadingLauncher: ActivityResultLauncher<Intent>,
    @JvmField val webAppInterface: WebAppInterface,
    private val shopViewModel: WebViewShopViewModel,
    var bookMarkItem: BookMarkViewItem,
) {
    /**
     * Created on first use in showInAppBottomSheet and reused after that. release and
     * onIAPLoadingResult set it back to null, so the next purchase builds a new client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds the details of the product whose purchase flow was launched most recently.
     */
    var productDetails: ProductDetails? = null
    /**
     * Holds the item of the purchase in progress: set once billing setup succeeds, and cleared
     * when the product is not found or DimActivity returns OK.
     */
    var pendingItem: IAPItem? = null
        private set
    /**
     * Main-looper handler, so posted work runs on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Once set, it is never cleared, and it blocks the loading screen and the confirmation call in
     * sendPaymentRequest.
     */
    private var released = false

    fun release() {
        released = true
        // Any exception from ending the connection is swallowed, so the client is still dropped.
        try {
            billingClient?.endConnection()
        } catch (e: Exception) {
            // ignore
        }
        billingClient = null
    }

    fun onIAPLoadingResult(result: ActivityResult) {
        // Other result codes are ignored and keep the client and the pending item.
        if (result.resultCode == Activity.RESULT_OK) {
            billingClient?.endConnection()
            billingClient = null

            // The pending item, if any, is reported to the web page with response false before it
            // is cleared.
            pendingItem?.let {
                it.response = false
                webAppInterface.sendResultIAP(it)
            }
            pendingItem = null
            // Posts u(6) to run 100 ms later on the main thread.
            handler.postDelayed(u(6), 100)
        }
    }

    fun checkPendingPayment(
        isPending: Boolean,
        jsonObject: JsonObject,
        shopId: String,
        delay: Long,
        lambda: AnalyticsLambda
    ) {
        Extension.setScreenName("pendingIAPPaymentApi check $isPending >>>> $shopId || $delay || $jsonObject", "biling")
        // Takes the bookmark item as it is at call time, since the public bookMarkItem var can be
        // replaced.
        val itemViewItem = bookMarkItem
        // The RetryLambda gets the delay, this manager, the payload, the shop id, the analytics
        // lambda and the pending flag, and is passed to the view model as its callback.
        val retryLambda = RetryLambda(delay, this, jsonObject, shopId, lambda, isPending)
        shopViewModel.sendIAPPaymentConfirmPlayStore(itemViewItem, jsonObject, shopId, retryLambda)
    }

    fun sendPaymentRequest(isPending: Boolean, iapItem: IAPItem, orderNumber: String, orderId: String, productId: String, productPriceInfo: IAPPriceInfo?, transactionPriceInfo: IAPPriceInfo?, purchaseToken: String, nonce: String) {
        // The base payload pairs the Play order data with two UUIDs: the nonce passed in and the
        // item's checkoutUuid.
        val jsonObject = JsonObject().apply {
            addProperty("orderNumber", orderNumber)
            addProperty("orderId", orderId)
            addProperty("productId", productId)
            addProperty("purchaseToken", purchaseToken)
            addProperty("isPending", isPending)
            addProperty("transactionUuid", nonce)
            addProperty("serverTransactionUuid", iapItem.checkoutUuid)
        }
        // Product price is added only as a nested "product" object.
        productPriceInfo?.let { priceInfo ->
            val json = JsonObject().apply {
                addProperty("priceAmountMicros", priceInfo.priceAmountMicros)
                addProperty("priceCurrencyCode", priceInfo.priceCurrencyCode)
            }
            jsonObject.add("product", json)
        }
        // Transaction price is added twice: nested under "transaction" and as top-level
        // priceAmountMicros/priceCurrencyCode. With no transaction info, neither field exists.
        transactionPriceInfo?.let { priceInfo ->
            val json = JsonObject().apply {
                addProperty("priceAmountMicros", priceInfo.priceAmountMicros)
                addProperty("priceCurrencyCode", priceInfo.priceCurrencyCode)
            }
            jsonObject.add("transaction", json)

            jsonObject.addProperty(
                "priceAmountMicros",
                priceInfo.priceAmountMicros,
            )
            jsonObject.addProperty(
                "priceCurrencyCode",
                priceInfo.priceCurrencyCode,
            )
        }

        // After release, the payload is built but nothing is launched or sent.
        if (released) return

        val intent = Intent(activity, DimActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        iapLoadingLauncher.launch(intent)

        // The delay depends on isPending. A pending purchase passes 7, a completed one passes 2. A
        // missing shopId becomes "".
        checkPendingPayment(isPending, jsonObject, iapItem.shopId ?: "", if (isPending) { 7 } else { 2 }, AnalyticsLambda(isPending, iapItem, jsonObject, this, 0))
    }

    fun showInAppBottomSheet(iapItem: IAPItem) {
        Extension.setScreenName("showInAppBottomSheet ${iapItem.iapProductId}, ${iapItem.orderNumber}, ${iapItem.recurring}, ${iapItem.checkoutUuid}", "biling")
        // Without a checkoutUuid, a string resource is copied to the clipboard and no progress
        // dialog or billing connection is started.
        if (iapItem.checkoutUuid.isNullOrEmpty()) {
            Extension.copyToClipboard(activity, activity.getString(R.string.p00168))
            return
        }

        val progress = ProgressSmallDialog.createDialog(activity)
        progress.show()

        // Pending purchases are enabled for one-time products only.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
        }
        // A connection is started on every call, even when the client already exists.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Extension.setScreenName("onBillingSetupFinished ${billingResult.responseCode}, ${billingResult.debugMessage}", "biling")
                // Any exception from dismiss is swallowed so the result handling below still runs.
                try {
                    progress.dismiss()
                } catch (e: Exception) {
                    // ignore
                }
                // Any code other than OK reports failure to the web page with response false and
                // no error type.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    pendingItem = iapItem

                    val productId = iapItem.iapProductId
                    val orderNumber = iapItem.orderNumber
                    val recurring = iapItem.recurring
                    Extension.setScreenName("setIAPQuery $productId / $orderNumber / $recurring", "biling")
                    // Checked again because release can clear the client before this callback
                    // arrives.
                    if (billingClient != null) {
                        val queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                    listOf(
                                        QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(iapItem.iapProductId ?: "")
                                            .setProductType(if (iapItem.recurring) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                                            .build()
                                    )
                                )
                                .build()

                        billingClient?.queryProductDetailsAsync(queryProductDetailsParams, object : ProductDetailsResponseListener {
                            override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResponse: QueryProductDetailsResult) {
                                Extension.setScreenName("queryProductDetailsAsync ${billingResult.responseCode} / ${billingResult.debugMessage} / ${productDetailsResponse.productDetailsList.size}", "biling")

                                // Only the first returned product is used. An empty list is
                                // reported as IAP_ERROR_PRODUCTID_NOT_FOUND.
                                if (productDetailsResponse.productDetailsList.isNotEmpty()) {
                                    // The purchase flow is launched on the main dispatcher inside
                                    // the activity's lifecycleScope, so the work is cancelled if
                                    // the activity is destroyed.
                                    activity.lifecycleScope.launch {
                                        withContext(Dispatchers.Main) {
                                            val productDetailsResult = productDetailsResponse.productDetailsList[0]
                                            Extension.setScreenName("launchPurchaseFlow-$productDetailsResult", "biling")

                                            productDetails = productDetailsResult
                                            // Subscriptions need an offer token. The first offer's
                                            // token is used, or "" when there are no offers.
                                            if (productDetailsResult.productType == BillingClient.ProductType.SUBS) {
                                                val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>().apply {
                                                    add(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetailsResult)
                                                            .setOfferToken(productDetailsResult.subscriptionOfferDetails?.get(0)?.offerToken ?: "")
                                                            .build()
                                                    )
                                                }
                                                val billingFlow = BillingFlowParams.newBuilder().apply {
                                                    setProductDetailsParamsList(productDetailsParamsList)
                                                    // A non-empty checkoutUuid is attached as the
                                                    // account identifier on the flow.
                                                    iapItem.checkoutUuid?.let { if (it.isNotEmpty()) { setObfuscatedAccountId(it) } }
                                                }.build()
                                                billingClient?.launchBillingFlow(activity, billingFlow)
                                            } else {
                                                val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>().apply {
                                                    add(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetailsResult)
                                                            .build()
                                                    )
                                                }
                                                val billingFlow = BillingFlowParams.newBuilder().apply {
                                                    setProductDetailsParamsList(productDetailsParamsList)
                                                    // Same account identifier rule as the subscription
                                                    // branch.
                                                    iapItem.checkoutUuid?.let { if (it.isNotEmpty()) { setObfuscatedAccountId(it) } }
                                                }.build()
                                                billingClient?.launchBillingFlow(activity, billingFlow)
                                            }
                                        }
                                    }
                                } else {
                                    // This is the only path here that sets responseErrorType, and
                                    // it also clears pendingItem.
                                    iapItem.response = false
                                    iapItem.responseErrorType = "IAP_ERROR_PRODUCTID_NOT_FOUND"
                                    webAppInterface.sendResultIAP(iapItem)
                                    pendingItem = null
                                }
                            }
                        })
                    }
                } else {
                    // pendingItem is left unchanged on setup failure.
                    iapItem.response = false
                    webAppInterface.sendResultIAP(iapItem)
                }
            }

            // A lost connection is reported as a failed purchase for this item. No reconnect is
            // attempted here.
            override fun onBillingServiceDisconnected() {
                Extension.setScreenName("onBillingServiceDisconnected", "biling")
                try {
                    progress.dismiss()
                } catch (e: Exception) {
                    // ignore
                }
                iapItem.response = false
                webAppInterface.sendResultIAP(iapItem)
            }
        })
    }

    /**
     * Property initializers run during construction, so this is ready before any method can use it
     * in setListener.
     */
    private val purchaseListener = ListenerDispatcher(this, 3)
}
