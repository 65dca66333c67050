/*
 * Drives one chat connection over a gRPC channel. It takes the auth reply, opens a bidirectional
 * subscribe stream with the token in headers, and turns each JSON payload from that stream or from
 * unary sends into calls on ChatGrpcInterface. After the auth reply yields a token, onNext builds
 * messageStub once, opens the stream, sends CONNECT and stores subscribeObserver; sendOnSubscribe
 * and sendMessage work only after that. The first stream message starts a 30-second PING timer
 * whose pongTimeoutTask a PONG cancels. Stream failures, missed pongs and server disconnects go to
 * onErrorCallback, always skipped once released is true, and shutdown closes the channel and
 * cancels the posted tasks and timer.
 */
package com.elrivan.bstage.sdk.core

import android.os.Handler
import android.os.Looper
import com.elrivan.bstage.sdk.core.common.BmfLog
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.BlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.CloseData
import com.elrivan.bstage.sdk.core.service.grpc.data.CountData
import com.elrivan.bstage.sdk.core.service.grpc.data.DisconnectData
import com.elrivan.bstage.sdk.core.service.grpc.data.LikeData
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.service.grpc.data.ReactionData
import com.elrivan.bstage.sdk.core.service.grpc.data.RecentMessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.UnBlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.WelcomeData
import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The owner supplies listener for decoded events and onErrorCallback for failures that call for a
 * reconnect; every call to onErrorCallback here passes -1 as the first argument. shutdown hands
 * this instance to onShutdownCallback.
 */
