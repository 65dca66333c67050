/*
 * Fetches the app version record and puts it in tutorialState, or puts null there when the call
 * does not succeed.
 */
package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall

internal suspend fun MainViewModel.loadAppVersion() {
    // The timestamp query makes each request URL different, so caches keyed on the URL do not
    // match earlier calls.
    val url = "${ApiConstants.Url.instance.appVersionUrl()}?t=${System.currentTimeMillis()}"
    val result = safeApiCall {
        RestApi.getInstance().api.getAppVersion(url)
    }

    if (result is ApiResult.Success) {
        tutorialState.value = result.data
    } else {
        tutorialState.value = null
    }
}
