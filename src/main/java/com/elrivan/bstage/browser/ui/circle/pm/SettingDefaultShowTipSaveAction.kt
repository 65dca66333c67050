/*
 * Inserts a default setting through the app database's setting DAO using the application context.
 * It runs on the calling thread and does nothing if getInstance or settingDefaultDao returns null.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault

internal class SettingDefaultShowTipSaveAction(
    private val setting: SettingDefault,
) {
    operator fun invoke() {
        val context = BrowserApplication.getAppContext()
        BrowserDatabase.getInstance(context)?.settingDefaultDao()?.insertSetting(setting)
    }
}
