/*
 * Inserts a SettingDefault row through the app-wide BrowserDatabase. If the database or its DAO is
 * null, the call does nothing.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault

internal suspend fun saveThemeColorSetting(setting: SettingDefault){
    BrowserDatabase.getInstance(BrowserApplication.getAppContext())?.getSettingDefaultDao()?.insertSetting(setting)
}
