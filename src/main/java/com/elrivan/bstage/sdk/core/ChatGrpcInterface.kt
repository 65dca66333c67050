/*
 * Declares the callbacks a chat listener receives, one per server frame type plus auth, retry,
 * error and parse-failure outcomes. The client's retry callback calls onRetryAuth; authenticate
 * also casts the listener to CircleActivityChatGrpcListener to update its activity.
 */
package com.elrivan.bstage.sdk.core

import com.elrivan.bstage.sdk.core.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.BlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.CloseData
import com.elrivan.bstage.sdk.core.service.grpc.data.CountData
import com.elrivan.bstage.sdk.core.service.grpc.data.LikeData
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.service.grpc.data.ReactionData
import com.elrivan.bstage.sdk.core.service.grpc.data.RecentMessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.UnBlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.WelcomeData
import com.google.gson.JsonObject
import io.grpc.StatusRuntimeException

/**
 * Receives what CustomGrpcObserver reads from the chat server, one callback per frame type;
 * authenticate casts implementations to CircleActivityChatGrpcListener.
 */
interface ChatGrpcInterface {
    fun onAuthSuccess(data: AuthData)
    fun onAuthError(e: StatusRuntimeException?)
    /**
     * Called only while this listener is still the client's current one; a null error becomes
     * ChatGrpcError.retryAuthError, and retryCount also becomes the client's reconnectCount.
     */
    fun onRetryAuth(error: ChatGrpcError, retryCount: Int)
    fun onWelcome(data: WelcomeData)
    fun onMessage(data: MessageData)
    fun onReaction(data: ReactionData)
    fun onLike(data: LikeData)
    fun onMeta(data: MetaData)
    fun onBlind(data: BlindData)
    fun onUnBlind(data: UnBlindData)
    fun onClose(data: CloseData)
    fun onCount(data: CountData)
    fun onRecentMessage(data: RecentMessageData)
    fun onBan()
    fun onPong()
    fun onError(error: ChatGrpcError)
    fun onParseFailed(payload: JsonObject)
}
