/*
 * Looks up a cached audio file named from the message's audio id. If the file exists, it records
 * the file's path on the message and calls showLoadedAudio on the main thread. Otherwise it starts
 * PrivateAudioViewUpdater on the main thread, which fetches the file into the given folder.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateAudioLoader(
    private val item: CirclePrivateMessageItem,
    private val activity: PrivateMessageActivity,
    private val folder: String?
) {
    suspend fun run() {
        val audioId = item.audio?.id.orEmpty()
        val fileName = "audio_$audioId.wav"

        val (exists, file) = Extension.getMediaCacheFile(activity, fileName)

        if (exists) {
            Extension.logScreenWithReset("file::load ${file.absolutePath}")
            // The path is set before switching to Main so that showLoadedAudio already sees it.
            item.audio?.audioLocalPath = file.absolutePath

            withContext(Dispatchers.Main) {
                showLoadedAudio(activity, item)
            }
        } else {
            withContext(Dispatchers.Main) {
                PrivateAudioViewUpdater(activity, item, folder, fileName).run()
            }
        }
    }
}
