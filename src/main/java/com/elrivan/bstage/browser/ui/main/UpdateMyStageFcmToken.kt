/*
 * Reconnects push for every stored bookmark. A bookmark whose access token has expired first gets
 * new tokens from its host's refresh endpoint; these are saved and announced by a local broadcast,
 * and push then connects with the new access token. Other bookmarks connect with their stored
 * token. The DAO read runs on the IO dispatcher, but each refresh is launched in the view model's
 * scope, so this function can return before any refresh finishes.
 */
package com.elrivan.bstage.browser.ui.main

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun updateMyStageFcmToken(model: MainViewModel) {
    withContext(Dispatchers.IO) {
        // If the view model has no DAO, nothing is read and no push connect happens.
        model.bookMarkDao?.let { dao ->
            dao.getBookMarkList()?.forEach { mark ->
                val item = BookMarkViewItem(mark)
                if (item.isAccessTokenExpires) {
                    // After the refresh, push is connected again with the new access token
                    val connectPush = true
                    // Launching detaches the refresh from this IO block, so the loop moves on to
                    // the next bookmark before the network call completes.
                    model.viewModelScope.launch {
                        // The host is derived from the bookmark's URL and joined with the shared
                        // refresh path, and both current tokens are sent as parameters.
                        val url = Extension.getApiHost(item.url, true) +
                            ApiConstants.Url.instance.authRefreshPath
                        val params = hashMapOf(
                            Pair("accessToken", item.accessToken),
                            Pair("refreshToken", item.refreshToken)
                        )
                        val result = safeApiCall {
                            RestApi.getInstance().retrofitClient.getApi().postAuthRefresh(url, params)
                        }
                        // For any result other than success, stored tokens stay unchanged and this
                        // bookmark gets no push connect.
                        if(result is ApiResult.Success) {
                            result.data.let { data ->
                                Extension.logScreenWithReset("sendRefreshToken = received")
                                val id = item.id
                                val accessToken = data.accessToken
                                val refreshToken = data.refreshToken
                                // The save runs in its own coroutine, so the push connect below
                                // may start before the new tokens are stored or the broadcast is
                                // sent.
                                model.viewModelScope.launch {
                                    withContext(Dispatchers.IO) {
                                        model.bookMarkDao?.updateBookMark(
                                            id,
                                            accessToken,
                                            refreshToken
                                        )
                                    }
                                    // The broadcast is sent only after the IO save returns, so
                                    // receivers that read the DAO get the refreshed tokens.
                                    LocalBroadcastManager.getInstance(BrowserApplication.getAppContext())
                                        .sendBroadcast(Intent(GlobalConfig.instance.bookMarkUpdateAction))
                                }
                                // Push connects with the access token just returned, not the
                                // expired one still held in item.
                                if (connectPush) {
                                    val headerToken = data.accessToken
                                    val myPushUrl = item.url
                                    model.sendPushConnect(myPushUrl, headerToken)
                                } else {
                                    val headerToken = data.accessToken
                                    model.viewModelScope.launch {
                                        val url = Extension.getApiHost(item.url, true) +
                                            ApiConstants.Url.instance.pushDisconnectPath
                                        val pushDisconnectResponseData = safeApiCall {
                                            RestApi.getInstance().retrofitClient.getApi()
                                                .deleteWithToken(url, headerToken)
                                        }
                                        if (pushDisconnectResponseData is ApiResult.Success) {
                                            val data = pushDisconnectResponseData.data
                                            Extension.logScreenWithReset("pushDisconnectResponseData = $data")
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Bookmarks with an unexpired token connect right away with their stored
                    // access token.
                    val pushUrl = item.url
                    val accessToken = item.accessToken
                    model.sendPushConnect(pushUrl, accessToken)
                }
            }
        }
    }
}
