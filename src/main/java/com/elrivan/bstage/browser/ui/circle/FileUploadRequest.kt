/*
 * Requests an upload slot for an image, first re-encoding HEIC input as a JPEG in the app cache,
 * and then starts the real upload through the view model. The file, its name, MD5, size and
 * content type act as one set: a successful conversion replaces them together, and a failed
 * conversion restores them together. On success the callback and the audio upload state learn the
 * file before the upload starts. On failure the callback gets false, an image upload error is
 * posted and any converted copy is deleted.
 */
package com.elrivan.bstage.browser.ui.circle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.lifecycle.viewModelScope

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.BSRestCall
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

/**
 * All state posts and the upload call go through vm, while the receiver only supplies the
 * coroutine scope.
 */
fun CircleViewModel.getFileUploadRequest(fileExtension: String, file: File, fileMd5: String, fileName: String, fileSize: Long, bookMarkItem: BookMarkViewItem, onResult: (File, Boolean, Boolean) -> Unit, vm:CircleViewModel, widthValue:Int, heightValue:Int, sendMessage:Boolean) = viewModelScope.launch {
    var newExtension = fileExtension
    var newFile = file
    var newFileMd5 = fileMd5
    var newFileName = fileName
    var newFileSize : Long = fileSize
    var isConvert = false
    var width = widthValue
    var height = heightValue
    // The check is a case-insensitive substring match, so any content type containing heic, such
    // as image/heic, triggers conversion.
    if(fileExtension.lowercase().contains("heic")){
        // HEIC images are re-encoded as JPEG in the cache directory, applying the image rotation
        val bm = BitmapFactory.decodeFile(file.absolutePath)
        val rotate = Extension.getImageRotation(file.absolutePath)

        var converted = bm
        // Only 90, 180 and 270 degree rotations are applied; other values keep the decoded orientation.
        if (converted != null && (rotate == 90 || rotate == 180 || rotate == 270)) {
            val matrix = Matrix()
            matrix.setRotate(rotate.toFloat())
            converted = Bitmap.createBitmap(converted, 0, 0, converted.width, converted.height, matrix, true)
        }
        // The name is convert_ followed by the current epoch milliseconds, so each call writes a
        // separate cache file.
        newFileName = "convert_" + System.currentTimeMillis() + ".jpg"
        newFile = File(BrowserApplication.getAppContext().cacheDir, newFileName)

        var out : FileOutputStream? = null
        try {
            out = FileOutputStream(newFile)
            converted.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()
            newFileMd5 = Extension.getFileMd5(newFile)
            newFileSize = newFile.length()
            newExtension = "image/jpeg"
            isConvert = true
        }catch (e: Exception) {
            e.printStackTrace()
            try {
                newFile.delete()
            } catch (ignored: Exception) {

            }
            newFile = file
            newFileName = fileName
            newFileMd5 = fileMd5
            newFileSize = fileSize
        } finally {
            try {
                // A second close is harmless after the close above succeeded, and it still
                // releases the stream when an exception skipped that close.
                out?.close()
            } catch (ignored: Exception) {

            }
        }

        try {
            converted.recycle()
        } catch (e: Exception) {

        }
    }

    val url = Extension.buildRestUrl(bookMarkItem.url, "/svc/space/api/v1/images")
    val requestParam = HashMap<String, String>()
    // The request carries only metadata, and uploadFile later sends the bytes to the url returned
    // here.
    requestParam["imageType"] = "POP_IMAGE"
    requestParam["contentType"] = newExtension
    requestParam["contentLength"] = newFileSize.toString()
    requestParam["contentMd5"] = newFileMd5
    requestParam["fileName"] = newFileName

    when (val result = safeApiCall { BSRestCall.circleApiService.getCircleUploadFilePath(url, requestParam) }) {
        is ApiResult.Success -> {
            // The third argument reports that the upload request succeeded. The second says
            // whether newFile is a converted copy.
            onResult.invoke(newFile, isConvert, true)
            vm.audioUploadState.postValue(FileMessageData(null, FileMessageData.Item(newFile.absolutePath, width, height)))
            result.data.run {
                // The upload url and the cdnUrl both come from the upload-request response.
                vm.uploadFile(
                    bookMarkItem = bookMarkItem,
                    url = this.url,
                    cdnUrl = cdnUrl,
                    fileMd5 = newFileMd5,
                    fileExtension = newExtension,
                    file = newFile,
                    width = width,
                    height = height,
                    needBackupFile = isConvert,
                    sendMessage = sendMessage,
                    resultCallback = null
                )
            }
        }
        is ApiResult.Error -> {
            onResult.invoke(newFile, isConvert, false)
            vm.errorState.postValue(BaseViewModel.ErrorType.IMAGE_UPLOAD_FAIL)
            // Only a converted cache copy is deleted here, so the caller's original file is never
            // removed.
            if(isConvert)
                try {
                    newFile.delete()
                    Extension.logScreenWithReset("convertImageFile remove>>${newFile.absolutePath}")
                } catch (e: Exception) {

                }
        }
    }
}
