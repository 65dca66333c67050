/*
 * Records the picked video's absolute path as a SettingDefault row keyed KEY_NAME_PM_CACHE_FILE
 * for the current bookmark's stage, and the worker calls run() inside Dispatchers.IO.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import java.io.File

class DirectVideoPreviewSaveTask(
    private val file: File,
) {
    fun run() {
        // Throws if CircleActivity has no current bookmark, and a null stageId is stored as an
        // empty string.
        val setting = SettingDefault(CircleActivity.currentBookMark!!.stageId ?: "", "device@local", "KEY_NAME_PM_CACHE_FILE", file.absolutePath)
        BrowserDatabase.getInstance(BrowserApplication.instance)?.settingDefaultDao()?.insertSetting(setting)
    }
}
