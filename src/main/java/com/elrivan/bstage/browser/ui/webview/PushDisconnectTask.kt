/*
 * Unregisters push for a bookmark's site. It sends a delete request with a bearer token to the API
 * base of the bookmark URL plus the push-disconnect path. On success the response is only logged,
 * on error nothing happens, and the caller is told nothing in either case.
 */
package com.elrivan.bstage.browser.ui.webview

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.ApiConstants.Url
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.launch

fun WebViewViewModel.sendPushDisconnect(item: BookMarkViewItem, authToken: String,) {
    viewModelScope.launch {
        val disconnecturl = Extension.buildApiUrl(item.url, true) + Url.instance.delegate.getPushDisconnectUrl()
        // This local shadows the parameter with the header value, which is the token prefixed by
        // "Bearer ".
        val authToken = "Bearer $authToken"
        when (val result = safeApiCall { RestApi.getInstance().getApi().deleteWithToken(disconnecturl, authToken) }) {
            is ApiResult.Success -> {
                result.data.let { Extension.logScreenWithReset("pushDisconnectResponseData = $it") }
            }
            is ApiResult.Error -> {

            }
        }
    }
}
