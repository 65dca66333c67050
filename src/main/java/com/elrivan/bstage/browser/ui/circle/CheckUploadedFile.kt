/*
 * Polls the server after an image upload until it reports the file as present, then hands the
 * result to the circle screen. Each call waits one second and queries a status endpoint with the
 * image title. While the file is missing, a fresh call is launched with repeatCount one higher, so
 * the chain ends only on a found file, a request error or the retry limit. Found files become a
 * star message or askQuestionsState; failures go to askLatestState, and doesRemove lets the local
 * file be deleted.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.CheckUploadedFileResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * repeatCount starts at 0 and is compared with the retry limit each time the server reports the
 * file as missing.
 */
internal suspend fun CircleViewModel.checkUploadedFile(
    circleId: String,
    bookMarkItem: BookMarkViewItem,
    uploadPresigned: Boolean,
    imageTitle: String,
    imageWidth: Int,
    imageHeight: Int,
    uri: File,
    doesRemove: Boolean,
    repeatCount: Int = 0
) {
    Extension.logScreenWithReset("checkUploadedFile start!")
    withContext(Dispatchers.IO) {
        // Every attempt, retries included, waits a second before checking. Running the sleep under
        // Dispatchers.IO keeps it off the caller's thread.
        Thread.sleep(1000)
    }
    Extension.logScreenWithReset("checkUploadedFile sleep finish!!!!")
    // The same isSupportedContentType test sets the retry limit below: 120 for the presigned-url
    // status endpoint and 15 for the images endpoint.
    val path = if (isSupportedContentType(circleId))
        Extension.buildRestUrl(bookMarkItem.url, "/svc/space/api/v1/presigned-url/status")
    else
        Extension.buildRestUrl(bookMarkItem.url, "/svc/space/api/v1/images/status")
    when (val response = safeApiCall {
        checkUploadedFileResult(
            path,
            imageTitle
        )
    }) {
        is ApiResult.Success -> {
            // Only the exists flag of the success payload steers the branches below.
            val item = (response.data as CheckUploadedFileResponseData)
            Extension.logScreenWithReset(
                "checkUploadedFile success!!  exists = " + item.exists
            )
            if (item.exists) {
                // The file exists on the server
                if (uploadPresigned) {
                    // The message uses the activity's bookmark and current room. Its JSON payload
                    // holds only the title and size.
                    val userId = GlobalConfig.instance.delegate.sessionId
                    val fileUrlData =
                        Gson().run {
                            toJson(
                                FileMessageData(
                                    null,
                                    item = FileMessageData.Item(
                                        imageTitle, imageWidth, imageHeight
                                    )
                                )
                            )
                        }

                    sendStarMessage(
                        CircleActivity.bookMarkItem,
                        CircleActivity.currentRoom().id,
                        fileUrlData,
                        userId,
                        filePath = uri.absolutePath,
                        doesRemove = doesRemove
                    )
                } else {
                    // The observer receives the image description together with the local path;
                    // contentType is filled from circleId.
                    askQuestionsState.value = Pair(
                        CirclePrivateMessageItem.ImageItem(
                            path = imageTitle,
                            width = imageWidth,
                            height = imageHeight,
                            contentType = circleId
                        ), uri.absolutePath
                    )
                    if (doesRemove) {
                        // Any exception from deletion is swallowed, so the state published above
                        // still stands.
                        try {
                            File(uri.absolutePath).delete()
                            Extension.logScreenWithReset(
                                "convertImageFile remove>>${uri.absolutePath}"
                            )
                        } catch (ne: Exception) {
                        }
                    }
                }
            } else {
                // no image
                val maxRepeat =
                    if (isSupportedContentType(circleId)) 120 else 15
                // Attempts count from 0, so with a limit of 15 the requests made with repeatCount
                // 0 through 15 (sixteen in all) must each report the file missing before this
                // branch gives up. With a limit of 120 it takes 121 requests.
                if (repeatCount >= maxRepeat) {
                    // Too many attempts: report the upload as failed
                    Extension.logScreenWithReset(
                        "checkUploadedFile fail by repeatCount!!"
                    )
                    // The failure state carries the local path as its url.
                    askLatestState.value = FileMessageData(
                        null,
                        item = FileMessageData.Item(
                            url = uri.absolutePath,
                            width = imageWidth,
                            height = imageHeight
                        ), contentType = circleId
                    )
                    if (doesRemove) {
                        try {
                            uri.delete()
                            Extension.logScreenWithReset(
                                "convertImageFile remove>>${uri.absolutePath}"
                            )
                        } catch (ne: Exception) {
                        }
                    }
                } else {
                    // The retry is launched rather than awaited, so this call returns at once. The
                    // next check runs on its own in viewModelScope and stops if the view model is
                    // cleared.
                    viewModelScope.launch {
                        checkUploadedFile(
                            circleId = circleId,
                            bookMarkItem = bookMarkItem,
                            uploadPresigned = uploadPresigned,
                            imageTitle = imageTitle,
                            imageWidth = imageWidth,
                            imageHeight = imageHeight,
                            uri = uri,
                            doesRemove = doesRemove,
                            repeatCount = repeatCount + 1
                        )
                    }
                }
            }
        }

        is ApiResult.Error -> {
            Extension.logScreenWithReset(
                "checkUploadedFile fail!! ${response.code} / ${response.message}"
            )
            // A request error ends polling at once with the same failure state as running out of
            // retries.
            askLatestState.value = FileMessageData(
                null,
                item = FileMessageData.Item(
                    url = uri.absolutePath,
                    width = imageWidth,
                    height = imageHeight
                ), contentType = circleId
            )
            if (doesRemove) {
                try {
                    uri.delete()
                    Extension.logScreenWithReset(
                        "convertImageFile remove>>${uri.absolutePath}"
                    )
                } catch (ne: Exception) {
                }
            }
        }
    }
}
