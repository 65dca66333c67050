/*
 * Saves a default setting by running SettingDefaultShowTipSaveAction on the IO dispatcher, so the
 * database write happens off the caller's thread.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.database.entity.SettingDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SettingDefaultShowTipAction(
    private val setting: SettingDefault,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SettingDefaultShowTipSaveAction(setting).invoke()
        }
    }
}
