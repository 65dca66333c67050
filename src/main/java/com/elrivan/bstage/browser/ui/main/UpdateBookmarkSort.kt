/*
 * Writes each bookmark's sort value back through the DAO on the IO dispatcher, skipping null
 * entries.
 */
package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateBookmarkSort(
    model: MainViewModel,
    list: ArrayList<BookMarkViewItem?>?
) {
    list?.let {
        withContext(Dispatchers.IO) {
            // A null list or a missing DAO makes the whole call a no-op.
            model.bookMarkDao?.let { dao ->
                list.forEach {
                   if(it != null) {
                       dao.bookmarkSortUpdate(it.id, it.sort)
                   }
                }
            }
        }
    }
}
