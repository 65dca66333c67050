/*
 * Each call here sends one authenticated REST request to the site behind a bookmark and reports
 * the outcome through a caller-supplied callback or action. Every method follows the same path: it
 * launches a coroutine in viewModelScope, appends an endpoint path to the bookmark's formatted
 * URL, wraps the request in safeApiCall, and branches on the ApiResult being Success or Error. The
 * bookmark item is the state these calls share. Most requests send its accessToken as a Bearer
 * header, and sendRefreshToken writes new tokens back into that same item, so calls made after a
 * successful refresh use the refreshed token.
 */
package com.elrivan.bstage.browser.ui.main.my

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AuthMyResponseData
import com.elrivan.bstage.sdk.core.network.data.MnetMarketingResponseData
import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Requests run in viewModelScope, so coroutines still running are cancelled when the view model is
 * cleared and their callbacks then never fire.
 */
class MyViewModel : BaseViewModel() {
    companion object {
        @JvmStatic
        fun sendRefreshToken(
            viewModel: MyViewModel,
            bookMarkViewItem: BookMarkViewItem,
            callback: (BookMarkViewItem?) -> Unit
        ) {
            viewModel.viewModelScope.launch {
                // The request URL is the formatted bookmark URL followed by the refresh endpoint
                // path. The other methods build their URLs the same way with their own paths.
                val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                    ApiConstants.Url.authRefreshUrl()
                // The values are nullable because the item's tokens may be null.
                val requestParam = hashMapOf<String, String?>(
                    "accessToken" to bookMarkViewItem.accessToken,
                    "refreshToken" to bookMarkViewItem.refreshToken
                )
                // safeApiCall turns the request into an ApiResult, so only the Success and Error
                // branches below need handling.
                val authRefreshResponseData =
                    safeApiCall { RestApi.getInstance().getApi().postAuthRefresh(url, requestParam) }
                when (authRefreshResponseData) {
                    is ApiResult.Success -> {
                        val data = authRefreshResponseData.data
                        Extension.logScreenWithReset("sendRefreshToken = $data")
                        // The tokens are overwritten on the passed item itself, and that same
                        // instance goes to the callback. Any other holder of the item sees the new
                        // tokens too.
                        bookMarkViewItem.accessToken = data.accessToken
                        bookMarkViewItem.refreshToken = data.refreshToken
                        callback(bookMarkViewItem)
                    }

                    is ApiResult.Error -> {
                        // A null result tells the caller the refresh failed. The item still holds
                        // its old tokens.
                        callback(null)
                    }
                }
            }
        }
    }

    fun deleteAuthTokenAll() {
        viewModelScope.launch { }
    }

