package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleActionCallback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class CircleViewModel : BaseViewModel() {

    /**
     * On success the response data goes to callback. On failure errorState is set and onError, if
     * given, gets the code and message; callback is not called.
     */
    suspend fun getCircleHistory(item: BookMarkViewItem, circleId: String, callback: (Any?) -> Unit, onError: ((Int, String?) -> Unit)? ) {
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId")
        val liveResult = safeApiCall {
            restApiService.getLiveCirclesRoomItem(
                token = "Bearer " + item.accessToken,
                url = url
            )
        }
        when (liveResult) {
            is ApiResult.Success -> {
                callback.invoke(liveResult.data)
            }
            is ApiResult.Error -> {
                errorState.j(BaseViewModel.errorFromCode(liveResult.code))
                onError?.invoke(liveResult.code, liveResult.message)
            }
        }
    }

    suspend fun getCircleHistoryDetail(item: BookMarkViewItem, circleId: String, itemId: String) {
        val videoInfo = safeApiCall {
            restApiService.getCircleHistoryItem(
                url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circles/$circleId/circle-items/$itemId"),
                deliveryType = "Widevine"
            )
        }
        when (videoInfo) {
            is ApiResult.Success -> {
                // The result is published through uploadState, not a callback, so observers of
                // uploadState receive it.
                uploadState.j(videoInfo.data)
            }
            is ApiResult.Error -> {
                errorState.j(BaseViewModel.errorFromCode(videoInfo.code))
            }
        }
    }

    // GET /svc/live-streaming/mapi/v2/circle/rooms/{nodeId}/ask-anything/latest
    suspend fun getCircleAskLatest(item: BookMarkViewItem, roomId: String, callback: (Any?) -> Unit) {
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$roomId/ask-anything/latest")
        // The map stays empty, so no query parameters are sent.
        val params = HashMap<String, String>()
        val apiResult = safeApiCall {
            restApiService.getAskAnythingQuestionSlice(
                url = url,
                params = params
            )
        }
        when (apiResult) {
            is ApiResult.Success -> {
                callback.invoke(apiResult.data)
            }
            is ApiResult.Error -> {
                // A failure reaches the callback as null, and errorState is left unchanged, so
                // callers must treat null as the error case.
                callback.invoke(null)
            }
        }
    }

    // GET /svc/live-streaming/mapi/v2/circle/rooms/{nodeId}/ask-anything/{askAnythingId}/questions
    suspend fun getCircleAskQuestions(item: BookMarkViewItem, nodeId: String, askId: String, pivotId: String?, sortDirection: String, callback: CircleActionCallback) {
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$nodeId/ask-anything/$askId/questions")
        val params = HashMap<String, String>()
        // With no pivotId the parameter is left out rather than sent empty.
        pivotId?.let {
            params["pivotId"] = it
        }
        params["sortDirection"] = sortDirection
        // The page size is fixed at 100 questions per request.
        params["pageSize"] = "100"
        val apiResult = safeApiCall {
            restApiService.getAskAnythingQuestionSlice(
                url = url,
                params = params
            )
        }
        when (apiResult) {
            is ApiResult.Success -> {
                callback.invoke(apiResult.data)
            }
            is ApiResult.Error -> {
                // As with the other ask-anything calls, errors reach the callback only as null.
                callback.invoke(null)
            }
        }
    }

    // GET /svc/live-streaming/mapi/v2/circle/rooms/{nodeId}/ask-anything/{askAnythingId}/questions/counts
    suspend fun getCircleAskQuestionsCount(item: BookMarkViewItem, nodeId: String, askId: String, callback: (Any?) -> Unit) {
        val url = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$nodeId/ask-anything/$askId/questions/counts")
        val params = HashMap<String, String>()
        val apiResult = safeApiCall {
            restApiService.getAskAnythingQuestionCount(
                url = url,
                params = params
            )
        }
        when (apiResult) {
            is ApiResult.Success -> {
                callback.invoke(apiResult.data)
            }
            is ApiResult.Error -> {
                callback.invoke(null)
            }
        }
    }
}
