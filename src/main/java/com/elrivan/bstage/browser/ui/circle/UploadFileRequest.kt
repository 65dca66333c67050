/*
 * Sends a file to the room URL through the shared RestApi client. Whether the question text goes
 * along depends on the room's content type.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ProgressRequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

internal suspend fun uploadFileRequest(
    question:String,
    view: CircleViewModel,
    roomUrl: String,
    roomId: String,
    file: File
): Response<String> {

    // The file body is built with a null media type and wrapped in a ProgressRequestBody before it
    // is sent.
    return RestApi.getInstance().delegate.api.putUploadFile(
        roomUrl,
        if (view.isSupportedContentType(roomId)) {
            // 지원되는 콘텐츠 타입이면 question 을 전달하지 않습니다.
            null
        } else {
            question
        },
        roomId,
        ProgressRequestBody(file.asRequestBody(null)) { bytesWritten: Long, contentLength: Long ->
        }
    )
}
