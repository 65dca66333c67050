/*
 * Uploads a file to a circle room and reports the outcome through LiveData and an optional
 * callback. On success, supported content types get an ImageItem posted to askQuestionsState at
 * once. Other types go through checkUploadedFile. On failure, an entry built from the local file
 * is posted to askLatestState with no message, and the file is deleted when removeFile is set.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

fun CircleViewModel.uploadFile(
    roomUrl: String,
    file: File,
    title: String,
    caption: String,
    maxWidth: Int,
    maxHeight: Int,
    roomId: String,
    removeFile: Boolean,
    canLoadStateRunning: Boolean,
    activeBookmark: BookMarkViewItem,
    resultCallback: ((Boolean) -> Unit)? = null
) {
    // The whole flow runs on Dispatchers.IO, so resultCallback is invoked off the main thread, and
    // LiveData has to be updated with postValue rather than setValue.
    viewModelScope.launch(Dispatchers.IO) {

        when (val result = safeApiCall {
            uploadFileRequest(
                view = this@uploadFile,
                roomUrl = roomUrl,
                roomId = roomId,
                file = file,
                question = caption,
            )
        }) {
            is ApiResult.Success -> {
                Extension.logScreenApi("uploadFile success!!", "sendFile")
                // True is reported as soon as the upload call succeeds, before either follow-up
                // branch below runs.
                resultCallback?.invoke(true)

                // 지원되는 콘텐츠 타입이면 업로드한 이미지를 바로 전달하고, 아니면 업로드된 파일을 확인합니다
                if (isSupportedContentType(roomId)) {
                    // Pairs an item built from title and the given width and height with the local
                    // file's absolute path.
                    askQuestionsState.postValue(
                        Pair(
                            CirclePrivateMessageItem.ImageItem(
                                path = title,
                                width = maxWidth,
                                height = maxHeight,
                                contentType = roomId,
                            ), file.absolutePath
                        )
                    )
                } else {
                    // removeFile is passed on rather than acted on here, so on this path any
                    // deletion is up to checkUploadedFile.
                    checkUploadedFile(
                        roomId,
                        activeBookmark,
                        canLoadStateRunning,
                        title,
                        maxWidth,
                        maxHeight,
                        file,
                        removeFile,
                        0
                    )
                }
            }
            is ApiResult.Error -> {
                Extension.logScreenWithReset("uploadFile fail!! ${result.code} / ${result.message}")
                resultCallback?.invoke(false)
                // The failure entry uses the local file path as its url, together with the same
                // width and height.
                askLatestState.postValue(
                    FileMessageData(
                        message = null,
                        item = FileMessageData.Item(
                            url = file.absolutePath, maxWidth, maxHeight
                        ),
                        contentType = roomId,
                    )
                )
                // Any exception from deleting the file or logging is swallowed, so a problem here
                // never reaches the caller, and the upload result has already been reported.
                try{
                    if (removeFile){
                        file.delete()
                        Extension.logScreenWithReset("convertImageFile remove>>${file.absolutePath}")
                    }
                } catch (ex:Exception) {
                    // ignore
                }
            }
        }
    }
}
