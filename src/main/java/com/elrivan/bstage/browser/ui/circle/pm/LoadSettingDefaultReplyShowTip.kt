/*
 * Reads the saved reply-tip setting for two user ids from the local database on the IO dispatcher.
 * It then posts that setting, or null, to sendCompletedEvent on the caller's context.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateMessageViewModel.loadSettingDefaultReplyShowTip(userId: String, userId2: String) {
    var settingDefault: SettingDefault? = null
    withContext(Dispatchers.IO) {
        val applicationContext = BrowserApplication.getAppContext()
        val appDatabase = BrowserDatabase.getDatabase(applicationContext)
        val settingDefaultDao = appDatabase?.settingDefaultDao()
        // A missing database or DAO yields null instead of throwing an exception.
        settingDefault = if (appDatabase != null && settingDefaultDao != null) {
            settingDefaultDao.getSetting(userId, userId2, "KEY_NAME_PM_SHOW_TIP_REPLY")
        } else {
            null
        }
    }
    // This assignment runs after withContext returns, so it happens on the calling coroutine's
    // dispatcher, not on IO.
    sendCompletedEvent.value = settingDefault
}
