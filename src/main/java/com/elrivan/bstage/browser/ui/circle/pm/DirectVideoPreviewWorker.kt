/*
 * Drives the preview flow for one video path and is started off the main thread by
 * DirectVideoPreviewLauncher. It logs a summary of the file with its MD5, then grabs a frame at
 * 330 ms and saves it into cacheDir/temp-cache under the video's file name. After that it shows
 * DirectVideoPreviewConfirm on the main thread, and only then stores the path through
 * DirectVideoPreviewSaveTask on IO.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.media.MediaMetadataRetriever
import android.net.Uri
import bitmap.BitmapFiles
import com.elrivan.bstage.browser.common.Extension
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DirectVideoPreviewWorker(
    private val path: String,
    private val activity: PrivateMessageActivity,
) {
    suspend fun run() {
        val file = File(path)
        val name = "${file.name}"
        val size = "${file.length()}"

        // Holds the file's MD5, which DirectVideoPreviewConfirm passes on as md5.
        val mineType = Extension.getFileMd5(file)
        val videoInfo = """
                        file path = video| ${file.absolutePath}
                        width = 720
                        height = 720
                        fileName = $name
                        fileSize = $size
                        mimeType = ${"video/mp4"}
                        md5 = $mineType
                        ---------------------------------------""".trimIndent()
        Extension.logScreenWithReset(videoInfo)

        val retriever = MediaMetadataRetriever()
        val uri = Uri.parse(path)
        try {
        retriever.setDataSource(activity, uri)
        // Preview frame taken at 330 ms, closest frame rather than closest sync frame
        val image = retriever.getFrameAtTime(330 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
        if (image != null) {
            val fileName = "${file.name}"
            val cacheFile = File(activity.cacheDir, "temp-cache")
            val bftsPreviewImage = BitmapFiles.saveBitmapToFile(image, activity, fileName, cacheFile)
            if (bftsPreviewImage != null) {
                image.recycle()
            }
        }
        } finally {
            // Frees the retriever even when reading fails, but the exception still ends run(), so
            // then no sheet is shown and nothing is saved.
            retriever.release()
        }

        // show() commits a fragment, which must happen on the main thread.
        withContext(Dispatchers.Main) {
            DirectVideoPreviewConfirm(file, activity, mineType, name).show()
        }

        withContext(Dispatchers.IO) {
            DirectVideoPreviewSaveTask(file).run()
        }
    }
}