    /**
     * The callback runs only when the request succeeds. On an Error it is never invoked, so
     * callers must not wait on it.
     */
    fun getMarketingAgree(bookMarkViewItem: BookMarkViewItem, callback: (MnetMarketingResponseData?) -> Unit) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.mnetMarketingUrl()
            val marketingAgreeResponseData = safeApiCall {
                RestApi.getInstance().getApi().getMnetMarketing(
                    url, "Bearer " + bookMarkViewItem.accessToken
                )
            }
            when (marketingAgreeResponseData) {
                is ApiResult.Success -> {
                    val data = marketingAgreeResponseData.data
                    Extension.logScreenWithReset("getMarketingAgree = $data")
                    callback(data)
                }

                is ApiResult.Error -> {
                    // Failures are ignored here
                }
            }
        }
    }

    /**
     * Unlike getMarketingAgree, this reports failure by calling the callback with null.
     */
    fun getMy(bookMarkViewItem: BookMarkViewItem, callback: (AuthMyResponseData?) -> Unit) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.authMyUrl()
            val myResponseData = safeApiCall {
                RestApi.getInstance().getApi().getAuthMy(
                    url, "Bearer " + bookMarkViewItem.accessToken
                )
            }
            when (myResponseData) {
                is ApiResult.Success -> {
                    val data = myResponseData.data
                    Extension.logScreenWithReset("getMy = $data")
                    callback(data)
                }

                is ApiResult.Error -> {
                    callback(null)
                }
            }
        }
    }

    /**
     * The callback receives the first top-level key of the returned JSON object as the language,
     * together with the entries parsed from that key's array.
     */
    fun getMyTermsList(
        bookMarkViewItem: BookMarkViewItem,
        callback: (String?, ArrayList<MyTermsListResponseData>) -> Unit
    ) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.myTermsUrl()
            val localizedJsonResponseData =
                safeApiCall { RestApi.getInstance().getApi().fetchLocalizedJson(url, Extension.getLanguage()) }
            when (localizedJsonResponseData) {
                is ApiResult.Success -> {
                    val data = localizedJsonResponseData.data
                    Extension.logScreenWithReset("getMyTermsList = $data")
                    val items = ArrayList<MyTermsListResponseData>()
                    val jsonObject = data
                    // This stays null when the response object has no keys, so the callback then
                    // gets (null, empty list). For {"en":[{…},{…}]} it gets ("en", two items).
                    var language: String? = null
                    // Only the array under the first key is read
                    for (key in jsonObject.keySet()) {
                        language = key
                        // The value under the key must be a JSON array. Gson's asJsonArray throws
                        // otherwise, and this code runs outside the safeApiCall wrapper.
                        val jsonArray = jsonObject[language].asJsonArray
                        for (jsonElement in jsonArray) {
                            // Each array element is mapped into one MyTermsListResponseData,
                            // keeping the array's order.
                            val myTermsListResponseData = Gson().fromJson<MyTermsListResponseData>(
                                jsonElement, MyTermsListResponseData::class.java
                            )
                            items.add(myTermsListResponseData)
                        }
                        break
                    }
                    callback(language, items)
                }

                is ApiResult.Error -> {
                    // Failures are ignored here
                }
            }
        }
    }

    /**
     * The action runs on success and on error alike, so the caller's follow-up logout step does
     * not depend on the server's answer.
     */
    fun logout(bookMarkViewItem: BookMarkViewItem, action: () -> Unit) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.logoutUrl()
            val responseData = safeApiCall {
                RestApi.getInstance().getApi().postTokenForString(
                    url, "Bearer " + bookMarkViewItem.accessToken
                )
            }
            when (responseData) {
                is ApiResult.Success -> {
                    val data = responseData.data
                    Extension.logScreenWithReset("getMy = $data")
                    action()
                }

                is ApiResult.Error -> {
                    action()
                }
            }
        }
    }

    /**
     * Both reading and updating the marketing setting use the same endpoint path, with a GET and a
     * POST request respectively.
     */
    fun postMarketingAgree(
        bookMarkViewItem: BookMarkViewItem,
        marketingAgree: Boolean,
        callback: (MnetMarketingResponseData?) -> Unit
    ) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.mnetMarketingUrl()
            // The Boolean is sent as the string "true" or "false".
            val requestParam = hashMapOf(
                "marketingAgreement" to marketingAgree.toString()
            )
            val marketingAgreeResponseData = safeApiCall {
                RestApi.getInstance().getApi().postMnetMarketing(
                    url,
                    "Bearer " + bookMarkViewItem.accessToken,
                    requestParam
                )
            }
            when (marketingAgreeResponseData) {
                is ApiResult.Success -> {
                    val data = marketingAgreeResponseData.data
                    Extension.logScreenWithReset("postMarketingAgree = $data")
                    callback(data)
                }

                is ApiResult.Error -> {
                    // A null result means the update failed.
                    callback(null)
                }
            }
        }
    }

    /**
     * The Bearer header here comes from the accessToken argument, not from the bookmark item's own
     * token. No callback is taken, so the caller never learns the result.
     */
    fun sendPushDisconnect(bookMarkViewItem: BookMarkViewItem, accessToken: String?) {
        viewModelScope.launch {
            val url = Extension.formatText(bookMarkViewItem.url, true, false) +
                ApiConstants.Url.pushDisconnectUrl()
            val pushDisconnectResponseData = safeApiCall {
                RestApi.getInstance().getApi().deleteWithToken(
                    url, "Bearer " + accessToken
                )
            }
            when (pushDisconnectResponseData) {
                is ApiResult.Success -> {
                    val data = pushDisconnectResponseData.data
                    // A success is only logged, and nothing else is done with the response.
                    Extension.logScreenWithReset("pushDisconnectResponseData = $data")
                }

                is ApiResult.Error -> {
                    // Failures are ignored here
                }
            }
        }
    }
}
