/*
 * Checks whether fileName exists under folder in the cache. If it does, it stores the file's path
 * on the message and calls playDownloadedAudio on Main. If not, it calls notifyAudioMissing on
 * Main and logs the failure.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateAudioSaveTask(
    private val activity: PrivateMessageActivity,
    private val item: CirclePrivateMessageItem,
    private val folder: String?,
    private val fileName: String
) {
    suspend fun run() {
        // A null folder is passed on as an empty string rather than skipping the lookup.
        val targetFolder = folder ?: ""
        val file = Extension.getCacheFile(activity, targetFolder, fileName)
        if (file.exists()) {
            // The path is stored before the Main switch so that playDownloadedAudio can read it.
            item.audio?.audioLocalPath = file.absolutePath
            Extension.logScreenWithReset("file::down ${file.absolutePath}")

            withContext(Dispatchers.Main) {
                playDownloadedAudio(activity, item)
            }
        } else {
            withContext(Dispatchers.Main) {
                notifyAudioMissing(activity, item)
            }
            Extension.logScreenWithReset("file::down error. not save")
        }
    }
}
