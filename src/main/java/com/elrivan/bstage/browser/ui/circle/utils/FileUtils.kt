/*
 * Copies the content behind a Uri into the app's cache directory and reports the copy's file,
 * size, MIME type and name; it also launches the system picker limited to videos.
 * copyUriToCacheFile first queries the display name and size, then streams the file descriptor
 * into a cache file. Any exception switches it to a second copy that opens a plain input stream,
 * names the file from a timestamp and counts the bytes itself. getFileExtension supplies an
 * extension when no MIME mapping exists.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import com.elrivan.bstage.browser.common.Extension
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {

    /**
     * Wraps the Uri path as a file Uri and lets MimeTypeMap read its suffix, so a path ending in
     * photo.jpg gives jpg; a null path gives an empty string.
     */
    private fun getFileExtension(uri: Uri): String {
        var ext = ""
        val path = uri.path
        if (path != null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString()) ?: ""
        }
        return ext
    }
    @Keep
    data class FileResult(val file: File, val size: Int, val mime: String?, val name: String)


    /**
     * size is read as bit flags, not as a length: bit 4 keeps the provider's display name, and bit
     * 8 forces png in the fallback copy. For example, size 12 sets both and size 0 sets neither.
     * ext is used only by the fallback.
     */
    fun copyUriToCacheFile(uri: Uri, context: Context, ext: String = "png", size: Int = 0): FileResult? {
        val useOriginalFileName = size and 4 != 0
        val extension = if ((size and 8) != 0) "png" else ext

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            Extension.logScreenWithReset("file>>> $uri")
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor.use {
                // 파일의 MIME 타입
                val cur = context.contentResolver.getType(uri)
                // A null cursor returns null from inside use, so the fallback copy is not tried.
                if (cursor == null) {
                    return null
                }
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (cursor.moveToFirst()) {
                    // File(it).name keeps only the last path segment, so a display name such as
                    // a/b.txt becomes b.txt.
                    val name = cursor.getString(nameIndex)?.let { File(it).name }
                    val length = cursor.getLong(sizeIndex).toInt()

                    // Empty, dot or dot-dot names, or a clear bit 4, get a timestamp name; a
                    // content Uri of type image/jpeg gives Temp_<millis>.jpg.
                    val uniqueFile = if (name.isNullOrEmpty() || name == "." || name == ".." || !useOriginalFileName){
                        "Temp_${System.currentTimeMillis()}.${
                            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                                val mime = context.contentResolver.getType(uri)
                                if (mime != null) {
                                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: getFileExtension(uri)
                                }
                                else getFileExtension(uri)
                            } else {
                                getFileExtension(uri)
                            }
                        }"
                    } else name
                    // 가상의 이름으로 캐시 파일을 만들어 준다.
                    val copyFile = File(context.cacheDir, uniqueFile)

                    // 생성한 파일에 데이터를 쓴다.
                    val input = ParcelFileDescriptor.AutoCloseInputStream(context.contentResolver.openFileDescriptor(uri, "r")!!)
                    // Both streams are stored in the outer vars so finally closes them. A null
                    // descriptor throws before the stream is built, which sends control
                    // to the fallback copy.
                    inputStream = input
                    val output = FileOutputStream(copyFile)
                    outputStream = output
                    val buffer = ByteArray(1024)
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                    Extension.logScreenWithReset("file>>> $length | $cur $uniqueFile")
                    // The size here is the provider's SIZE value, not a count of the bytes
                    // written.
                    return FileResult(copyFile, length, cur, uniqueFile)
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(e.localizedMessage, "file>>> File not found.>>$e")
            try {
                var totalBytesCopied = 0
                val name = "Temp_${System.currentTimeMillis()}.${extension}"
                val copyFile = File(context.cacheDir, name)

                // This local stream shadows the outer variable, so finally closes only the streams
                // of the first attempt.
                val inputStream = context.contentResolver.openInputStream(uri) ?: return null

                inputStream.use {
                val outputStream = FileOutputStream(copyFile)
                outputStream.use {

                val buffer = ByteArray(1024)
                var length: Int

                do {
                    length = inputStream.read(buffer)
                    if (length > 0) {
                        totalBytesCopied += length
                        outputStream.write(buffer, 0, length)
                    }
                } while (length > 0)

                outputStream.close()
                inputStream.close()
                }
                }

                // The MIME type is derived from the cache file's path, so it follows the extension
                // chosen for the name.
                val mime = Extension.getMimeTypeFromPath(copyFile.absolutePath)

                Extension.logScreenWithReset("file>>> $mime | $totalBytesCopied | $name")
                return FileResult(copyFile, totalBytesCopied, mime, name)
            } catch (ex: Exception ) {
                Log.e(e.localizedMessage, "file>>> File not found.>>$e")
                return null
            }
        } finally {
            // Runs after every return above as well, closing whatever the first attempt opened.
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Asks the launcher's picker for video items only; the chosen Uri arrives in the launcher's
     * result callback.
     */
    fun launchVideoPicker(startForResult: ActivityResultLauncher<PickVisualMediaRequest>) {
        startForResult.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.VideoOnly
            )
        )
    }
}
