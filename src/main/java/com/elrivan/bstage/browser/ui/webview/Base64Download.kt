/*
 * Saves a data: URI from the web view as a file in a subfolder of the public Downloads directory,
 * running all work on the IO dispatcher. On Q and later it first inserts a MediaStore row and
 * writes the decoded bytes to the returned uri, returning early when that uri is non-null. On
 * older releases, on a null uri or on any exception, it writes a File directly and asks the media
 * scanner to index it.
 */
package com.elrivan.bstage.browser.ui.webview

import android.content.ContentResolver
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBase64Download(dataUri: String, activity: WebViewActivity) {
    withContext(Dispatchers.IO) {

        // dataUri must contain a comma: indexOf returns -1 otherwise, and substring then throws.
        val header = dataUri.substring(0, dataUri.indexOf(","))
        // Takes the text between "data:" and the first ";", so "data:image/png;base64" gives
        // "image/png"; the default applies only when there is no match, and "data:;base64" yields
        // "".
        val mimeType = Regex("data:([^;]*)").find(header)?.groupValues?.get(1) ?: "application/octet-stream"
        // Falls back only when Android's MIME table has no entry: text/calendar becomes ics and
        // anything else becomes bin.
        val finalExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) //from mimetype to extension
            ?: if(mimeType == "text/calendar") {
                "ics"
            } else {
                "bin"
            }

        val stageId: String
        if (activity.stageInfoViewItem != null) {
            // Gives a name like "<stageId>_<millis>.png"; a null stageId prints as "null" inside
            // the template.
            stageId = "${activity.stageInfoViewItem?.stageId}_${System.currentTimeMillis()}.$finalExtension"
        } else {
            stageId = "${System.currentTimeMillis()}.$finalExtension"
        }
        // The folder is created on both paths, but only the direct-write fallback uses it.
        val directory: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constants.Key.DOWNLOAD_FOLDER)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                var cr: ContentResolver = activity.contentResolver
                var tMdiaContent = MediaStore.Files.getContentUri("external")
                var values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, stageId)
                // Derives the MIME type again from the built file name, storing "" when that
                // lookup returns null.
                values.put(MediaStore.MediaColumns.MIME_TYPE,
                    Extension.getMimeTypeFromPath(stageId) ?: ""
                )
                // Puts the entry under Downloads/<folder>, the same place the fallback writes to.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + Constants.Key.DOWNLOAD_FOLDER)
                var uri = cr.insert(tMdiaContent, values)
                uri?.let {
                    var output = cr.openOutputStream(it)
                    var data: ByteArray
                    var base64Str = dataUri.substring(dataUri.indexOf(",") + 1);
                    // Without ;base64 the payload is percent-decoded as UTF-8 text; otherwise it
                    // is Base64-decoded.
                    if (!header.contains(";base64")) {
                        data = URLDecoder.decode(base64Str, "utf-8").toByteArray()
                    } else {
                        data = Base64.decode(base64Str, Base64.DEFAULT)
                    }
                    // If openOutputStream returns null, nothing is written, yet the non-null uri
                    // still skips the fallback.
                    output?.use { o -> o.write(data) }
                }
                Extension.log("downloadFile save ok? = ${uri}")
                // What ran on the UI thread after the save is not in the tree; nothing runs here.
                activity.runOnUiThread { }
                // Returning here skips the direct write when insert gave a uri.
                if (uri != null) return@withContext
            } catch (e: Exception) {
                // fall back to writing the file directly
            }
        }

        // Reached before Q, when insert returns null, or after an exception in the block above.
        val file = File(directory, stageId)
        Extension.log("downloadFile = ${file.absolutePath}")
        if (!file.exists()) {
            file.createNewFile()
        }

        var byte: ByteArray
        val base64Str = dataUri.substring(dataUri.indexOf(",") + 1);
        if (!header.contains(";base64")) {
            byte = URLDecoder.decode(base64Str, "utf-8").toByteArray()
        } else {
            byte = Base64.decode(base64Str, Base64.DEFAULT)
        }
        // FileOutputStream truncates any existing content, and use closes the stream even if write
        // throws.
        val output = FileOutputStream(file)
        output.use { it.write(byte) }

        try {
            file.setLastModified(System.currentTimeMillis())
            // Scanning lets the new file show up in the media index; a failure is logged and
            // ignored.
            MediaScannerConnection.scanFile(activity, arrayOf(file.toString()), null, null)
        } catch (e: Exception) {
            Extension.log("MediaScannerConnection exception = ${e}")
        }

        // What ran on the UI thread after the save is not in the tree; nothing runs here.
        activity.runOnUiThread { }
    }
}
