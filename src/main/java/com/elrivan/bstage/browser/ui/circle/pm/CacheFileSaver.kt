/*
 * Stores a file's absolute path as a settings row for the current stage. The database write runs
 * off the main thread, so callers can await it from a coroutine started on the UI.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheFileSaver(val file: File) {
    // Stores the cached file path for the current stage in the settings table
    suspend fun saveToSettings(){
        withContext(Dispatchers.IO) {
            // The !! throws a NullPointerException when no bookmark is current, while a null
            // stageId falls back to an empty string.
            var setting = SettingDefault(
                CircleActivity.currentBookMark!!.stageId ?: "",
                "device@local",
                "KEY_NAME_PM_CACHE_FILE",
                file.absolutePath
            )
            // If getInstance returns null, the safe calls skip the insert without any error.
            BrowserDatabase.getInstance(BrowserApplication.getAppContext())
                ?.settingDefaultDao()
                ?.insertSetting(setting)
        }
    }
}
