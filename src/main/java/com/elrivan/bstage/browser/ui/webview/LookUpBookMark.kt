/*
 * Replaces the activity's bookmark with the stored one for the given stage, then calls
 * updateCircleButtonVisibility on the main dispatcher.
 */
package com.elrivan.bstage.browser.ui.webview

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun lookUpBookMark(item: StageInfoViewItem?, activity: WebViewActivity) {
    // replace the bookmark with the stored one, keeping the current urls
    if (item != null) {
        val prevItem = activity.bookMarkViewItem
        var dao = BrowserDatabase.getInstance(BrowserApplication.getAppContext())?.bookMarkDao()
        // stageId!! throws when the stage has no id; a null database or a missing row leaves the
        // current bookmark untouched.
        val bookMark = dao?.getBookMark(item.stageId!!)
        if (bookMark != null) {
            activity.bookMarkViewItem = BookMarkViewItem(bookMark)
            // url and directUrl come from the previous item, so the page being shown wins over the
            // stored values.
            activity.bookMarkViewItem.url = prevItem.url
            activity.bookMarkViewItem.directUrl = prevItem.directUrl
        }
    }
    // Runs even when item is null; the database read above happens on the calling thread.
    CoroutineScope(Dispatchers.Main).launch {
        activity.updateCircleButtonVisibility()
    }
}
