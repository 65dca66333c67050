/*
 * Loads every stored bookmark off the main thread and publishes it as a view item through
 * bookMarkData. getBookMarkData starts a coroutine in viewModelScope, so the work stops when the
 * view model is cleared.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.closepopup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClosePopupViewModel : BaseViewModel() {

    /**
     * Null when the database instance can't be had; the loader then posts an empty list instead of
     * failing.
     */
    private val bookMarkDao: BookMarkDao? =
        BrowserDatabase.getInstance(BrowserApplication.getAppContext())?.bookMarkDao()

    val bookMarkData = MutableLiveData<ArrayList<BookMarkViewItem>>()

    fun getBookMarkData() {
        viewModelScope.launch {
            val viewItems = arrayListOf<BookMarkViewItem>()
            withContext(Dispatchers.IO) {
                bookMarkDao?.getAllBookMarks()?.forEach {
                    viewItems.add(BookMarkViewItem(it))
                }
            }
            bookMarkData.postValue(viewItems)
        }
    }
}
