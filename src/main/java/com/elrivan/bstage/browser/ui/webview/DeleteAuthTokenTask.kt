/*
 * Removes one bookmark's auth token by id on Dispatchers.IO, then reports that the removal is
 * done.
 */
package com.elrivan.bstage.browser.ui.webview

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.GlobalConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WebViewViewModel.deleteAuthToken(id: Int) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            bookMarkDao?.deleteAuthToken(id)
        }
        // 삭제 완료 알림
        deleteLiveData.postValue(true)
        // Both notifications wait for the delete, because withContext suspends until the IO block
        // ends. The broadcast action is the current country string, as with the other bookmark
        // writes.
        LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(Intent(GlobalConfig.getInstance().country))
    }
}
