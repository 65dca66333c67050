/*
 * Checks the app version through a request launched in viewModelScope, passing the response data
 * to callback, or null on ApiResult.Error.
 */
package com.elrivan.bstage.browser.ui.webview

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.network.ApiConstants.Url
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import kotlinx.coroutines.launch

fun WebViewViewModel.getAppVersion(callback: (AppVersionResponseData?) -> kotlin.Unit){
    viewModelScope.launch {
        // App 업데이트 버전 체크
        val appVersionUrl = "${Url.instance.delegate.getAppVersionUrl()}?t=${System.currentTimeMillis()}"
        when (val result = safeApiCall { RestApi.getInstance().getApi().getAppVersion(appVersionUrl) }) {
            is ApiResult.Success -> {
                // The callback runs after the request completes, on the main-thread dispatcher
                // that viewModelScope uses.
                callback(result.data)
            }
            is ApiResult.Error -> {
                callback(null)
            }
        }
    }
}
