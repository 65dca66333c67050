package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.sdk.core.network.data.CircleUploadFilePathResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlinx.coroutines.launch
import java.io.File
import java.util.HashMap

/**
 * Each request runs in viewModelScope, so clearing the ViewModel cancels it and the callback may
 * then never run.
 */
open class CircleViewModel: BaseViewModel() {

    fun getCircleAskInfo(
        bookMark: BookMarkViewItem,
        roomId: String,
        askId: String,
        callback: (AskAnythingStarUserSummaryResponse?) -> Unit
    ) {
        viewModelScope.launch {
            // roomId and askId go into the path unchanged, e.g. "r1" and "a9" give
            // ".../rooms/r1/ask-anything/a9".
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/${askId}"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            // No query parameters are sent. The map stays empty.
            val params = HashMap<String, String>()

            // Any error reaches the callback as null, so callers cannot tell a failure from an
            // empty reply.
            when (val result = safeApiCall {
                    com.google.protobuf.a_2.e(Unit)
                        .getAskAnythingStarUserSummary(
                            url,
                            params
                        )}) {
                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * The callback is optional. With null, the request still runs but nobody is notified.
     */
    fun getCircleAskLatest(
        bookMark: BookMarkViewItem,
        roomId: String,
        callback: ((AskAnythingUserSummaryResponse?) -> Unit)?
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/latest"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            val params = HashMap<String, String>()

            when (val result = safeApiCall {
                com.google.protobuf.a_2.e(Unit)
                    .getAskAnythingUserSummary(
                        url,
                        params
                    )}) {

                is ApiResult.Success -> {
                    callback?.invoke(result.data)
                }
                is ApiResult.Error -> {
                    callback?.invoke(null)
                }
            }
        }
    }

    fun getCircleAskCreatable(
        bookMark: BookMarkViewItem,
        roomId: String,
        callback: (AskAnythingCreatableResponse?) -> Unit
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/ask-anything/creatable"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            val params = HashMap<String, String>()

            when (val result = safeApiCall {
                com.google.protobuf.a_2.e(Unit)
                    .getAskAnythingCreatable(
                        url,
                        params
                    )}) {

                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * Pages through chat messages newest first, at most 50 per call, starting from the given last
     * message id and time.
     */
    fun getBmfChatMessages(
        bookMark: BookMarkViewItem,
        roomId: String,
        lastMessageId: String,
        lastMessageTime: String,
        callback: (BmfChatMessagesData?) -> Unit
    ) {
        viewModelScope.launch {
            val path = "/svc/live-streaming/mapi/v2/circle/rooms/${roomId}/chats/messages"

            val baseURL = bookMark.url

            val url: String = Extension.buildRestUrl(baseURL, path)
            val sort = "DESC"
            val limit = 50

            when (val result = safeApiCall {
                com.google.protobuf.a_2.e(Unit)
                    .getChatMessages(
                        url,
                        lastMessageId,
                        lastMessageTime,
                        sort,
                        limit
                    )}) {
                is ApiResult.Success -> {
                    callback.invoke(result.data)
                }
                is ApiResult.Error -> {
                    // Only the chat message fetch reports the error code through errorState. The
                    // ask-anything calls just pass null.
                    errorState.value = toErrorType(result.code)
                    callback.invoke(null)
                }
            }
        }
    }


    /**
     * Two steps: fetch a presigned upload URL, then upload the file to it. uploadCallback receives
     * the file, the success flag and a third flag that is always false here.
     */
    fun getAudioUploadRequest (
        bookMark: BookMarkViewItem,
        imageType: String,
        mediaType: String,
        contentType: String,
        contentLength: Long,
        contentMd5: String,
        file: File,
        uploadCallback: (File, Boolean, Boolean?) -> Unit,
    ){
        viewModelScope.launch {
            val target = "/svc/space/api/v1/presigned-url"

            val baseURL = bookMark.url

            val api_url: String = Extension.buildRestUrl(baseURL, target)

            val params = HashMap<String, String>()
            params["imageType"] = "OFFLINE_ROOM_AUDIO"
            params["contentType"] = contentType
            // The byte count is sent as a decimal string, e.g. 20480 becomes "20480".
            params["contentLength"] = contentLength.toString()
            params["contentMd5"] = contentMd5
            params["fileName"] = file.name

            when (val result = safeApiCall {
                com.google.protobuf.a_2.e(Unit)
                    .getCircleUploadFilePath(
                        api_url,
                        params,
                    )
            }) {
                is ApiResult.Success -> {
                    // Published with the local absolute path before the upload starts, so the file
                    // message exists even if the upload then fails.
                    uploadFileMessage.value = FileMessageData(null, FileMessageData.Item(file.absolutePath))
                    val presignedUrlData: CircleUploadFilePathResponseData = result.data

                    val uploadUrl = presignedUrlData.url
                    val downloadLink = presignedUrlData.cdnUrl
                    // Adapts uploadFile's success flag to uploadCallback and fixes the third
                    // argument to false.
                    val uploadState: (Boolean) -> Unit = { isSuccess ->
                        uploadCallback.invoke(file, isSuccess, false)
                    }

                    uploadFile(
                        bookMark, uploadUrl,
                        downloadLink,
                        contentMd5, contentType,
                        file, 0, 0, false, false, uploadState)
                }
                is ApiResult.Error -> {
                    // The callback runs before errorState is set, so it fires ahead of any
                    // errorState observer.
                    uploadCallback.invoke(file, false, false)
                    errorState.value = BaseViewModel.ErrorType.IMAGE_UPLOAD_FAIL
                }

            }
        }
    }

}
