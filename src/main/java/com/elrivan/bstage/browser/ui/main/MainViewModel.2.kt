package com.elrivan.bstage.browser.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {

    val singleEvent = SingleLiveEvent<Any>()
    val liveData: MutableLiveData<Any> = MutableLiveData()

    val bookMarkResult : MutableLiveData<Triple<BookMarkViewItem?, Boolean, String?>> =
        MutableLiveData<Triple<BookMarkViewItem?, Boolean, String?>>()

    val tutorialState = MutableLiveData<Any>()
    val homeState = MutableLiveData<Any>()

    /**
     * When this is null, every bookmark read or delete does nothing.
     */
    private val bookMarkDao: BookMarkDao? =
        BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.bookMarkDao()

    fun checkBookMarkData(
        bookMark: BookMarkViewItem,
        directUrl: String,
        notificationEventType: String? = null,
        notificationPushId: String? = null,
        circleId: String? = null,
        roomId: String? = null,
        showProfile: Boolean = false,
        data : String ? = null
    ) {
        viewModelScope.launch {
            var viewItem = bookMark

            if(Extension.isValidEmail(bookMark.url)){
                // An email-shaped URL marks the passed item with id -2 and skips the stored
                // lookup.
                bookMark.id = -2
                val accessToken =  GlobalConfig.Prefs.instance.getAccessToken(
                    BrowserApplication.getAppContext())
                val refreshToken =  GlobalConfig.Prefs.instance.getRefreshToken(
                    BrowserApplication.getAppContext())
                // Tokens are attached only when both are present, so a half-set pair never reaches
                // observers.
                if(!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()){
                    bookMark.accessToken = accessToken
                    bookMark.refreshToken = refreshToken
                }
            } else {
                if(bookMark.stageId != null) {
                    withContext(Dispatchers.IO) {
                        // A stored bookmark replaces the passed item entirely
                        bookMarkDao?.getBookMark(bookMark.stageId!!)?.let {
                            viewItem = BookMarkViewItem(it)
                        }
                    }
                }
            }
            // These overrides run after the stored lookup, so they replace whatever the stored
            // bookmark held. Moving them before the lookup would lose them whenever a stored item
            // is found.
            viewItem.apply {
                this.directUrl = directUrl
                this.notificationEventType = notificationEventType
                this.notificationPushId = notificationPushId
                this.circleId = circleId
                this.roomId = roomId
            }

            // This runs on the main dispatcher after the IO block returns, so setting value
            // directly is allowed.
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

        if (Extension.isOffline()) {
            viewModelScope.launch {
                loadHomeTutorialOffline()
            }
        } else {
            viewModelScope.launch {
                loadHomeTutorialOnline()
            }

        }
    }
    fun getSpaceInfo(originalUrl: String, callback: (Any) -> Unit): Unit{
        viewModelScope.launch {
            loadSpaceInfo(originalUrl,callback)
        }
    }


    fun deleteBookMark(id: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                bookMarkDao?.deleteBook(id)
            }

            // The reload starts only after the delete has finished, so the list never shows the
            // removed row.
            getBookMarkData()
        }
    }


    fun deleteDbByStageId(stageId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only the first bookmark with this stageId is deleted, and the list is not
                // reloaded afterwards.
                bookMarkDao?.getAllAsList()?.find { it.stageId == stageId }?.let {
                    bookMarkDao?.deleteBook(it.id)
                }
            }
        }
    }

    /**
     * The generic type is erased at runtime, so any Success passes the cast. Every other result
     * reaches the callback as null.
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

}
