/*
 * Confirms a Play Store purchase with the shop server and refreshes the access token first when
 * the bookmark marks it as expired. The path splits in two. An expired token goes to the auth
 * refresh endpoint and, on success, into PaymentConfirmCallback, which repeats the confirm request
 * with the new token. Otherwise the confirm request is sent directly. Both paths run in
 * viewModelScope, and the caller learns the outcome only through the RetryLambda.
 */
package com.elrivan.bstage.browser.ui.webview

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject
import app.iap.RetryLambda
import kotlinx.coroutines.launch

/**
 * iap 관련
 */
class WebViewShopViewModel : BaseViewModel() {

    /**
     *  플레이스토어 결제확정을 쇼핑몰 서버로 보낸다.
     *  액세스 토큰이 만료되었으면 토큰을 먼저 갱신한 뒤 결제확정을 요청한다.
     */
    fun sendIAPPaymentConfirmPlayStore(bookMarkViewItem: BookMarkViewItem, payload: JsonObject, productId: String, resultCallback: RetryLambda) {
        Extension.setScreenName("sendIAPPaymentConfirmPlayStore>>> $payload", "biling")
        // Runs before isAccessTokenExpires is read, so the branch below uses whatever state
        // updateExpires leaves on the item.
        bookMarkViewItem.updateExpires()
        if (bookMarkViewItem.isAccessTokenExpires) {
            // 토큰을 갱신한 뒤 결제확정을 다시 요청
            val refreshCallback = PaymentConfirmCallback(this, payload, productId, resultCallback)
            viewModelScope.launch {
                val baseUrl: String = Extension.resolveUrl(bookMarkViewItem.url, true)
                val urlRefresh: String = baseUrl.plus(ApiConstants.Url.authRefreshPath)
                // Both current tokens are sent, and either may be null because the map allows null
                // values.
                val datas = HashMap<String, String?>()
                datas["accessToken"] = bookMarkViewItem.accessToken
                datas["refreshToken"] = bookMarkViewItem.refreshToken
                safeApiCall {
                    RestApi.instance.client.api.postAuthRefresh(url = urlRefresh, datas)
                }.let { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val data = result.data as AuthRefreshResponseData
                            Extension.logDebug("sendRefreshToken = ok")
                            // The item is changed in place, so the caller's own bookmark object
                            // holds the new tokens after this.
                            bookMarkViewItem.accessToken = data.accessToken
                            bookMarkViewItem.refreshToken = data.refreshToken
                            // The confirm request is sent only after the new tokens are stored on
                            // the item, because the callback builds its Bearer header from
                            // bookmarkViewItem.accessToken.
                            refreshCallback.invoke(bookMarkViewItem)
                        }
                        is ApiResult.Error -> {
                            // 갱신 실패 시에는 결제확정을 요청하지 않는다.
                        }
                    }
                }
            }
            // Without this return, the direct confirm below would also run with the expired token,
            // alongside the refresh path.
            return
        }

        viewModelScope.launch {
            val urlPayment: String = Extension.buildRestUrl(bookMarkViewItem.url, "/svc/shop/api/v1/payment/confirm/playstore")
            safeApiCall {
                RestApi.instance.client.api.postWithShopId(
                    url = urlPayment,
                    datas = payload,
                    SHOPSYSNAME = productId,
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
                        // Same result mapping as PaymentConfirmCallback, so the caller gets the
                        // same shape of result from either path.
                        resultCallback.invoke(false, it.code)
                    }
                }
            }
        }
    }
}
