/*
 * Backs the main browser screen. It calls stage and app endpoints through RestApi wrapped in
 * safeApiCall, reads and edits bookmarks through a nullable DAO, and hands results back through
 * homeState, LiveData fields or caller callbacks. Public entry points launch in viewModelScope, so
 * their work is cancelled with the ViewModel. DAO calls switch to Dispatchers.IO, while LiveData
 * values are set back on the launching dispatcher. Failed network calls mostly leave state
 * untouched or report null to a callback. Push connect and disconnect both use a stage access
 * token, which sendRefreshToken renews and saves before using.
 */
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {

    /**
     * Both home fetches write here through update with a HomeTutorialResponseData, so observers
     * get one shape whichever endpoint answered.
     */
    val homeState = HomeState()

    private suspend fun fetchHomePopup(){
        // Appending the current millisecond time makes every request URL different, so a cached
        // copy of the response is not reused.
        val urlHomePopup = ApiConstants.Url.getHomeTutorialPopupUrl() + "?t=${System.currentTimeMillis()}"
        Extension.logScreenWithReset("getHomeTutorial2>> $urlHomePopup")
        val result = safeApiCall {
            RestApi.getInstance().getApi().getAppHomePopup(urlHomePopup)
        }
        when (result) {
            is ApiResult.Success -> {
                val appHomePopupData = result.data
                // Each banner is wrapped as a tutorial item, and null banners give an empty list.
                // The id is -1, so popup data comes out as a tutorial response with random carried
                // over.
                val items = ArrayList<HomeTutorialResponseData.Item>()
                appHomePopupData.banners?.forEach{
                    items.add(HomeTutorialResponseData.Item(it))
                }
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
     * Calls the callback once: with null when the call fails or the returned stageId is null or
     * empty, otherwise with the response wrapped as a StageInfoViewItem.
     */
    suspend fun loadSpaceInfo(stageId: String, callback: (data: StageInfoViewItem?) -> Any?) {
        val url = Extension.buildServerUrl(stageId) + "/api/app"
        when (val result = safeApiCall {
            RestApi.getInstance().getApi().getStageInfo(url)
        }) {
            is ApiResult.Success -> {
                val data = result.data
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

    suspend fun sendPushConnect(stageId: String, accessToken: String?) {
        val context = BrowserApplication.getAppContext()
        // When no FCM token is stored, the method returns without making any request.
        val pushToken = GlobalConfig.Prefs.getFcmToken(context) ?: return
        val url = Extension.buildServerUrl(stageId, true) + ApiConstants.Url.getPushConnectUrl()
        when (val result = safeApiCall {
            RestApi.getInstance().getApi().putPushConnect(url, "Bearer $accessToken", pushToken)
        }) {
            is ApiResult.Success -> {
                val context = BrowserApplication.getAppContext()
                // The token is saved as sent only after a successful response, so a failed attempt
                // leaves the previous sent value in place.
                GlobalConfig.Prefs.setSendedFcmToken(context, pushToken)
                val pushConnectResponseData = result.data
                Extension.logScreenWithReset("pushConnectResponseData = $pushConnectResponseData")
            }
            is ApiResult.Error -> {
            }
        }
    }

    /**
     * This call is not wrapped in safeApiCall, so exceptions reach the caller. The public overload
     * below catches them.
     */
    private suspend fun sendPushDisconnect(url: String, token: String) : Response<JsonObject> {
        return RestApi.getInstance().getApi().deleteWithToken(url, "Bearer $token")
    }

    val singleEvent = SingleLiveEvent<Any>()
    val liveData: MutableLiveData<Any> = MutableLiveData()

    val bookMarkResult : MutableLiveData<Triple<BookMarkViewItem?, Boolean, String?>> =
        MutableLiveData<Triple<BookMarkViewItem?, Boolean, String?>>()

    val tutorialState = MutableLiveData<Any>()

    /**
     * Null when the database cannot be opened. Every use goes through a safe call, so bookmark
     * reads and deletes then do nothing.
     */
    val bookMarkDao: BookMarkDao? =
        BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.bookMarkDao()

    fun checkBookMarkData(
        bookMark: BookMarkViewItem,
        url: String,
        notificationEventType: String? = null,
        notificationPushId: String? = null,
        circleId: String? = null,
        roomId: String? = null,
        showProfile: Boolean = false,
        data : String ? = null
    ) {
        viewModelScope.launch {
            var viewItem = bookMark

            if(Extension.needsUrlReformat(bookMark.url)){
                // A URL on the API base (with URL reformat on) marks the passed item with id -2 and
                // skips the stored lookup.
                bookMark.id = -2
                val accessToken =  GlobalConfig.Prefs.instance.getAccessToken(
                    BrowserApplication.getAppContext())
                val refreshToken =  GlobalConfig.Prefs.instance.getRefreshToken(
                    BrowserApplication.getAppContext())
                // Tokens are copied only when both are present. Otherwise the item keeps whatever
                // tokens it already had.
                if(!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()){
                    bookMark.accessToken = accessToken
                    bookMark.refreshToken = refreshToken
                }
            } else {
                // A null stageId skips the lookup, so the passed item is used as it is.
                if(bookMark.stageId != null) {
                    withContext(Dispatchers.IO) {
                        // A stored bookmark replaces the passed item entirely
                        bookMarkDao?.getBookMark(bookMark.stageId!!)?.let {
                            viewItem = BookMarkViewItem(it)
                        }
                    }
                }
            }
            // The overrides run after the lookup, so they also land on a stored copy. Null
            // arguments clear any earlier values.
            viewItem.apply {
                this.directUrl = url
                this.notificationEventType = notificationEventType
                this.notificationPushId = notificationPushId
                this.circleId = circleId
                this.roomId = roomId
            }

            // Sent as (item, showProfile, data). The item may be the caller's object changed in
            // place, or a new one built from storage.
            bookMarkResult.value =  Triple(viewItem,showProfile,data)
        }
    }

    /**
    @desc BookMark 관련 데이터 가져오기
     */
    fun getBookMarkData() {

        Extension.setScreenName("getBookMarkData", "bookmark")
        viewModelScope.launch {
            loadBookMarkData()
        }
    }

    fun getHomeTutorial(): Unit {

        // Offline fetches the popup endpoint and online fetches the tutorial endpoint. Either
        // result goes to homeState.
        if (Extension.isOffline()) {
            viewModelScope.launch {
                fetchHomePopup()
            }
        } else {
            viewModelScope.launch {
                fetchHomeTutorial()
            }

        }
    }
    fun getSpaceInfo(originalUrl: String, callback: (Any?) -> Any?): Unit{
        viewModelScope.launch {
            loadSpaceInfo(originalUrl,callback)
        }
    }


    /**
     * After the row is deleted on IO, getBookMarkData reloads the list, which also sets the screen
     * name again.
     */
    fun deleteBookMark(id: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                bookMarkDao?.deleteBook(id)
            }

            getBookMarkData()
        }
    }


    fun deleteDbByStageId(stageId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Loads every bookmark and deletes only the first one whose stageId matches.
                // Further duplicates stay.
                bookMarkDao?.getAllAsList()?.find { it.stageId == stageId }?.let {
                    bookMarkDao?.deleteBook(it.id)
                }
            }
        }
    }

    /**
     * The cast is not checked against the payload type. Any result that is not a Success, such as
     * an Error, calls onResponse with null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAds(url: String, onResponse: (AdsResponseData?) -> Unit) {
        viewModelScope.launch {
            val apiResult = safeApiCall {
                RestApi.getInstance().getApi()
                    .getAdsBySlot(ApiConstants.Url.instance.getAdsUrl(), url)
            }

            (apiResult as? ApiResult.Success<AdsResponseData>)?.let { response ->
                onResponse(response.data)

            } ?:
                onResponse(null)
        }
    }

    /** Loads the config, then the home sections into liveData. */
    fun getConfig() {
        viewModelScope.launch { loadConfig() }
    }

    /** Loads the app versions into tutorialState. */
    fun getAppVersion() {
        viewModelScope.launch { loadAppVersion() }
    }

    /** Same as getSpaceInfo. */
    fun requestStageInfo(originalUrl: String, callback: (Any?) -> Any?) = getSpaceInfo(originalUrl, callback)

    /** Sends the stored FCM token to every bookmarked stage. */
    fun updateMyStageFcmToken() {
        viewModelScope.launch { updateMyStageFcmToken(this@MainViewModel) }
    }

    /**
     * Refreshes the bookmark's tokens and stores them, then connects its push (connectPush) or
     * disconnects it with the new access token.
     */
    fun sendRefreshToken(bookMark: BookMarkViewItem, connectPush: Boolean) {
        viewModelScope.launch {
            // The host comes from the bookmark URL, with the same true flag that the disconnect
            // path uses.
            val url = Extension.getApiHost(bookMark.url, true) + ApiConstants.Url.instance.authRefreshPath
            val params = hashMapOf(Pair("accessToken", bookMark.accessToken), Pair("refreshToken", bookMark.refreshToken))
            val result = safeApiCall { RestApi.getInstance().retrofitClient.getApi().postAuthRefresh(url, params) }
            if (result is ApiResult.Success) {
                withContext(Dispatchers.IO) {
                    // The new tokens are stored before the push call, so the database holds the
                    // renewed pair even if that call fails. A failed refresh changes nothing.
                    bookMarkDao?.updateBookMark(bookMark.id, result.data.accessToken, result.data.refreshToken)
                }
                // Only one push call runs per refresh, and it uses the newly issued access token
                // rather than the one stored on the bookmark.
                if (connectPush) sendPushConnect(bookMark.url, result.data.accessToken)
                else sendPushDisconnect(bookMark, result.data.accessToken)
            }
        }
    }

    /** Tells the bookmark's stage to stop sending push to this device; failures are ignored. */
    fun sendPushDisconnect(bookMark: BookMarkViewItem, accessToken: String?) {
        viewModelScope.launch {
            val url = Extension.getApiHost(bookMark.url, true) + ApiConstants.Url.instance.pushDisconnectPath
            try {
                sendPushDisconnect(url, accessToken ?: "")
            } catch (e: Exception) {
            }
        }
    }
}
