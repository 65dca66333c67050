/*
 * Backs the search screen by reading and writing bookmarks and recent searches through local
 * database DAOs, and by calling the REST service for ads, stage info and space search. Each public
 * method launches a coroutine on viewModelScope and runs database work on Dispatchers.IO. Results
 * go back on the main thread, either through one of the LiveData fields or through a callback from
 * the caller. Every recent-search writer ends by calling getRecentSearch, so recentSearches is
 * reloaded after each insert or delete. Either DAO may be null, and then the database steps are
 * skipped without any result.
 */
package com.elrivan.bstage.browser.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.search.model.SearchResultLiveData
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : BaseViewModel() {

    /**
     * Holds the query, the response uuid and the mapped items from the latest successful
     * spaceSearch.
     */
    val searchResult = MutableLiveData<SearchResultLiveData>()
    /**
     * Pairs the resolved bookmark item with the isNewTab flag passed to checkBookMarkData.
     */
    val bookMarkResult = MutableLiveData<Pair<BookMarkViewItem, Boolean>>()
    val recentSearches = MutableLiveData<ArrayList<RecentSearch>>()
    val errorResult = MutableLiveData<ErrorType>()

    /**
     * getDatabase is reached through a safe call, so a null database leaves this DAO null and
     * every bookmark lookup finds nothing.
     */
    private val bookMarkDao = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.bookMarkDao()
    private val recentSearchDao =
        BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.recentSearchDao()

    /**
     * 현재 페이지가 북마크 되어 있는 상태인지 체크하여 해당 결과를 전달하다.
     * @param bookMarkViewItem bookMarkViewItem
     * @param directUrl 앱에서 페이지 진입을 위한 directUri
     * @param isNewTab 새탭이동여부
     */
    fun checkBookMarkData(bookMarkViewItem: BookMarkViewItem, directUrl: String?, isNewTab: Boolean) {
        viewModelScope.launch {
            // Starts as the caller's item and is replaced only when a stored bookmark with the
            // same stageId exists, so an unsaved page is reported with its original data.
            var bookMarkResultData = bookMarkViewItem
            if (bookMarkViewItem.stageId != null) {
                withContext(Dispatchers.IO) {
                    val bookMark = bookMarkDao?.getBookMark(bookMarkViewItem.stageId!!)
                    if (bookMark != null) {
                        bookMarkResultData = BookMarkViewItem(bookMark)
                    }
                }
            }
            // Applied after the lookup so that a stored bookmark also carries the URL; a null
            // directUrl keeps whatever the item already had.
            directUrl?.let {
                bookMarkResultData.directUrl = it
            }

            bookMarkResult.value =
                Pair(bookMarkResultData, isNewTab)
        }
    }

    /**
     * 광고 정보를 가져온다.
     */
    fun fetchAds(slotId: String, result: (AdsResponseData?) -> Unit) {
        viewModelScope.launch {
            // Any result other than Success is reported to the caller as null.
            when (val response = safeApiCall {
                RestApi.getInstance().client.getService()
                    .getAdsBySlot(ApiConstants.Url.instance.getAdsUrl(), slotId)
            }) {
                is ApiResult.Success -> {
                    result(
                        response.data
                    )
                }

                else -> {
                    result(null)
                }
            }
        }
    }

    /**
     * 최근 검색어 가져오기
     */
    fun getRecentSearch() {
        viewModelScope.launch {
            val recentSearchesData = arrayListOf<RecentSearch>()
            withContext(Dispatchers.IO) {
                // The current time is passed to the DAO query, and the rows are copied into a
                // fresh list, so observers get a new ArrayList on every load.
                recentSearchDao?.getRecentSearchAll(System.currentTimeMillis())?.forEach {
                    recentSearchesData.add(it)
                }
            }

            recentSearches.value = recentSearchesData
        }
    }

    fun getSpaceInfo(originalUrl: String, result: (StageInfoViewItem?) -> Unit) {
        viewModelScope.launch {
            // The formatted URL gets "/api/app" appended, so a formatted base B becomes the
            // request URL B/api/app.
            val url = "${Extension.formatText(originalUrl, false, false)}${"/api/app"}"
            when (val response = safeApiCall { RestApi.getInstance().client.getService().getStageInfo(url) }) {
                is ApiResult.Success -> {
                    // A response whose stageId is null or empty counts as no stage and is reported
                    // as null, the same as an error.
                    if (response.data.stageId?.isNotEmpty() == true) {
                        result(StageInfoViewItem(response.data))
                    } else result(null)
                }

                is ApiResult.Error -> result(null)
            }
        }
    }

    fun deleteRecentSearch(index: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // getRecentSearch starts its own coroutine on viewModelScope, so the reload runs
                // separately and begins only after the delete has returned.
                recentSearchDao?.let {
                    it.deleteRecentSearch(index)
                    getRecentSearch()
                }
            }
        }
    }

    fun deleteRecentSearchAll() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                recentSearchDao?.let {
                    it.deleteRecentSearchAll()
                    getRecentSearch()
                }
            }
        }
    }

    fun insertRecentSearch(content: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                recentSearchDao?.let {
                    // Removing any entry with the same text first keeps the term from appearing
                    // twice, and the new row is stamped with the current time.
                    it.deleteRecentSearch(content)
                    it.insert(RecentSearch(content, System.currentTimeMillis()))
                    getRecentSearch()
                }
            }
        }
    }

    fun spaceSearch(query: String) {
        viewModelScope.launch {
            // When offline no ref is sent; otherwise the app package name is passed as the ref.
            val ref = if (Extension.isOffline()) {
                null
            } else {
                "com.elrivan.bstage.browser"
            }
            when (val response = safeApiCall { RestApi.getInstance().client.getService().searchSpaces(query, ref, null) }) {
                is ApiResult.Success -> {
                    val searchResults = arrayListOf<SearchViewItem>()
                    // A null items list still produces an emission with an empty list, so
                    // observers are notified either way.
                    response.data.items?.forEach {
                        searchResults.add(SearchViewItem(it))
                    }

                    searchResult.value = SearchResultLiveData(query, response.data.uuid, searchResults)
                }

                is ApiResult.Error -> errorLiveData.value = ErrorType.UNKNOWN
            }
        }
    }
}
