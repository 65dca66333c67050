/*
 * Saves new tokens for a bookmark off the main thread, then sends a local broadcast, so listeners
 * hear of the change only after the write has finished.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.GlobalConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CircleViewModel.updateBookMarkAuthTokens(bookMarkId: Int, accessToken: String, refreshToken: String) {

    viewModelScope.launch {
        // withContext suspends until the DAO write on the IO dispatcher returns, so the broadcast,
        // whose action is the configured country value, is never sent before the update and is
        // skipped if the write throws.
        withContext(Dispatchers.IO) {
            updateBookMarkTokens(bookMarkId, accessToken, refreshToken)
        }

        // 토큰 갱신 후 브로드캐스트 전송
        LocalBroadcastManager.getInstance(BrowserApplication.getAppContext()).sendBroadcast(Intent(GlobalConfig.config.country))
    }

}
