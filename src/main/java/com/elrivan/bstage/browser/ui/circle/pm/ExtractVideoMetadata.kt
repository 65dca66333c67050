/*
 * Reads a local video's width, height, duration and rotation, then passes a size-corrected preview
 * item and the duration to addVideoMessage on the main thread. The reading runs on the caller's
 * dispatcher, and prepareVideoUpload puts it on IO.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PrivateMessageActivity.extractVideoMetadata(
    fileMessage: FileMessageData
) {
    // Inside this initializer cacheDir still means the activity's property, and the path built
    // from it is used only as the preview url.
    val cacheDir =
        File(cacheDir, "temp-cache")
    // A null item url makes the File constructor throw here, outside the try, so the call ends
    // before any message is added.
    val cacheName = File(fileMessage.item?.url).name
    val target = File(cacheDir, cacheName)

    val path = target.absolutePath

    var width = 0
    var height = 0
    var duration = 0L

    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(
            this@extractVideoMetadata,
            Uri.fromFile(File(fileMessage.item?.url))
        )
        height =
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toIntOrNull() ?: 0
        width =
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toIntOrNull() ?: 0

        duration =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L

        val rotation =
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
            )
                ?.toIntOrNull() ?: 0

        retriever.release()

        // Rotated videos report width and height swapped
        if (rotation == 90 || rotation == 270) {
            val temp = width
            width = height
            height = temp
        }
    } catch (e: Exception) {
        // On failure, values already read are kept and the rest stay 0, so a failed setDataSource
        // still adds a placeholder sized 0 by 0 with duration 0.
        runCatching { retriever.release() }

    }


    val image = CirclePrivateMessageItem.ImageItem(url = path, width = width, height = height)

    Extension.logScreenWithReset("")

    withContext(Dispatchers.Main) {
        addVideoMessage(fileMessage, duration, image)
    }
}