class CustomGrpcObserver(
    var connectionId: Int,
    val channel: ManagedChannel,
    val listener: ChatGrpcInterface,
    val onErrorCallback: (Int, ChatGrpcError) -> Unit,
    audioStatusCallback: Function<*>,
    val onShutdownCallback: (CustomGrpcObserver) -> Unit
) : StreamObserver<Chat.AuthResponse> {

    /**
     * Built on the first auth reply that has a token, with auth headers attached. It is null
     * before that and after shutdown, and then sendMessage only logs.
     */
    var messageStub: MessageServiceGrpc.MessageServiceStub? = null
    /**
     * Written on the gRPC callback thread after CONNECT is sent and read from the ping timer
     * thread, hence volatile. While it is null, before CONNECT or after shutdown, sendOnSubscribe
     * drops its message.
     */
    @Volatile
    var subscribeObserver: StreamObserver<Chat.ChatMessageRequest>? = null
    /**
     * Set by the first message on the subscribe stream so that only one ping timer is started per
     * stream; shutdown resets it.
     */
    var pingScheduled = false
    var pingTimer: Timer? = null
    /**
     * Every path that calls onErrorCallback checks this first, as do the auth callbacks, so a
     * released instance reports nothing. A DISCONNECT that arrives after release makes the
     * processor call shutdown.
     */
    var released: Boolean = false
    /**
     * Set when the subscribe stream errors or completes, and cleared by a new auth reply that has
     * a token. While it is true, sendOnSubscribe sends nothing, so pings stop going to a dead
     * stream.
     */
    @Volatile
    var subscribeFailed = false
    /**
     * Creation time in milliseconds, used only as the observeId tag in log lines so instances can
     * be told apart.
     */
    val createdAt: Long = System.currentTimeMillis()
    /**
     * Delay before a subscribe stream error or completion is reported to onErrorCallback through
     * mainHandler.
     */
    val retryDelayMs = 10L
    val timeoutMs = 10000L
    /**
     * How long after each PING the pong timeout fires if no PONG has removed it.
     */
    val pingTimeoutMs = 5000L

    /**
     * Shared decoder for payloads from both the subscribe stream and the unary sendMessage
     * replies. It reads the outer "type" and dispatches to one listener method.
     */
    inner class ChatSubscribeProcessor {
        val gson = Gson()

        /**
         * Expects a JSON object with a string "type"; otherwise the parse or the type read throws
         * out of process into the calling stream callback. Unknown types, and the buckets with
         * empty bodies, do nothing.
         */
        fun process(json: String) {
            val observeId: Long = this@CustomGrpcObserver.createdAt
            val disconnectErrorCode = -1
            val handler: Handler = this@CustomGrpcObserver.mainHandler
            val errorCallback: (Int, ChatGrpcError) -> Unit = this@CustomGrpcObserver.onErrorCallback
            val chatListener: ChatGrpcInterface = this@CustomGrpcObserver.listener
            val root: JsonObject = JsonParser.parseString(json).asJsonObject
            // When "payload" is absent or is not an object, get or asJsonObject throws, and the
            // whole root is used as the payload instead, so flat messages still decode.
            val payloadJson: JsonObject = try {
                root.get("payload").asJsonObject
            } catch (e: Exception) {
                root
            }
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("[" + observeId + "] <-- " + root, "ChatGrpcClient")
            val type: String? = root.get("type").asString
            // The when buckets type by String.hashCode, and each branch rechecks the string with
            // equals. A different string with a colliding hash therefore matches no branch and
            // does nothing.
            if (type != null) {
                when (type.hashCode()) {
                    -1839152142, 2511254 -> {
                    }
                    -84882903 -> {
                        if (type.equals("REACTION")) {
                            // Same pattern in every data branch: a Gson failure leaves payload
                            // null, and this is reported through onParseFailed with the payload
                            // object instead of being thrown.
                            var payload: ReactionData? = null
                            try {
                                payload = gson.fromJson(payloadJson, ReactionData::class.java) as ReactionData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onReaction(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    64617 -> {
                    }
                    65519 -> {
                        // BAN carries no payload, so nothing is decoded for it.
                        if (type.equals("BAN")) {
                            chatListener.onBan()
                        }
                    }
                    2336663 -> {
                        if (type.equals("LIKE")) {
                            var payload: LikeData? = null
                            try {
                                payload = gson.fromJson(payloadJson, LikeData::class.java) as LikeData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onLike(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    2362885 -> {
                        if (type.equals("META")) {
                            var payload: MetaData? = null
                            try {
                                payload = gson.fromJson(payloadJson, MetaData::class.java) as MetaData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onMeta(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    2461688 -> {
                        // A PONG cancels the pongTimeoutTask that the ping timer posted. For
                        // example, a PING at 30 s posts the task for 35 s; a PONG at 31 s removes
                        // it, so no error callback fires.
                        if (type.equals("PONG")) {
                            chatListener.onPong()
                            try {
                                handler.removeCallbacks(this@CustomGrpcObserver.pongTimeoutTask)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    63289141 -> {
                        if (type.equals("BLIND")) {
                            var payload: BlindData? = null
                            try {
                                payload = gson.fromJson(payloadJson, BlindData::class.java) as BlindData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onBlind(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    64218584 -> {
                        if (type.equals("CLOSE")) {
                            var payload: CloseData? = null
                            try {
                                payload = gson.fromJson(payloadJson, CloseData::class.java) as CloseData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onClose(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    64313583 -> {
                        if (type.equals("COUNT")) {
                            var payload: CountData? = null
                            try {
                                payload = gson.fromJson(payloadJson, CountData::class.java) as CountData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onCount(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    66247144 ->
                        if (type.equals("ERROR")) {
                            // A missing or non-numeric code leaves code null. A null code and a
                            // code that matches no entry both map to UNKNOWN.
                            var code: Int? = null
                            try {
                                if (payloadJson.has("code")) {
                                    code = payloadJson.get("code").asInt
                                }
                            } catch (e: Exception) {
                            }
                            val error: ChatGrpcError = if (code != null) {
                                ChatGrpcError.entries.firstOrNull { it.code == code } ?: ChatGrpcError.UNKNOWN
                            } else {
                                ChatGrpcError.UNKNOWN
                            }
                            // Errors at ordinals 2, 17 and 18 go to errorCallback with -1, so the
                            // owner can reconnect, unless the instance is released. All other
                            // errors reach the listener's onError.
                            when (error.ordinal) {
                                2, 17, 18 -> {
                                    val released = this@CustomGrpcObserver.released
                                    if (!released) {
                                        errorCallback.invoke(disconnectErrorCode, error)
                                    }
                                }
                                else -> {
                                    chatListener.onError(error)
                                }
                            }

                        }
                    424764476 -> {
                        if (type.equals("UNBLIND")) {
                            var payload: UnBlindData? = null
                            try {
                                payload = gson.fromJson(payloadJson, UnBlindData::class.java) as UnBlindData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onUnBlind(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    858171607 -> {
                        if (type.equals("RECENT_MESSAGE_ID")) {
                            var payload: RecentMessageData? = null
                            try {
                                payload = gson.fromJson(payloadJson, RecentMessageData::class.java) as RecentMessageData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onRecentMessage(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    1015497884 -> {
                        if (type.equals("DISCONNECT")) {
                            var payload: DisconnectData? = null
                            try {
                                payload = gson.fromJson(payloadJson, DisconnectData::class.java) as DisconnectData
                            } catch (e: Exception) {
                            }
                            // A well-formed DISCONNECT asks the owner to reconnect with
                            // retryReceiveDisconnect; the listener itself is not told.
                            if (payload != null) {
                                val released = this@CustomGrpcObserver.released
                                if (!released) {
                                    errorCallback.invoke(disconnectErrorCode, ChatGrpcError.retryReceiveDisconnect)
                                }
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                            // released is read again after the callback rather than reusing the
                            // earlier value. Only when it is set does the instance shut itself
                            // down here, closing the channel.
                            val isRelease = this@CustomGrpcObserver.released
                            if (isRelease) {
                                BmfSdkManager.getInstance().getExtension()
                                BmfLog.logError("disconnect isRelease .observeId=" + observeId, "ChatGrpcClient")
                                this@CustomGrpcObserver.shutdown()
                            }
                        }
                    }
                    1669334218 -> {
                    }
                    1672907751 -> {
                        if (type.equals("MESSAGE")) {
                            // Throws when the payload carries no message object with a type
                            payloadJson.get("message").asJsonObject.get("type").asString
                            var payload: MessageData? = null
                            try {
                                payload = gson.fromJson(payloadJson, MessageData::class.java) as MessageData
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onMessage(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                        }
                    }
                    1951082306 -> {
                        if (type.equals("WELCOME")) {
                            var payload: WelcomeData? = null
                            try {
                                payload =
                                    gson.fromJson(payloadJson, WelcomeData::class.java) as WelcomeData?
                            } catch (e: Exception) {
                            }
                            if (payload != null) {
                                chatListener.onWelcome(payload)
                            } else {
                                chatListener.onParseFailed(payloadJson)
                            }
                            // WELCOME ends the handshake. connectionId is reset to 0, any pending
                            // recentMessageTask is removed, and RECENT_MESSAGE_ID is requested
                            // over a unary call whose reply comes back through process.
                            this@CustomGrpcObserver.connectionId = 0
                            try {
                                handler.removeCallbacks(this@CustomGrpcObserver.recentMessageTask)
                            } catch (e: Exception) {
                            }
                            this@CustomGrpcObserver.sendMessage("RECENT_MESSAGE_ID", null)
                        }
                    }
                }

            }
        }
    }

    /**
     * The three tasks have the same body: on the main looper, and only if not released, they
     * report UNKNOWN with -1. They are separate objects so that removeCallbacks can cancel each
     * one on its own.
     */
    val connectTask: Runnable = Runnable {
        if (!released) {
            onErrorCallback.invoke(-1, ChatGrpcError.UNKNOWN)
        }
    }
    val recentMessageTask: Runnable = Runnable {
        if (!released) {
            onErrorCallback.invoke(-1, ChatGrpcError.UNKNOWN)
        }
    }
    /**
     * The ping timer posts this 5000 ms after each PING, and a PONG or shutdown removes it. If it
     * runs, no PONG arrived in time.
     */
    val pongTimeoutTask: Runnable = Runnable {
        if (!released) {
            onErrorCallback.invoke(-1, ChatGrpcError.UNKNOWN)
        }
    }
    val subscribeProcessor: ChatSubscribeProcessor = ChatSubscribeProcessor()
    /**
     * Handler on the main looper. Delayed tasks posted from gRPC and timer threads all run on the
     * main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sends one {type, payload} JSON request as a unary call with a 10-second deadline. Without
     * messageStub the request is only logged and dropped.
     */
    fun sendMessage(str: String, json: LinkedHashMap<String, Any?>?) {
        val messageMap: Map<String, Any?> = mapOf("type" to str, "payload" to json)
        val messageStub: MessageServiceGrpc.MessageServiceStub? = this.messageStub
        if (messageStub == null) {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("[" + this.createdAt + "] not connected send! type=" + str, "ChatGrpcClient")
            return
        }
        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("[" + this.createdAt + "] --> " + Gson().toJson(messageMap), "ChatGrpcClient")
        val sendRequest: Chat.ChatMessageRequest = Chat.ChatMessageRequest.newBuilder().setPayload(Gson().toJson(messageMap).toString()).build()
        // Send failures are only logged, whatever the status code, and trigger no reconnect.
        // Replies that arrive after release are ignored; all others go to the shared processor
        // like stream messages.
        val responseObserver: StreamObserver<Chat.ChatMessageResponse> = object : StreamObserver<Chat.ChatMessageResponse> {
            override fun onError(t: Throwable) {
                val statusException = t as StatusRuntimeException
                BmfSdkManager.getInstance().getExtension()
                BmfLog.logError("[error] send " + statusException, "ChatGrpcClient")
                when (statusException.status.code) {
                    Status.Code.UNAVAILABLE, Status.Code.CANCELLED, Status.Code.DEADLINE_EXCEEDED -> {

                    }
                    else -> {
                    }
                }
            }

            override fun onCompleted() {
                BmfSdkManager.getInstance().getExtension()
                BmfLog.logError("[completed] send .observeId=" + this@CustomGrpcObserver.createdAt, "ChatGrpcClient")
            }

            override fun onNext(chatMessageResponse: Chat.ChatMessageResponse?) {
                if (this@CustomGrpcObserver.released) {
                    BmfSdkManager.getInstance().getExtension()
                    BmfLog.logError("isRelease send.onNext .observeId=" + this@CustomGrpcObserver.createdAt, "ChatGrpcClient")
                    return
                }
                BmfSdkManager.getInstance().getExtension()
                BmfLog.logError("send StreamObserver .observeId=" + this@CustomGrpcObserver.createdAt + " / " + chatMessageResponse?.payload, "ChatGrpcClient")
                if (chatMessageResponse != null) {
                    subscribeProcessor.process(chatMessageResponse.payload)
                }
            }
        }
        messageStub.withDeadlineAfter(10L, TimeUnit.SECONDS).message(sendRequest, responseObserver)
    }

    /**
     * The channel is closed first, then the owner is told, then the stub and stream are cleared so
     * later sends only log. Posted tasks are removed so none fires after shutdown, and
     * removeCallbacks failures are ignored. This method does not set released itself.
     */
    fun shutdown() {
        val handler = mainHandler

        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("shutdown .observeId=" + this.createdAt, "ChatGrpcClient")

        channel.shutdownNow()
        this.onShutdownCallback.invoke(this)

        subscribeObserver = null
        messageStub = null

        try {
            handler.removeCallbacks(this.connectTask)
        } catch (e: Exception) {
            // 에러 무시
        }
        try {
            handler.removeCallbacks(this.recentMessageTask)
        } catch (e2: Exception) {
            // 에러 무시
        }
        try {
            handler.removeCallbacks(this.pongTimeoutTask)
        } catch (e3: Exception) {
            // 에러 무시
        }

        // Reset so that a later first subscribe message would start a new timer.
        pingScheduled = false

        // 타이머 취소 및 null 설정
        val timerToCancel = pingTimer
        timerToCancel?.cancel()
        pingTimer = null
    }

    /**
     * Writes one {type, payload} request on the open subscribe stream; the ping timer uses it for
     * PING. It only logs when the stream is not stored yet, has been cleared, or has failed.
     */
    fun sendOnSubscribe(type: String, payload: Map<String, Any?>?) {
        if (subscribeObserver != null && !subscribeFailed) {
            val messageMap = mapOf("type" to type, "payload" to payload)
            val request = Chat.ChatMessageRequest.newBuilder().setPayload(Gson().toJson(messageMap)).build()
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("[" + this.createdAt + "] --> " + Gson().toJson(messageMap), "ChatGrpcClient")
            // PING (timer thread) and DISCONNECT (main thread) must not call onNext at once.
            subscribeObserver?.let { synchronized(it) { it.onNext(request) } }
        } else {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError(
                "[" + this.createdAt + "] not connected subscribeObserver type=" + type,
                "ChatGrpcClient"
            )
        }
    }

    /**
     * Completion of the auth call needs no action; the subscribe stream opened in onNext carries
     * on by itself.
     */
    override fun onCompleted() {
        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("[auth] completed .observeId=" + this.createdAt, "ChatGrpcClient")
    }

    /**
     * Auth failures go to the listener's onAuthError with the gRPC exception, not to
     * onErrorCallback, and are ignored after release.
     */
    override fun onError(t: Throwable) {
        val statusException = t as StatusRuntimeException
        val statusCode = statusException.status.code
        val stackTrace = statusException.stackTraceToString()
        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("[auth] .observeId=" + this.createdAt + " error " + statusCode + " - " + stackTrace, "ChatGrpcClient")
        if (this.released) {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("isRelease .observeId=" + this.createdAt + " onError", "ChatGrpcClient")
            return
        }
        listener.onAuthError(statusException)
    }

    /**
     * Handles the auth reply: its payload JSON is parsed into AuthData, and a non-null token
     * starts the subscribe flow, while a null token reports onAuthError(null).
     */
    override fun onNext(value: Chat.AuthResponse) {
        BmfSdkManager.getInstance().getExtension()
        // The auth response carries the token, so its payload is not logged
        BmfLog.logError("[" + this.createdAt + "] <-- auth response", "ChatGrpcClient")
        if (this.released) {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("isRelease onNext .observeId=" + this.createdAt, "ChatGrpcClient")
            return
        }
        val convert = Gson().fromJson(value.payload, AuthData::class.java) as AuthData
        if (convert.token != null) {
            this.listener.onAuthSuccess(convert)
            this.subscribeFailed = false
            var token = convert.token
            if (token == null) {
                token = ""
            }
            // The stub is built once and reused by later auth replies, so it keeps the headers
            // from the first token. Two ASCII headers carry the token and the value from
            // getAndroidId.
            var stub = this.messageStub
            if (stub == null) {
                val newStub = MessageServiceGrpc.newStub(channel)
                val keyAuth: Metadata.Key<String> =
                    Metadata.Key.of("X-BMF-AUTHKEY", Metadata.ASCII_STRING_MARSHALLER)
                val keyDid: Metadata.Key<String> =
                    Metadata.Key.of("X-BMF-DID", Metadata.ASCII_STRING_MARSHALLER)
                val metaData = Metadata()
                metaData.put(keyAuth, token)
                val extension = BmfSdkManager.getInstance().getExtension()
                val context = BmfSdkManager.getContext()
                metaData.put(keyDid, (extension as ExtensionImp).getAndroidId(context))
                stub = newStub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metaData))
                this.messageStub = stub
            }
            val observer = stub.subscribe(object :
                StreamObserver<Chat.ChatMessageResponse> {
                // Marks the stream failed so pings stop. If the channel is still open, it
                // schedules a report after retryDelayMs (10 ms), which is skipped if release
                // happens in the meantime; when the channel is shut down or terminated, nothing is
                // reported.
                override fun onError(t: Throwable) {
                    val statusException = t as StatusRuntimeException
                    BmfSdkManager.getInstance().getExtension()
                    BmfLog.logError("[subscribe] .observeId=" + this@CustomGrpcObserver.createdAt + " error " + statusException + " ", "ChatGrpcClient")
                    this@CustomGrpcObserver.subscribeFailed = true
                    if (!this@CustomGrpcObserver.channel.isShutdown && !this@CustomGrpcObserver.channel.isTerminated) {
                        mainHandler.postDelayed({
                            if (!this@CustomGrpcObserver.released) {
                                this@CustomGrpcObserver.onErrorCallback.invoke(-1, ChatGrpcError.UNKNOWN)
                            }
                        }, this@CustomGrpcObserver.retryDelayMs)
                    }
                }

                // Server-side completion is handled like an error, with the same flag and the same
                // delayed report, but released is also checked before the report is posted.
                override fun onCompleted() {
                    BmfSdkManager.getInstance().getExtension()
                    BmfLog.logError("[subscribe] completed .observeId=" + this@CustomGrpcObserver.createdAt, "ChatGrpcClient")
                    this@CustomGrpcObserver.subscribeFailed = true
                    if (!this@CustomGrpcObserver.channel.isShutdown && !this@CustomGrpcObserver.channel.isTerminated) {
                        if (!this@CustomGrpcObserver.released) {
                            mainHandler.postDelayed(
                                {
                                    if (!this@CustomGrpcObserver.released) {
                                        this@CustomGrpcObserver.onErrorCallback.invoke(-1, ChatGrpcError.UNKNOWN)
                                    }
                                },
                                this@CustomGrpcObserver.retryDelayMs
                            )
                            return
                        }
                    }
                }

                override fun onNext(response: Chat.ChatMessageResponse?) {
                    BmfSdkManager.getInstance().getExtension()
                    BmfLog.logError("getAuthorizedClient StreamObserver .observeId=" + this@CustomGrpcObserver.createdAt, "ChatGrpcClient")
                    // Only the first message starts the timer. Any old timer is cancelled, then a
                    // new one fires first at 30 s and every 30 s after that; each tick sends PING
                    // and arms the 5000 ms pong timeout, so ticks at 30 s and 60 s arm timeouts
                    // for 35 s and 65 s.
                    if (!this@CustomGrpcObserver.pingScheduled) {
                        val timerToCancel = this@CustomGrpcObserver.pingTimer
                        if (timerToCancel != null) {
                            timerToCancel.cancel()
                        }
                        this@CustomGrpcObserver.pingTimer = null
                        this@CustomGrpcObserver.pingScheduled = true
                        this@CustomGrpcObserver.pingTimer = Timer()
                        val timerTask = object : TimerTask() {
                            override fun run() {
                                val channel = this@CustomGrpcObserver.channel
                                // Ticks after the channel is shut down send nothing; the timer
                                // keeps running until shutdown cancels it.
                                if (!channel.isShutdown && !channel.isTerminated) {
                                    this@CustomGrpcObserver.sendOnSubscribe("PING", emptyMap())
                                    try {
                                        // Removing before posting keeps at most one pong timeout
                                        // pending at a time.
                                        this@CustomGrpcObserver.mainHandler.removeCallbacks(pongTimeoutTask)
                                        this@CustomGrpcObserver.mainHandler.postDelayed(
                                            pongTimeoutTask,
                                            this@CustomGrpcObserver.pingTimeoutMs
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        val pingTimer1 = this@CustomGrpcObserver.pingTimer
                        pingTimer1?.schedule(timerTask, 30 * 1000L, 30 * 1000L)
                    }
                    // Every message, the first included, is then decoded by the processor.
                    if (response != null) {
                        this@CustomGrpcObserver.subscribeProcessor.process(response.payload)
                    }
                }
            }
            )
            // CONNECT is the first message on the new stream and carries the token in its payload.
            // subscribeObserver is assigned only after it is sent, so sendOnSubscribe cannot write
            // before CONNECT.
            val send = mapOf(
                "type" to "CONNECT",
                "payload" to mapOf("token" to convert.token)
            )
            BmfSdkManager.getInstance().getExtension()
            // The CONNECT payload carries the token, so only the type is logged
            BmfLog.logError("[" + this.createdAt + "] --> CONNECT", "ChatGrpcClient")
            val message = Chat.ChatMessageRequest.newBuilder().setPayload(Gson().toJson(send)).build()
            observer.onNext(message)
            this.subscribeObserver = observer
            return
        }
        // Reached when the auth payload has no token.
        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("[인증실패] .observeId=" + this.createdAt, "ChatGrpcClient")
        this.listener.onAuthError(null)
    }
}
