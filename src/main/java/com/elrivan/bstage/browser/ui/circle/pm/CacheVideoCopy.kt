/*
 * Moves a video into the media cache as video_<cacheName>.mp4 and stores the new path as a setting
 * for the current stage. The work is blocking file and database I/O, and cacheVideoCopyIo runs it
 * on the IO dispatcher.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import java.io.File

internal fun cacheVideoCopy(path: String, cacheName: String, activity: PrivateMessageActivity) {
    val original = File(path)
    val targetCacheName = "video_${cacheName}.mp4"

    val (_, targetFile) = Extension.getMediaCacheFile(activity, targetCacheName)

    // The copy comes before the delete: if copyFile throws, the exception leaves this function and
    // the original file is kept.
    Extension.copyFile(original, targetFile)
    try {
        original.delete()
    } catch (_: Exception) {

    }

    Extension.logScreenWithReset("file::cache upload ${original.absolutePath}")
    Extension.logScreenWithReset("file::cache add ${targetFile.absolutePath}")

    val stageId = CircleActivity.stageId ?: ""
    val settingDefault = SettingDefault(
        stageId = stageId,
        user = "device@local",
        name = "KEY_NAME_PM_CACHE_FILE",
        value = targetFile.absolutePath
    )

    // If getInstance returns null the path is not recorded, even though the file has already been
    // moved.
    BrowserDatabase.getInstance(BrowserApplication.getAppContext())?.settingDefaultDao()
        ?.insertSetting(settingDefault)
}
