/*
 * Sends a Play Store payment confirmation to the shop server once it is given a bookmark item that
 * carries a refreshed access token. The view model builds it before starting the token refresh and
 * invokes it with the updated item. The request runs in the view model's scope, so it is cancelled
 * together with the view model. The outcome reaches the caller only through the retry lambda: true
 * with null on success, or false with the error code.
 */
package com.elrivan.bstage.browser.ui.webview

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject
import app.iap.RetryLambda
import kotlinx.coroutines.launch

/**
 * 토큰 갱신 후 갱신된 토큰으로 결제확정을 요청한다.
 */
class PaymentConfirmCallback(
    private val viewModel: WebViewShopViewModel,
    private val payload: JsonObject,
    private val productId: String,
    private val resultCallback: RetryLambda
) : (BookMarkViewItem) -> Unit {
    override fun invoke(bookMarkViewItem: BookMarkViewItem) {
        viewModel.viewModelScope.launch {
            val urlPayment: String =
                Extension.buildRestUrl(bookMarkViewItem.url, "/svc/shop/api/v1/payment/confirm/playstore")
            safeApiCall {
                // productId goes into the same argument slot that the view model names
                // SHOPSYSNAME.
                RestApi.instance.client.api.postWithShopId(
                    urlPayment,
                    payload,
                    productId,
                    ("Bearer " + bookMarkViewItem.accessToken)
                )
            }.let {
                when (it) {
                    is ApiResult.Success -> {
                        Extension.setScreenName("sendIAPPaymentConfirmPlayStore>>> ok / $it", "biling")
                        resultCallback.invoke(true, null)
                    }
                    is ApiResult.Error -> {
                        Extension.setScreenName("sendIAPPaymentConfirmPlayStore>>> false / $it", "biling")
                        // Only the error code is forwarded; the full result appears only in the
                        // screen-name log line above.
                        resultCallback.invoke(false, it.code)
                    }
                }
            }

        }
    }

}
