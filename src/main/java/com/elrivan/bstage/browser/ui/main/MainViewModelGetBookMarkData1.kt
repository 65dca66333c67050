/*
 * Reads bookmarks from the DAO on the IO dispatcher, wraps each one in a BookMarkViewItem and
 * posts the list to singleEvent with a trailing null entry. If no bookmark has a positive sort
 * value, it writes each bookmark's position back as its order and then marks sorting complete.
 */
package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.loadBookMarkData() {
    val result = ArrayList<BookMarkViewItem?>()
    withContext(Dispatchers.IO) {
        // A null DAO skips the whole block, including the preference update, so only the null item
        // is posted.
        val dao = bookMarkDao ?: return@withContext
        val orderedList = if (GlobalConfig.Prefs.instance.isMystageSortComplete(BrowserApplication.getAppContext())) {
            dao.getBookMarkListWithOrder()
        } else {
            dao.getBookMarkList()
        }
        if (orderedList != null) {
            var forUpdate = true
            orderedList.forEach { bookMark ->
                if (bookMark.sort > 0) {
                    forUpdate = false
                }
                result.add(BookMarkViewItem(bookMark))
            }
            // For example, three bookmarks that all have sort 0 get orders 0, 1 and 2 by list
            // position.
            if (forUpdate) {
                orderedList.forEachIndexed { index, bookMark ->
                    dao.updateOrder(index, bookMark.id)
                }
            }
        }
        GlobalConfig.Prefs.instance.setMystageSortComplete(BrowserApplication.getAppContext())
    }
    // add null item
    result.add(null)
    singleEvent.value = result
}
