/*
 * Uploads an image chosen as a chat background. The upload runs as a chain of steps: convert the
 * image if needed, ask the server for an upload target, upload the file with a PUT request, then
 * poll a status endpoint. getFileUploadRequest starts the chain, and it can convert a HEIC image
 * to a JPEG in the cache directory first. uploadFile and checkUploadedFile each launch their own
 * coroutine in viewModelScope and hand off to the next step. Results reach the caller as callback
 * codes 0, 1 or 2, and through the imageMessage or fileMessage LiveData.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.ProgressRequestBody
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.asRequestBody

class SheetPmSelectBgViewModel : BaseViewModel() {
    /**
     * Posted on success. It pairs an image item that points at the CDN URL with the local path of
     * the file that was uploaded.
     */
    val imageMessage = MutableLiveData<Pair<CirclePrivateMessageItem.ImageItem, String?>>()
    /**
     * Posted when the upload or the status check fails. It carries a null first field and the
     * local file with its size, so the file can still be shown.
     */
    val fileMessage = MutableLiveData<FileMessageData?>()
    val uploadStatus = MutableLiveData<Boolean>()
    val progressStatus = MutableLiveData<Int>()
    // Other names the sheets and their callbacks use for the uploading state.
    val loadingState get() = uploadStatus
    /**
     * Both getters return the same uploadStatus instance, so observing either one sees the same
     * values.
     */
    val isUploading get() = uploadStatus

    /**
     * This is a substring check, not a prefix check, so the constants may appear anywhere in the
     * type. The result decides whether the MD5 header is sent, whether status polling is skipped,
     * which status endpoint is used and the retry limit. A converted HEIC file is always
     * image/jpeg, so it never counts as presigned.
     */
    fun isPresignedType(contentType: String): Boolean {
        return (contentType.contains(Constants.Key.sdkConstants.audioMimePrefix) || contentType.contains(Constants.Key.sdkConstants.videoMimePrefix))
    }

    /**
     * Entry point of the chain. The callback gets 0 with the CDN URL on a confirmed upload, 1 when
     * the status check fails or runs out of tries, and 2 when conversion, the URL request or the
     * PUT fails.
     */
    fun getFileUploadRequest(
        bookMarkViewItem: BookMarkViewItem,
        contentType: String,
        length: Long,
        contentMd5: String,
        fileName: String,
        file: File,
        width: Int,
        height: Int,
        function: (Int, String?) -> Any?
    ) {
        viewModelScope.launch {
            // These are mutable copies because the HEIC branch replaces the file, its name, type,
            // length and MD5 with those of the converted JPEG.
            var newFileName = fileName
            var newFile = file
            var newContentType = contentType
            var newLength = length
            var newContentMd5 = contentMd5
            var isConvertedFileCheck: Boolean = false

            // The match ignores case and looks for a substring, so "image/heic" and "IMAGE/HEIC"
            // both take this branch.
            if (newContentType.lowercase().contains("heic")) {
                var bitmap = BitmapFactory.decodeFile(newFile.absolutePath)
                var rotatedBitmap: Bitmap? = null
                val path: String = newFile.absolutePath
                val rotationDegree: Int = Extension.delegate.getRotationDegrees(path)
                // Only quarter turns of 90 or 270 degrees are applied. A reading of 0 or 180
                // leaves the pixels as they were decoded.
                if (bitmap != null && (rotationDegree == 90 || rotationDegree == 270)) {
                    val matrix = Matrix()
                    matrix.setRotate(rotationDegree.toFloat())

                    rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height,
                        matrix, true
                    )

                    bitmap = rotatedBitmap
                }

                // Produces a name such as convert_<current millis>.jpg, so repeated conversions do
                // not overwrite each other in the cache directory.
                newFileName = ("convert_" + System.currentTimeMillis()).toString() + ".jpg"

                newFile = File(BrowserApplication.getAppContext().cacheDir, newFileName)
                try {
                    val file = FileOutputStream(newFile)
                    // use closes the stream even when writing fails. check turns a false result
                    // from compress into an IllegalStateException, which the catch below handles.
                    check(file.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, file) })

                    // The MD5 and length are recomputed from the JPEG, because the server request
                    // and the PUT must describe the bytes that are actually sent.
                    newContentMd5 = Extension.getFileMd5(newFile)

                    newLength = newFile.length()
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap?.recycle()
                    newFile.delete()
                    // Code 2 and errorState report the failure. The return stops the chain before
                    // any network request is made.
                    function(2, null)
                    errorState.value = ErrorType.IMAGE_UPLOAD_FAIL
                    return@launch
                }
                try{
                    // Recycling frees the bitmap's pixel memory once the JPEG is written. Any
                    // error during recycling is ignored.
                    bitmap.recycle()
                }catch (e: Exception){
                }
                newContentType = "image/jpeg"
                // Marks newFile as a temporary file owned by this chain, so later steps may delete
                // it. The caller's original file is never deleted.
                isConvertedFileCheck = true
            }
            val uploadUrl = Extension.buildRestUrl(bookMarkViewItem.url, "/svc/space/api/v1/images")
            val squery = HashMap<String, String>()
            // This image type is fixed for every request, whatever the content type.
            squery["imageType"] = "OFFLINE_ROOM_BG_USER_IMAGE"
            squery["contentType"] = newContentType
            squery["contentLength"] = "$newLength"
            squery["contentMd5"] = newContentMd5
            squery["fileName"] = newFileName
            // safeApiCall wraps the request, so a failure arrives as ApiResult.Error instead of an
            // exception.
            val result = safeApiCall {
                RestApi.getInstance().delegate.api.getCircleUploadFilePath(uploadUrl, squery)
            }
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    // url is where the file is PUT. cdnUrl is the public address that is later
                    // polled and sent in the message.
                    val uploadFileUrl = data.url
                    val cdnUrl = data.cdnUrl

                    // This only starts the next coroutine. The current one ends here, and later
                    // results arrive through the callback and LiveData.
                    uploadFile(
                        newContentType,
                        cdnUrl,
                        width,
                        height,
                        newFile,
                        bookMarkViewItem,
                        isConvertedFileCheck,
                        function,
                        uploadFileUrl,
                        newContentMd5
                    )
                }

                is ApiResult.Error -> {
                    function(2, null)
                    errorState.value = ErrorType.IMAGE_UPLOAD_FAIL

                    // Only the converted JPEG is removed. The delete runs inside a try whose
                    // errors are ignored.
                    if (isConvertedFileCheck) {
                        try {
                            newFile.delete()
                            Extension.logScreenWithReset("convertImageFile remove>>" + newFile.absolutePath)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }
        }
    }

    private fun uploadFile(
        contentType: String,
        cdnUrl: String,
        width: Int,
        height: Int,
        file: File,
        item: BookMarkViewItem,
        isConvertedFileCheck: Boolean,
        function: (Int, String?) -> Any?,
        uploadUrl: String,
        contentMd5: String
    ) {
        viewModelScope.launch {
            val resultUploadFile = safeApiCall {
                // The body gets no media type. The content type is passed as a separate argument
                // to putUploadFile.
                val fileRequestBody = file.asRequestBody(null)
                // Wrapping the body in ProgressRequestBody passes its progress to the invoke
                // method of a CircleCallback built from this view model.
                val fRequestBody = ProgressRequestBody(fileRequestBody, CircleCallback(this@SheetPmSelectBgViewModel, 12)::invoke)
                // The MD5 value is sent only for non-presigned types. For audio or video it is
                // passed as null.
                val contentMd5Field = if (isPresignedType(contentType)) null else contentMd5
                RestApi.getInstance().delegate.api.putUploadFile(
                    uploadUrl, contentMd5Field, contentType, fRequestBody
                )
            }

            when (resultUploadFile) {
                is ApiResult.Success -> {
                    Extension.logScreenWithReset("uploadFile success!!")
                    // For presigned types, imageMessage is posted right after the PUT succeeds.
                    // There is no status poll and the callback is not called.
                    if (isPresignedType(contentType)) {
                        //Send message
                        imageMessage.value = Pair(
                            CirclePrivateMessageItem.ImageItem(
                                path = cdnUrl, width = width, height = height, contentType = contentType
                            ), file.absolutePath
                        )
                    } else {
                        // Images are only confirmed by polling, because a successful PUT does not
                        // by itself mean the file is available.
                        checkUploadedFile(
                            contentType,
                            item,
                            cdnUrl,
                            width,
                            height,
                            function,
                            file,
                            isConvertedFileCheck
                        )
                    }
                }

                is ApiResult.Error -> {
                    Extension.logScreenWithReset("uploadFile fail!! " + resultUploadFile.code + " / " + resultUploadFile.message)
                    // Code 2 marks a failed PUT. fileMessage still carries the local path, which
                    // is read before the converted file is deleted.
                    function(2, null)
                    fileMessage.value = FileMessageData(
                        null,
                        FileMessageData.Item(file.absolutePath, width, height),
                        contentType
                    )

                    try {
                        if (isConvertedFileCheck) {
                            file.delete()
                            Extension.logScreenWithReset("convertImageFile remove>>" + file.absolutePath)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }
    }

    /**
     * Polls by recursion. Each attempt launches a new coroutine with repeatCount one higher, and
     * the scope being cleared cancels pending attempts.
     */
    private fun checkUploadedFile(
        contentType: String,
        item: BookMarkViewItem,
        cdnUrl: String,
        width: Int,
        height: Int,
        function: (Int, String?) -> Any?,
        file: File,
        isConvertedFileCheck: Boolean,
        repeatCount: Int = 0
    ) {
        viewModelScope.launch {
            Extension.logScreenWithReset("checkUploadedFile start!")
            // Wait before polling the upload status
            withContext(Dispatchers.IO) {
                // The sleep runs on the IO dispatcher so the main thread is not blocked. Each
                // attempt waits about one second before its request.
                Thread.sleep(1000)
            }
            Extension.logScreenWithReset("checkUploadedFile sleep finish!!!!")

            val checkUploadedFileUrl = if (isPresignedType(contentType)) {
                Extension.buildRestUrl(item.url, "/svc/space/api/v1/presigned-url/status")
            } else {
                Extension.buildRestUrl(item.url, "/svc/space/api/v1/images/status")
            }
            val resultCheckFile = safeApiCall {
                RestApi.getInstance().delegate.api.getCheckUploadedFile(
                    checkUploadedFileUrl, cdnUrl
                )
            }

            when (resultCheckFile) {
                is ApiResult.Success -> {
                    val data = resultCheckFile.data
                    Extension.logScreenWithReset("checkUploadedFile success!!  exists = " + data.exists)
                    if (data.exists) {//Send message
                        // The callback gets the CDN URL before imageMessage is posted. Observers
                        // of either one see the same URL.
                        function(0, cdnUrl)
                        imageMessage.value = Pair(
                            CirclePrivateMessageItem.ImageItem(
                                path = cdnUrl, width = width, height = height, contentType = contentType
                            ), file.absolutePath
                        )

                        if (isConvertedFileCheck) {
                            try {
                                File(file.absolutePath).delete()
                                Extension.logScreenWithReset("convertImageFile remove>>" + file.absolutePath)
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    } else {
                        // For images the limit is 15. Attempts with repeatCount 0 to 14 recurse
                        // and the one at 15 gives up, so there are at most 16 status requests,
                        // each about one second apart.
                        val maxRepeatCount = if (isPresignedType(contentType)) {
                            120
                        } else {
                            15
                        }
                        if (repeatCount >= maxRepeatCount) {
                            //Fail
                            Extension.logScreenWithReset("checkUploadedFile fail by repeatCount!!")
                            // Code 1 means the file was uploaded but never confirmed within the
                            // retry limit.
                            function(1, null)

                            fileMessage.value = FileMessageData(
                                null, FileMessageData.Item(
                                    file.absolutePath, width, height
                                ), contentType
                            )
                            if (isConvertedFileCheck) {
                                try {
                                    file.delete()
                                    Extension.logScreenWithReset("convertImageFile remove>>" + file.absolutePath)
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        } else {
                            checkUploadedFile(
                                contentType,
                                item,
                                cdnUrl,
                                width,
                                height,
                                function,
                                file,
                                isConvertedFileCheck,
                                repeatCount + 1
                            )
                        }
                    }
                }

                is ApiResult.Error -> {
                    Extension.logScreenWithReset("checkUploadedFile fail!! " + resultCheckFile.code + " / " + resultCheckFile.message)
                    // A request error ends polling at once with code 1. It is not retried the way
                    // an exists = false answer is.
                    function(1, null)

                    fileMessage.value = FileMessageData(
                        null, FileMessageData.Item(
                            file.absolutePath, width, height
                        ), contentType
                    )
                    if (isConvertedFileCheck) {
                        try {
                            file.delete()
                            Extension.logScreenWithReset("convertImageFile remove>>" + file.absolutePath)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }
        }
    }
}
