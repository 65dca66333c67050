/*
 * Base view model for circle screens. It holds the gRPC chat client, sends chat messages over it
 * and fetches room info over REST, while subclasses supply the Sendbird init and connect steps.
 * Room info does not come back as a return value: a successful result is posted to
 * roomInfoLiveData, which the screen observes. A failure goes to the onFailure callback instead.
 * grpcClient is taken from ChatGrpcClient2.getInstance() when the view model is created.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.ChatGrpcClient2
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.sdk.core.ChatGrpcType.MessageType
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiClient
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import app.circle.callback.ActivityTask
import app.circle.callback.CircleActivityCallback
import app.ui.callbacks.DispatchAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CircleChatViewModel: BaseViewModel() {
    val grpcClient = ChatGrpcClient2.getInstance()
    /**
     * Holds the latest room info paired with the circle id it was requested for, so observers can
     * tell which circle a response belongs to.
     */
    val roomInfoLiveData = MutableLiveData<Pair<Long, CircleRoomInfoResponseData>>()

    open fun authGrpc(activity: CircleActivity, appId: String, authToken: String, chatGrpcInterface: ChatGrpcInterface) {
        Extension.setScreenName("grpc.auth(bmfChatInit)", "ChatGrpcClient")
        grpcClient.authenticate(authToken, chatGrpcInterface, true)
    }

    open fun disconnectGrpc() {
        grpcClient.releaseObserver()
    }

    /**
     * A null message sends nothing. Otherwise the payload carries type = messageType.name and
     * message, plus customType = type.name when type is non-null.
     */
    open fun sendMessageEvent(message: String?, messageType: MessageType, type: MessageType?) {
        if (message != null) {
            val map = mutableMapOf("type" to messageType.name, "message" to message)
            if (type != null) {
                map["customType"] = type.name
            }
            // A LinkedHashMap keeps the keys in insertion order. If no observer is set, the safe
            // call skips the send silently.
            grpcClient.observer?.sendMessage("MESSAGE", LinkedHashMap<String, Any?>(map))
        }
    }

    fun circleRoomInfoV2(item: BookMarkViewItem, roomId: String, onFailure: ActivityTask, circleId: Long) {
        // Runs the request on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            Extension.logScreenWithReset("okhttp.grpc.circleRoomInfoV2() ..")
            val path = Extension.buildRestUrl(item.url, "/svc/live-streaming/mapi/v2/circle/rooms/$roomId")
            when (val result = safeApiCall { RestApiClient.service.getCircleRoomInfo(path) }) {
                is ApiResult.Success -> {
                    val response = result.data
                    Extension.logScreenWithReset("okhttp.grpc.circleRoomInfoV2 = $response")
                    // postValue is needed because this runs on a background thread, where setValue
                    // would throw.
                    roomInfoLiveData.postValue(Pair(circleId, response))
                }
                is ApiResult.Error -> {
                    Extension.logScreenWithReset("okhttp.grpc.circleRoomInfoV2 = ${result.code}. ${result.message}")
                    // onFailure is invoked from the IO coroutine, not the main thread.
                    onFailure()
                }
            }
        }
    }

    abstract fun sendbirdChatInit(activity: CircleActivity, appId: String, userId: String, token: String, onFailure: ActivityTask, onSuccess: DispatchAction)
    abstract fun connectChat(userId: String, token: String, onFailure: ActivityTask, callback: CircleActivityCallback)

}
