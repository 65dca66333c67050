/*
 * Fetches the remote config and builds the home-feed URL from it, then loads the home feed in a
 * separate coroutine on viewModelScope. Home sections are filtered into MainViewItems and posted
 * to liveData, passing through getAds first when Extension.isOffline() is true. A failed config
 * call or a failed home call sets errorState to UNKNOWN. The emoticon URL is saved right after the
 * launch and does not wait for the home response.
 */
package com.elrivan.bstage.browser.ui.main

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.Keys
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.HomeItemResponseData
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import kotlinx.coroutines.launch

internal suspend fun MainViewModel.loadConfig() {
    // Both decrypted values only go into these log lines and are not used by the requests below.
    Extension.logScreenWithReset("BuildConfig.base_api_url = " + AesUtil.getInstance().decrypt("4Owhfqf48CS2GHeuL2ihvTBM4UzmXLTH5di0pTYHH34="))
    Extension.logScreenWithReset("BuildConfig.bmf_build_type = " + AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw=="))
    val result = safeApiCall { RestApi.getInstance().api.getConfig(ApiConstants.Url.instance.configUrl(), System.currentTimeMillis()) }
    if (result is ApiResult.Success) {
        // The home URL is the base path plus the converted home path plus a timestamp query. For
        // both key parts, a host of the form cdn-<part>astage.in is rewritten to
        // cdn-<part>static.astage.in.
        result.data.let { config ->
            val apiHomeUrl = "${config.apiBasePath}${config.api.getConvertHome()}?t=${System.currentTimeMillis()}"
                .replace("cdn-${Keys.instance.getString(Keys.instance.getKeyDPART())}astage.in", "cdn-${Keys.instance.getString(Keys.instance.getKeyDPART())}static.astage.in")
                .replace("cdn-${Keys.instance.getString(Keys.instance.getKeyQPART())}astage.in", "cdn-${Keys.instance.getString(Keys.instance.getKeyQPART())}static.astage.in")
            // launch returns at once, so loadConfig goes on to store the emoticon URL before the
            // home response arrives.
            viewModelScope.launch {
                val homeResult = safeApiCall { RestApi.getInstance().api.getHomeResponse(apiHomeUrl) }
                if (homeResult is ApiResult.Success) {
                    homeResult.data.let { data ->
                        data.id.let {
                        }
                        val homeItems = ArrayList<MainViewItem>()
                        data.sections.forEach {
                            // A section with categories is kept only if at least one category has
                            // items, and its empty categories are removed first. For example,
                            // categories A with 2 items and B with 0 items leave the section with
                            // only A; if every category is empty, invalid stays true and the
                            // section is dropped.
                            if ((it.category?.size ?: 0) > 0) {
                                val catList = ArrayList<HomeItemResponseData>() // validate category's items
                                var invalid = true
                                it.category?.forEach { category ->
                                    if ((category.items?.size ?: 0) > 0) {
                                        invalid = false
                                    } else {
                                        catList.add(category)
                                    }
                                }

                                // Empty categories are removed after the scan, so the list is not
                                // changed while it is being iterated; minus returns a new list
                                // without that element.
                                catList.forEach { category ->
                                    it.category = (it.category ?: emptyList()).minus(category)
                                }

                                if (!invalid) {
                                    homeItems.add(MainViewItem(it))
                                }
                            } else if ((it.items?.size ?: 0) > 0) {
                                // Sections without categories are kept only when they have direct
                                // items.
                                homeItems.add(MainViewItem(it))
                            }
                        }
                        // When offline, liveData is set only inside the getAds callback, so the
                        // items are published only if that callback runs.
                        if (Extension.isOffline()) {
                            getAds(Constants.Ads.HOME_SLOT_ID) { liveData.value = homeItems }
                        } else {
                            liveData.value = homeItems
                        }
                    }

                } else {
                    errorState.value = BaseViewModel.ErrorType.UNKNOWN
                }
            }
            config.apiBasePath.let {
            }
            // The emoticon URL is stored with the same base path prefix used for the home URL.
            config.api.emoticon.let {
                GlobalConfig.Prefs.instance.setEmoticonApiUrl(BrowserApplication.getAppContext(), "${config.apiBasePath}${config.api.emoticon}")
            }
        }
    } else {
        errorState.value = BaseViewModel.ErrorType.UNKNOWN
    }
}
