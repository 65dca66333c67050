/*
 * Holds the web view screen's state and runs its network and local-database work in
 * viewModelScope. That work covers stage info lookups, bookmark inserts and updates, push
 * registration and token refresh. Network calls go through safeApiCall and branch on ApiResult
 * Success or Error. Reads and writes through the bookmark and domain DAOs run on Dispatchers.IO.
 * Results reach the UI through an optional callback or by posting to the LiveData fields. Every
 * bookmark write except the view-time update is followed by a local broadcast whose action is the
 * current country string, and extension functions in this package share the same DAO and LiveData
 * fields.
 */
package com.elrivan.bstage.browser.ui.webview

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.common.GlobalConfig.Prefs
import com.elrivan.bstage.browser.network.ApiConstants.Url
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.BookMark
import com.elrivan.bstage.sdk.core.database.entity.Domains
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewViewModel : BaseViewModel() {

    /**
     * insertBookMark posts to this field for new entries and to bookMarkUpdateLiveData when
     * isUpdate is true.
     */
    val bookMarkLiveData = MutableLiveData<BookMarkViewItem?>()
    val bookMarkUpdateLiveData = MutableLiveData<BookMarkViewItem?>()
    /**
     * Receives a partial item carrying only the id and tokens after a refresh attempt. The tokens
     * are empty strings when the refresh failed.
     */
    val authTokenLiveData = MutableLiveData<BookMarkViewItem?>()
    val stageInfoLiveData = MutableLiveData<StageInfoViewItem?>()
    val eventLiveData = MutableLiveData<Any?>()
    val deleteLiveData = MutableLiveData<Boolean>()
    /**
     * getDatabase yields a nullable database, so both DAOs are nullable. Every use goes through
     * ?., so with no database each read returns null and each write does nothing.
     */
    val bookMarkDao = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.getBookMarkDao()
    val domainsDao = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.getDomainsDao()
    var realDomainFlag: Boolean? = null
    var isAuthorized: Boolean = false
    var lastUrl: String? = null
  
    // stage 정보 가져오기
    fun getSpaceInfo(stageId: String?, completion: ((StageInfoViewItem?) -> Unit)? = null) {
        // Requests stage info from the stage's API base plus /api/app, with a null stageId turned
        // into an empty string. Each outcome is delivered once: to completion when one is passed,
        // otherwise to stageInfoLiveData.
        viewModelScope.launch {
            val url = Extension.buildApiUrl(stageId ?: "") + "/api/app"
            when (val result = safeApiCall { RestApi.getInstance().getApi().getStageInfo(url) }) {
                is ApiResult.Success -> {
                    result.data.let {
                        val responseStageId = it.stageId
                        // A successful response with a null or empty stageId is treated as an
                        // unknown stage. It delivers null and records no domain.
                        if (responseStageId.isNullOrEmpty() == false) {
                            val item = StageInfoViewItem(it)
                            if (completion != null) {
                                completion.invoke(item)
                            } else {
                                stageInfoLiveData.postValue(item)
                            }
                            // 리얼도메인 여부
                            val isReal = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "real"
                            if (isReal) {
                                val domain = Extension.getUrlHost(stageId ?: "")
                                if (domain.isEmpty() == false) {
                                    // This launch runs separately from the delivery above, so the
                                    // result reaches the caller before the host is stored, and
                                    // nothing waits for the insert.
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO) {
                                            // Flag 1 marks a host whose lookup returned a stage,
                                            // while the error branch stores 0 for the host. An
                                            // empty host skips the insert.
                                            domainsDao?.insert(Domains(domain, 1, System.currentTimeMillis()))
                                        }
                                    }
                                }
                            }
                        } else {
                            // 존재 하지 않는 stage id
                            if (completion != null) {
                                completion.invoke(null)
                            } else {
                                stageInfoLiveData.postValue(null)
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    // 에러가난경우
                    if (completion != null) {
                        completion.invoke(null)
                    } else {
                        stageInfoLiveData.postValue(null)
                    }
                    // 리얼도메인 여부
                    val isReal = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "real"
                    if (isReal) {
                        val domain = Extension.getUrlHost(stageId ?: "")
                        if (domain.isEmpty() == false) {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    domainsDao?.insert(Domains(domain, 0, System.currentTimeMillis()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 즐겨찾기 로컬DB 저장
    fun insertBookMark(name: String?, url: String, imgUrl: String?, accessToken: String?, refreshToken: String?, stageId: String?, isUpdate: Boolean) {
        Extension.setScreenName("inserBookMark", "bookmark")
        Extension.setScreenName("url = $url", "bookmark")
        // When stageId is non-null and a row matches it, that row is updated. Otherwise, including
        // when stageId is null, a new row is inserted.
        viewModelScope.launch {
            var item: BookMark? = null
            if (stageId != null) {
                // 이미 등록된 경우 업데이트
                withContext(Dispatchers.IO) {
                    item = bookMarkDao?.getBookMark(stageId)
                }
            }
            // The saved bookmark takes a sort value one below the current minimum, making it the
            // lowest of all rows. For example, a minimum of -3 gives -4, and a null result gives 0
            // and then -1.
            var minSortValue = 0
            withContext(Dispatchers.IO) {
                minSortValue = bookMarkDao?.getMinSortValue() ?: 0
            }
            minSortValue--
            Extension.logScreenWithReset("minSortValue = $minSortValue")
            withContext(Dispatchers.IO) {
                // A found row is changed in place and written back through insert. Fields not
                // assigned here keep their loaded values.
                item?.let { item ->
                    item.apply {
                        this.name = name ?: ""
                        this.url = url
                        this.imgUrl = imgUrl
                        this.accessToken = accessToken
                        this.refreshToken = refreshToken
                        this.sort = minSortValue // 최우선순위 처리
                    }
                    bookMarkDao?.insert(item)
                } ?: kotlin.run {
                    // New rows get the current time in both time fields. item is then reloaded
                    // with getLatestBookMark, so what gets posted comes from the database.
                    bookMarkDao?.insert(BookMark(imgUrl, name ?: "", url, System.currentTimeMillis(), System.currentTimeMillis(), accessToken, refreshToken, stageId, minSortValue))
                    item = bookMarkDao?.getLatestBookMark()
                }
            }
            // If item is still null because no DAO exists, nothing is posted, but the broadcast
            // below is still sent.
            item?.let {
                if (isUpdate) {
                    bookMarkUpdateLiveData.postValue(BookMarkViewItem(it))
                } else {
                    bookMarkLiveData.postValue(BookMarkViewItem(it))
                }
            }
            LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(
                Intent(GlobalConfig.getInstance().country)
            )
        }
    }

    // FCM 토큰 웹 전송
    fun sendPushConnect(originalUrl: String, accessToken: String?) {
        // Registers this device's FCM token with the site at the push-connect path, using the
        // access token as a bearer header.
        viewModelScope.launch {
            // 1. Prefs에서 FCM 토큰을 가져옵니다.
            val fcmToken = Prefs.instance.getFcmToken(BrowserApplication.getAppContext())
            
            // 2. 토큰이 없으면 함수를 즉시 종료합니다.
            if (fcmToken == null) {
                return@launch // CoroutineScope를 종료하는 return
            }
            val pushConnectUrl = Extension.buildApiUrl(originalUrl, true) + Url.instance.delegate.getPushConnectUrl()
            val authToken = "Bearer $accessToken"
            when (val result = safeApiCall { RestApi.getInstance().getApi().putPushConnect(pushConnectUrl, authToken, fcmToken) }) {
                is ApiResult.Success -> {
                    // The token is recorded as sent only after a successful call, so a failed
                    // attempt leaves the stored sent token unchanged.
                    Prefs.instance.setSendedFcmToken(BrowserApplication.getAppContext(), fcmToken)
                    result.data.let {
                        Extension.logScreenWithReset("pushConnectResponseData = $it")
                    }
                }
                is ApiResult.Error -> {
                    // 에러가나더라도 시스템 팝업은 지원하지 않음
                }
            }
        }
    }

    // 웹토큰 업데이트
    fun sendRefreshToken(bookMarkViewItem: BookMarkViewItem) {
        viewModelScope.launch {
            // 백엔드 호출 RefreshToken
            val url = bookMarkViewItem.url
            val refreshUrl = Extension.buildApiUrl(url, true) + Url.instance.delegate.getRefreshTokenUrl()

            // The request body carries both current tokens under the keys accessToken and
            // refreshToken, and either value may be null.
            val map = HashMap<String, Any?>()
            map["accessToken"] = bookMarkViewItem.accessToken
            map["refreshToken"] = bookMarkViewItem.refreshToken

            when (val result = safeApiCall { RestApi.getInstance().getApi().postAuthRefresh(refreshUrl, map) }) {
                is ApiResult.Success -> {
                    Extension.logScreenWithReset("sendRefreshToken = success")
                    result.data.let {
                        // On success the new tokens are saved to the row with this id. The
                        // broadcast goes out next, and then authTokenLiveData gets an item holding
                        // only the id and the new tokens.
                        val id = bookMarkViewItem.id // Local Database primary ID
                        val newAccessToken = it.accessToken
                        val newRefreshToken = it.refreshToken
                        // This inner launch is not awaited, so the outer coroutine ends before the
                        // database write finishes.
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                bookMarkDao?.updateBookMark(id, newAccessToken, newRefreshToken)
                            }
                            LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(
                                Intent(GlobalConfig.getInstance().country)
                            )
                            authTokenLiveData.postValue(BookMarkViewItem(id, null, null, "", newAccessToken, newRefreshToken))
                        }
                    }
                }
                is ApiResult.Error -> {
                    Extension.logScreenWithReset("sendRefreshToken = fail")
                    // 로컬 토큰값만 삭제 처리
                    val id = bookMarkViewItem.id // Local Database primary ID
                    // On failure the row is kept but both tokens are set to empty strings. The
                    // same broadcast and LiveData sequence follows, with empty tokens.
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            bookMarkDao?.updateBookMark(id, "", "")
                        }
                        LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(
                            Intent(GlobalConfig.getInstance().country)
                        )
                        authTokenLiveData.postValue(BookMarkViewItem(id, null, null, "", "", ""))
                    }
                }
            }
        }
    }

    // 마지막 시청시간 업데이트
    fun updateLastViewTime(id: Int) {
        // Writes the current millisecond time as the last view time for this id. It posts nothing
        // and sends no broadcast.
        viewModelScope.launch {
            withContext(Dispatchers.IO) { bookMarkDao?.updateBookMarkViewTime(id, System.currentTimeMillis()) }
        }
    }

    // 북마크 아이콘 변경
    fun updateStageIcon(bookMarkViewItem: BookMarkViewItem, stageInfoViewItem: StageInfoViewItem) {
        // The update is skipped only when both the thumbnail and the title already match, with
        // null equal to null. For example, a changed title with the same thumbnail still updates
        // the row.
        if (bookMarkViewItem.imgUrl == stageInfoViewItem.thumbnail && bookMarkViewItem.name == stageInfoViewItem.title) {
            return
        }
        // update DB
        viewModelScope.launch {
            withContext(Dispatchers.IO) { bookMarkDao?.update(bookMarkViewItem.id, stageInfoViewItem.thumbnail, stageInfoViewItem.title) }
            LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(Intent(GlobalConfig.getInstance().country))
            // A shortcut is rebuilt only for a bookmark with a stageId whose shortcut is pinned.
            // The label is the new title, or the stageId when the title is null, and the icon is
            // the thumbnail, or an empty string when it is null.
            bookMarkViewItem.stageId?.let {
                if (Extension.isShortcutPinned(BrowserApplication.getAppContext(), it)) {
                    // By this point the database update and broadcast are done, so a failure here
                    // leaves them in place.
                    try {
                        Extension.createShortcut(BrowserApplication.getAppContext(), stageInfoViewItem.title ?: it, "open ${bookMarkViewItem.name} stage", it, bookMarkViewItem.url, stageInfoViewItem.thumbnail ?: "") {}
                    } catch (e: Exception) {
                        // 숏컷 갱신 실패는 무시
                    }
                }
            }
        }
    }
}
