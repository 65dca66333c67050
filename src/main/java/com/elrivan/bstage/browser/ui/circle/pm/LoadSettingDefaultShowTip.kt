/*
 * Looks up the show-tip setting for a circle and user in the local database on the IO dispatcher
 * and publishes the result, or null, to showTipSetting.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateMessageViewModel.loadSettingDefaultShowTip(circleId: String, userId: String) {
    var setting: SettingDefault? = null
    withContext(Dispatchers.IO) {
        val applicationContext = BrowserApplication.getAppContext()
        val appDatabase = BrowserDatabase.getDatabase(applicationContext)
        val settingDao = appDatabase?.settingDefaultDao()
        setting = if (appDatabase != null && settingDao != null) {
            // This lookup uses a different key from the reply-tip lookup, so the two tip settings
            // are read independently.
            settingDao.getSetting(circleId, userId, "KEY_NAME_PM_SHOW_TIP")
        } else {
            null
        }
    }
    // A null value means that either no database or DAO was available or the lookup returned
    // nothing.
    showTipSetting.value = setting
}
