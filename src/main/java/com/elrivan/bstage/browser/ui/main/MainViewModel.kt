package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.google.gson.JsonObject
import retrofit2.Response

class MainViewModel {

    val homeState = HomeState()

    private suspend fun fetchHomePopup(){
        // The timestamp makes every request URL unique, so no HTTP cache can return an earlier
        // response.
        val urlHomePopup = ApiConstants.Url.getHomeTutorialPopupUrl() + "?t=${System.currentTimeMillis()}"
        Extension.logScreenWithReset("getHomeTutorial2>> $urlHomePopup")
        val result = safeApiCall {
            RestApi.getInstance().getApi().getAppHomePopup(urlHomePopup)
        }
        when (result) {
            is ApiResult.Success -> {
                val appHomePopupData = result.data
                val items = ArrayList<HomeTutorialResponseData.Item>()
                appHomePopupData.banners?.forEach{
                    items.add(HomeTutorialResponseData.Item(it))
                }
                // Banners are wrapped as tutorial items so homeState takes the same type as
                // fetchHomeTutorial. Null banners give an empty item list.
                homeState.update(HomeTutorialResponseData(-1, appHomePopupData.random, items))
            }
            is ApiResult.Error -> {
            }
        }
    }

    private suspend fun fetchHomeTutorial(){
        val urlTutorial = ApiConstants.Url.getHomeTutorialUrl() + "?t=${System.currentTimeMillis()}"
        Extension.logScreenWithReset("getHomeTutorial>> $urlTutorial")
        val result = safeApiCall {
            RestApi.getInstance().getApi().getHomeTutorial(urlTutorial)
        }
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                homeState.update(data)
            }
            is ApiResult.Error -> {
            }
        }
    }

    /**
     * The callback runs once per call, with null for both a failed request and a response lacking
     * stageId.
     */
    suspend fun getSpaceInfo(stageId: String, callback: (data: StageInfoViewItem?) -> Unit) {
        val url = Extension.buildServerUrl(stageId) + "/api/app"
        when (val result = safeApiCall {
            RestApi.getInstance().getApi().getStageInfo(url)
        }) {
            is ApiResult.Success -> {
                val data = result.data
                // A successful response without a stageId is treated like an error.
                if(data.stageId.isNullOrEmpty()){
                    callback(null)
                }
                else{
                    callback(StageInfoViewItem(data))
                }
            }
            is ApiResult.Error -> {
                callback(null)
            }
        }
    }

    private suspend fun sendPushConnect(stageId: String, accessToken: String) {
        val context = BrowserApplication.getAppContext()
        // Without a stored FCM token, nothing is sent.
        val pushToken = GlobalConfig.Prefs.getFcmToken(context) ?: return
        val url = Extension.buildServerUrl(stageId, isWww = true) + ApiConstants.Url.getPushConnectUrl()
        when (val result = safeApiCall {
            RestApi.getInstance().getApi().putPushConnect(url, "Bearer $accessToken", pushToken)
        }) {
            is ApiResult.Success -> {
                val context = BrowserApplication.getAppContext()
                // The token is recorded as sent only after the server accepts it. On error nothing
                // is stored.
                GlobalConfig.Prefs.setSendedFcmToken(context, pushToken)
                val pushConnectResponseData = result.data
                Extension.logScreenWithReset("pushConnectResponseData = $pushConnectResponseData")
            }
            is ApiResult.Error -> {
            }
        }
    }

    /**
     * Not wrapped in safeApiCall, so the caller must handle the raw Response and any thrown
     * failure.
     */
    private suspend fun sendPushDisconnect(url: String, token: String) : Response<JsonObject> {
        return RestApi.getInstance().getApi().deleteWithToken(url, "Bearer $token")
    }
}
