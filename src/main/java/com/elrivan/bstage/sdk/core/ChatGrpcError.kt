package com.elrivan.bstage.sdk.core

/**
 * Why the chat connection failed or must be retried. An ERROR frame names its entry by code;
 * CustomGrpcObserver sends the entries at ordinals 2, 17 and 18 to the reconnect path and the rest
 * to ChatGrpcInterface.onError. The retry entries are the client's own causes.
 */
enum class ChatGrpcError(val code: Int) {
    UNKNOWN(0),
    retryAuthError(-1),
    retryReceiveDisconnect(-2),
    retryNotResponsePing(-3),
    retrySubscribeOnComplete(-4),
    retrySubscribeOnError(-5),
}
