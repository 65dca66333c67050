/*
 * Runs one chat session over gRPC. Each auth response that carries a token builds a message stub
 * with header metadata, opens a subscribe stream and sends CONNECT on it. Every message the server
 * pushes, and every reply to a unary request, goes through the inner processor. The processor
 * switches on the JSON "type" field and passes the result either to UI work on the listener's
 * activity or to errorHandler. A main-looper Handler holds the delayed tasks for teardown,
 * recent-message sync and retries, and a Timer sends PING every 30 seconds once the first
 * subscribe message arrives. release() sends DISCONNECT, sets released and schedules shutdown()
 * one second later; after that, callbacks only log.
 */
package com.elrivan.bstage.browser.service.grpc

import action.UiAction
import runnable.UiRunnable
import task.UiTask

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Extension.getDeviceId
import com.elrivan.bstage.browser.common.Extension.log
import com.elrivan.bstage.browser.common.Extension.logDebug
import com.elrivan.bstage.browser.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.BlindData
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.browser.service.grpc.data.CloseData
import com.elrivan.bstage.browser.service.grpc.data.CountData
import com.elrivan.bstage.browser.service.grpc.data.DisconnectData
import com.elrivan.bstage.browser.service.grpc.data.LikeData
import com.elrivan.bstage.browser.service.grpc.data.MessageData
import com.elrivan.bstage.browser.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.service.grpc.data.ReactionData
import com.elrivan.bstage.browser.service.grpc.data.RecentMessageData
import com.elrivan.bstage.browser.service.grpc.data.UnBlindData
import com.elrivan.bstage.browser.service.grpc.data.WelcomeData
import com.elrivan.bstage.browser.ui.circle.CircleChatGrpcListener
import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.StatusRuntimeException
import io.grpc.stub.ClientCalls
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver

import java.io.StringReader
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Observer of the auth response stream. attempts is the retry count passed to errorHandler: each
 * retry task adds one to it and a WELCOME sets it back to 0. shutdownCallback receives this
 * instance whenever shutdown() runs.
 */
class CustomGrpcObserver(
    var attempts: Int,
    private val channel: ManagedChannel,
    private val listener: ChatGrpcInterface,
    private val errorHandler: (Int, ChatGrpcError) -> Unit,
    private val resultCallback: (Boolean) -> Unit,
    private val shutdownCallback: (CustomGrpcObserver) -> Unit
) : StreamObserver<Chat.AuthResponse> {
    /**
     * Only release() sets this, and nothing in this class clears it. Once it is true, auth and
     * unary responses are only logged, subscribe failures post no retry, and a DISCONNECT reply
     * shuts down at once.
     */
    var released = false

    /**
     * Built on the first successful auth and reused by later ones, so its headers carry the token
     * from that first auth. shutdown() clears it, and sendUnary does nothing while it is null.
     */
    private var messageStub: MessageServiceGrpc.MessageServiceStub? = null
    /**
     * Request side of the current subscribe stream. It is written on the gRPC callback thread and
     * read from the Timer thread, hence volatile. sendToSubscription locks on it so that writes
     * never interleave.
     */
    @Volatile
    private var subscribeObserver: StreamObserver<Chat.ChatMessageRequest>? = null

    /**
     * Creation time in milliseconds, used only to tag log lines so that output from successive
     * instances can be told apart.
     */
    private val observeId = System.currentTimeMillis()
    /**
     * Makes sure only the first subscribe message of a session schedules the ping Timer. release()
     * and shutdown() reset it to false so a later stream can start pinging again.
     */
    private var pingStarted = false
    private var pingTimer: Timer? = null
    /**
     * Set when the subscribe stream errors or completes, and cleared on the next successful auth.
     * While it is true, sendToSubscription drops outgoing messages instead of writing to a dead
     * stream.
     */
    @Volatile
    private var subscribeBroken = false
    /**
     * Short delay before a retry task runs on the main looper. errorHandler is reached almost at
     * once, but never from inside the gRPC callback itself.
     */
    private val retryDelayMs = 10L

    /**
     * The auth payload JSON is read into AuthData. A non-null token counts as success and opens
     * the subscribe stream. A null token counts as failure and is reported only as
     * resultCallback(false).
     */
    override fun onNext(value: Chat.AuthResponse) {
        log("[$observeId] <-- (auth payload omitted)", TAG)
        if (released) {
            log("isRelease onNext .observeId=$observeId", TAG)
        } else {
            val authData = Gson().fromJson(value.payload, AuthData::class.java)

            if (authData.token != null) {
                // 인증 성공
                listener?.let {
                    val l = listener as CircleChatGrpcListener
                    log("onAuthSuccess", TAG)

                    // gRPC calls this observer off the main thread, so the auth data reaches UI
                    // code through runOnUiThread.
                    var task = UiRunnable(4,authData, l.getActivity())
                    l.getActivity().runOnUiThread(task)
                }
                // Cleared before the new stream is published below, so that pings and DISCONNECT
                // can be written on it again.
                subscribeBroken = false

                val token = authData.token
                // subscribe 스트리밍 연결 및 메시지 핸들러 등록
                if (messageStub == null) {
                    // Both keys use the ASCII string marshaller, so the token and the device id
                    // have to be ASCII text for the headers to be built.
                    val header = Metadata.Key.of("X-BMF-AUTHKEY", Metadata.ASCII_STRING_MARSHALLER)
                    val header2 = Metadata.Key.of("X-BMF-DID", Metadata.ASCII_STRING_MARSHALLER)
                    val metadata = Metadata().apply {
                        f(header, token)
                        f(header2, getDeviceId(BrowserApplication.getAppContext()))
                    }

                    // The interceptor adds both headers to every call made through this stub, both
                    // the subscribe stream and each sendUnary request.
                    messageStub = MessageServiceGrpc.newStub(channel).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata))
                }

                // Receives server pushes on the subscribe stream. The first message starts the
                // ping Timer, and every message is handed to the processor.
                val observer = object : StreamObserver<Chat.ChatMessageResponse> {
                    override fun onNext(value: Chat.ChatMessageResponse?) {
                        log("getAuthorizedClient StreamObserver .observeId=$observeId", TAG)
                        if (!pingStarted) {
                            // Any leftover timer is cancelled first, so two timers never send PING
                            // at the same time.
                            pingTimer?.let { timer ->
                                timer.cancel()
                                pingTimer = null
                            }
                            pingStarted = true
                            // Timer runs its task on its own background thread, so the PING write
                            // and the Handler calls below happen off the main thread.
                            pingTimer = Timer()
                            val task = object : TimerTask() {
                                override fun run() {
                                    if (channel.l() || channel.m()) {
                                        return
                                    }
                                    sendToSubscription("PING", emptyMap())
                                    // pong이 2초 이내 오지 않으면 핑 타임아웃 작업 실행
                                    try {
                                        // Removing before posting keeps at most one timeout
                                        // pending. Each PING restarts the 2000 ms window, and a
                                        // PONG removes it.
                                        handler.removeCallbacks(pingTimeoutTask)
                                        handler.postDelayed(pingTimeoutTask, 2000L)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                            // The first PING goes out 30 s after the first subscribe message, then
                            // again every 30 s (1000 * 30 = 30000 ms, fixed-delay scheduling).
                            pingTimer?.schedule(task, 1000L * 30, 1000L * 30)
                        }

                        // A null response is skipped. Otherwise the raw JSON string goes to the
                        // same processor that unary replies use.
                        value?.let { payload ->
                            messageProcessor.processPayload(payload.payload)
                        }
                    }

                    // Marks the stream broken so nothing more is written to it. Unless released or
                    // either channel check holds, it posts retry task 3, which adds one to
                    // attempts and calls errorHandler.
                    override fun onError(t: Throwable) {
                        log("[subscribe] .observeId=$observeId error $t ", TAG)
                        subscribeBroken = true
                        if (!channel.l() && !channel.m() && !released) {
                            handler.postDelayed(ObserverTask(this@CustomGrpcObserver, 3), retryDelayMs)
                        }
                    }

                    // A normal close by the server is handled like an error. It posts task 4,
                    // whose branch does the same as task 3.
                    override fun onCompleted() {
                        log("[subscribe] completed .observeId=$observeId", TAG)
                        subscribeBroken = true
                        if (!channel.l() && !channel.m() && !released) {
                            handler.postDelayed(ObserverTask(this@CustomGrpcObserver, 4), retryDelayMs)
                        }
                    }
                }

                // messageStub is non-null on this path, because it was built above whenever it was
                // missing.
                val asyncStub: MessageServiceGrpc.MessageServiceStub = messageStub as MessageServiceGrpc.MessageServiceStub

                // A new subscribe call is made from the stub's channel and call options, so it
                // carries the header interceptor. The value made from it is used below as the
                // stream's request side.
                val call = asyncStub.channel.newCall(MessageServiceGrpc.getSubscribeMethod(), asyncStub.callOptions)
                val responseObserver = ClientCalls.a(call, observer)

                // The token is sent a second time inside the CONNECT body, for example
                // {"type":"CONNECT","payload":{"token":"…"}}, in addition to the header.
                val payload = mapOf("token" to token)
                val requestData = mapOf("type" to "CONNECT", "payload" to payload)

                log("[$observeId] --> CONNECT", TAG)

                val requestMessage = Chat.ChatMessageRequest.newBuilder()
                    .setPayload(Gson().toJson(requestData))
                    .build()

                // CONNECT is the first message written on the new stream. Only after it is written
                // does the stream become visible to pings and DISCONNECT through
                // subscribeObserver.
                responseObserver.onNext(requestMessage)

                // 재사용/정리용으로 subscribeObserver에 보관
                subscribeObserver = responseObserver
            } else {
                // 인증 실패 처리
                log("[인증실패] .observeId=$observeId", TAG)
                listener?.let {
                    val l = listener as CircleChatGrpcListener
                    log("onAuthError null", TAG)
                }
                // Only failure goes through resultCallback. Success reaches the UI through the
                // task posted above.
                resultCallback(false)
            }
        }
    }

    /**
     * When the auth stream fails and released is false, retry task 3 is posted after retryDelayMs.
     * That task adds one to attempts and reports retryReceiveDisconnect to errorHandler.
     */
    override fun onError(t: Throwable) {
        val error = t as StatusRuntimeException
        log(
            "[auth] .observeId=$observeId error ${error.status.code} - ${error.stackTraceToString()}",
            TAG
        )
        if (released) {
            log("isRelease .observeId=$observeId onError", TAG)
        } else {
            val l = listener as CircleChatGrpcListener
            log("onAuthError $t", TAG)
            handler.postDelayed(ObserverTask(this, 3), retryDelayMs)
        }
    }

    /**
     * Normal completion of the auth stream is only logged. No retry is posted and no state
     * changes.
     */
    override fun onCompleted() {
        // 완전 종료 시 처리
        log("[auth] completed .observeId=$observeId", TAG)
    }

    // 메시지 처리 클래스 내부 유지
    private inner class ChatSubscribeProcessor {
        /**
         * A single Gson instance is shared by every branch of processPayload.
         */
        private val gson = Gson()

        /**
         * Parses an outer {type, payload} object and switches on type. Typed branches try to read
         * the inner object into a data class. When Gson throws or returns null, the inner JSON
         * goes to onRawMessage instead. CONNECT, READ, STATUS and ACK are ignored, and so is any
         * type not listed.
         */
        fun processPayload(payload: String) {
            // 1. 외부(json: type, payload)와 내부 payload 모두 JsonObject로 파싱
            val json = JsonParser.parseReader(StringReader(payload)).asJsonObject
            // When the payload field is missing or is not an object, the outer object is used in
            // its place. For example, {"type":"PONG"} becomes its own inner payload.
            val innerPayloadJson: JsonObject = try {
                json.s("payload").asJsonObject
            } catch (e: Exception) {
                json // payload 필드가 없으면 json 자체를 사용
            }

            log("[$observeId] <-- $json", TAG)

            when (json.s("type").asString) {
                "CONNECT" -> {
                    // 처리하지 않음
                }

                "WELCOME" -> {
                    // 웰컴 메시지 수신 시점
                    var data: WelcomeData? = null
                    try {
                        data = gson.fromJson(innerPayloadJson, WelcomeData::class.java)
                    } catch (_: Exception) {
                    }
                    // When the activity is resumed or in picture-in-picture, the welcome data goes
                    // to the UI. Otherwise the activity's chat client observer is released and the
                    // client is marked released, ending the session while it is in the background.
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onWelcome $data", TAG)

                            val activity = l.getActivity()
                            val lifecycle = activity.lifecycle.currentState
                            logDebug("grpc.onWelcome lifecycle=>$lifecycle || ${activity.lifecycle.currentState == Lifecycle.State.RESUMED}")
                            // The lifecycle state is read from the calling gRPC thread, not the UI
                            // thread.
                            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED || activity.isInPictureInPictureMode()) {
                                val task2 = UiRunnable(3, l.getActivity(), data)
                                l.getActivity().runOnUiThread(task2)
                            } else {
                                val viewModel =  activity.chatViewModel
                                viewModel?.let {
                                    val chatClient = viewModel.chatClient
                                    val chatObserver = chatClient.observer
                                    log("release isDestroy", TAG)
                                    chatObserver?.release()
                                    chatClient.released = true
                                }
                            }

                            // Posted in both lifecycle cases, after either the UI hand-off or the
                            // release.
                            val task = UiTask(17, l.getActivity())
                            l.getActivity().runOnUiThread(task)

                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                    // A WELCOME means the connection succeeded, so the retry count starts again.
                    // The next retry task will report attempts = 1.
                    attempts = 0
                    // 재접속 타이머 정리
                    try { handler.removeCallbacks(reconnectTask) } catch (_: Exception) {}

                    // 최근 수신 메시지 동기화 트리거: 백그라운드 상태와 무관하게 항상 요청
                    sendUnary("RECENT_MESSAGE_ID", null)
                }

                "DISCONNECT" -> {
                    // 연결 종료
                    var data: DisconnectData? = null
                    // A DISCONNECT that decodes, on a live session, is reported to errorHandler
                    // with -1 instead of an attempt count.
                    try {
                        data = gson.fromJson(innerPayloadJson, DisconnectData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        if (!released) {
                            errorHandler.invoke(-1, ChatGrpcError.retryReceiveDisconnect)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                    // After release(), the server's DISCONNECT reply triggers shutdown() at once,
                    // and shutdown() then removes the pending one-second disconnectTask.
                    if (released) {
                        log("disconnect isRelease .observeId=$observeId", TAG)
                        shutdown()
                    }
                }

                "MESSAGE" -> {
                    // 채팅 메시지
                    val messageType = innerPayloadJson.s("message").asJsonObject.s("type").asString

                    // Decoded chat messages reach the UI thread. Messages that fail to decode
                    // reach onRawMessage directly on the calling gRPC thread, as in every other
                    // fallback branch.
                    var data: MessageData? = null
                    try {
                        data = gson.fromJson(innerPayloadJson, MessageData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onMessage $data", TAG)

                            val task = UiRunnable(5, l.getActivity(), data)
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "READ" -> {
                    // 처리하지 않음
                }

                "COUNT" -> {
                    // A count update that decodes goes to the UI thread as data. One that fails to
                    // decode falls back to onRawMessage.
                    var data: CountData? = null
                    try {
                        data = gson.fromJson(innerPayloadJson, CountData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onCount $data", TAG)

                            val task = UiRunnable(9, l.getActivity(), data)
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "LIKE" -> {
                    // 좋아요
                    var data: LikeData? = null
                    // A like that decodes is not passed on. Only a UI action with no data is
                    // posted.
                    try {
                        data = gson.fromJson(innerPayloadJson, LikeData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onLike $data", TAG)

                            val task = UiAction(2)
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "STATUS" -> {
                    // 처리하지 않음
                }

                "REACTION" -> {
                    // 리액션
                    var data: ReactionData? = null
                    try {
                        data = gson.fromJson(innerPayloadJson, ReactionData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onReaction $data", TAG)

                            val task = UiAction(2)
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "ERROR" -> {
                    // 에러
                    val code: Int? = try {
                        // A missing code, or one that cannot be read as an int, gives null, which
                        // maps to UNKNOWN below.
                        if (innerPayloadJson.has("code")) innerPayloadJson.s("code").asInt else null
                    } catch (_: Exception) {
                        null
                    }

                    // An int code is checked against each entry's code in turn. If no entry has
                    // that code, UNKNOWN is used as well.
                    val chatError = when (code) {
                        null -> ChatGrpcError.UNKNOWN
                        else -> ChatGrpcError.entries.firstOrNull { it.code == code } ?: ChatGrpcError.UNKNOWN
                    }
                    // The branch keys on the enum's ordinal (its position in the declaration), not
                    // its code, so reordering ChatGrpcError entries changes which errors reach
                    // errorHandler. The selected errors are reported with -1 unless released; all
                    // others only post a UI action.
                    when (chatError.ordinal) {
                        2, 17, 18 -> {
                            if (!released) {
                                errorHandler.invoke(-1, chatError)
                            }
                        }
                        else -> {
                            listener?.let {
                                val l = listener as CircleChatGrpcListener
                                val task = UiAction(2)
                                l.getActivity().runOnUiThread(task)
                            }
                        }
                    }
                }

                "BAN" -> {
                    // 차단
                    listener?.let {
                        val l = listener as CircleChatGrpcListener
                        log("onBan", TAG)

                        // BAN has no decoded payload; only a UI task is posted.
                        val task = UiTask(16, l.getActivity())
                        l.getActivity().runOnUiThread(task)
                    }
                }

                "PONG" -> {
                    // 핑에 대한 응답
                    listener?.let {
                        val l = listener as CircleChatGrpcListener
                        log("onPong", TAG)

                        // After the UI action, the pending ping timeout posted by the Timer task
                        // is removed.
                        val task = UiAction(2)
                        l.getActivity().runOnUiThread(task)
                    }
                    // pong 수신 시 핑 타임아웃 타이머 정리
                    try { handler.removeCallbacks(pingTimeoutTask) } catch (_: Exception) {}
                }

                "ACK" -> {
                    // 처리하지 않음
                }

                "META" -> {
                    // 메타데이터
                    var data: MetaData? = null
                    // Metadata that decodes goes to the UI thread. Metadata that fails to decode
                    // falls back to onRawMessage.
                    try {
                        data = gson.fromJson(innerPayloadJson, MetaData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onMeta $data", TAG)

                            val task = UiRunnable(6, l.getActivity(), data)
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "BLIND" -> {
                    // 메시지 블라인드(가림) 처리
                    var data: BlindData? = null
                    // BlindData comes from a different package than the other data classes, but it
                    // is decoded and passed on in the same way.
                    try {
                        data = gson.fromJson(innerPayloadJson, BlindData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onBlind $data", TAG)

                            val task = UiRunnable(7, data, l.getActivity())
                            l.getActivity().runOnUiThread(task)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "UNBLIND" -> {
                    // 메시지 언블라인드(가림 해제) 처리
                    var data: UnBlindData? = null
                    // An unblind that decodes posts only a UI action, without the decoded data.
                    try {
                        data = gson.fromJson(innerPayloadJson, UnBlindData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onUnBlind $data", TAG)

                            val task2 = UiAction(2)
                            l.getActivity().runOnUiThread(task2)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "RECENT_MESSAGE_ID" -> {
                    // 최근 수신 메시지 동기화 콜백
                    var data: RecentMessageData? = null
                    // Reply to the RECENT_MESSAGE_ID request sent after WELCOME or by
                    // reconnectTask. It arrives through sendUnary's observer, which routes it
                    // here.
                    try {
                        data = gson.fromJson(innerPayloadJson, RecentMessageData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onRecentMessage $data", TAG)

                            val task2 = UiAction(2)
                            l.getActivity().runOnUiThread(task2)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }

                "CLOSE" -> {
                    // 채팅 종료
                    var data: CloseData? = null
                    // CLOSE only informs the UI. It neither releases this observer nor shuts it
                    // down.
                    try {
                        data = gson.fromJson(innerPayloadJson, CloseData::class.java)
                    } catch (_: Exception) {
                    }
                    if (data != null) {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            log("onClose $data", TAG)

                            val task2 = UiRunnable(8, l.getActivity(), data)
                            l.getActivity().runOnUiThread(task2)
                        }
                    } else {
                        listener?.let {
                            val l = listener as CircleChatGrpcListener
                            l.onRawMessage(innerPayloadJson)
                        }
                    }
                }
            }
        }
    }

    /**
     * Declared after the code that uses it. That code reads it only inside callbacks, which cannot
     * run before the constructor has finished.
     */
    private val messageProcessor = ChatSubscribeProcessor()

    // ======= 재연결/핑 타이머 =======
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as fields so that removeCallbacks can find the exact Runnable that was posted. Task 0
     * shuts down, task 1 requests recent message ids, and task 2 is the ping timeout.
     */
    private val disconnectTask = ObserverTask(this, 0)
    private val reconnectTask = ObserverTask(this, 1)
    private val pingTimeoutTask = ObserverTask(this, 2)

    /**
     * A call made after an earlier one has finished returns at the guard. It cancels pending
     * reconnect and ping-timeout callbacks and the ping timer, sends DISCONNECT while the stream
     * is still open, and schedules shutdown() 1000 ms later to give the server time to reply.
     */
    fun release() {
        log("release .observeId=$observeId, $released", TAG)
        if (released) return
        // 대기 중인 재접속 콜백 제거
        try { handler.removeCallbacks(reconnectTask) } catch (_: Exception) {}
        // 핑 타임아웃 타이머 제거
        try { handler.removeCallbacks(pingTimeoutTask) } catch (_: Exception) {}
        pingStarted = false
        pingTimer?.cancel()
        pingTimer = null

        // Silently skipped if the stream is missing or broken. The shutdown below is scheduled
        // either way.
        sendToSubscription("DISCONNECT", null)

        // 1초 지연 후 스트림 종료
        handler.postDelayed(disconnectTask, 1000)
        // From this point on, subscribe failures post no retries and a DISCONNECT reply shuts down
        // at once.
        released = true
    }

    /**
     * Final teardown, reached from disconnectTask, from a DISCONNECT while released, or from
     * outside callers. It calls shutdownCallback, drops the stream and stub, and clears every
     * pending task and the ping timer. It does not set released and has no guard, so a second call
     * does all the work again.
     */
    fun shutdown() {
        log("shutdown .observeId=$observeId", TAG)
        channel.p()
        shutdownCallback.invoke(this)
        // With subscribeObserver null, sendToSubscription returns early. With messageStub null,
        // sendUnary returns early, and a later successful auth would build a new stub.
        subscribeObserver = null
        messageStub = null
        // 종료 시 대기 중인 작업 모두 제거
        try { handler.removeCallbacks(disconnectTask) } catch (_: Exception) {}
        try { handler.removeCallbacks(reconnectTask) } catch (_: Exception) {}
        try { handler.removeCallbacks(pingTimeoutTask) } catch (_: Exception) {}
        pingStarted = false
        pingTimer?.cancel()
        pingTimer = null
    }

    /**
     * Writes a {type, payload} JSON message on the open subscribe stream. For example, PING with
     * an empty map becomes {"type":"PING","payload":{}}.
     */
    private fun sendToSubscription(type: String, payload: Map<String, Any>?) {
        // The volatile field is read once, so the null check and the write use the same observer
        // even if another thread replaces the field in between.
        val currentObserver = subscribeObserver
        if (currentObserver == null || subscribeBroken) {
            log("[$observeId] not connected subscribeObserver type=$type", TAG)
            return
        }

        val requestData = mapOf("type" to type, "payload" to payload)
        val requestMessage = Chat.ChatMessageRequest.newBuilder()
            .setPayload(Gson().toJson(requestData))
            .build()

        log("[$observeId] --> ${Gson().toJson(requestData)}", TAG)
        // Both the Timer thread and other threads write here. A gRPC request StreamObserver is not
        // thread-safe, so the lock makes the onNext calls happen one at a time.
        synchronized(currentObserver) { currentObserver.onNext(requestMessage) }
    }

    /**
     * Sends one request through the message method and feeds any response to the same processor as
     * pushed messages. It needs only the stub, not the subscribe stream, so it still runs while
     * subscribeBroken is set.
     */
    private fun sendUnary(type: String, payload: Map<String, Any>?) {
        val currentUnary = messageStub
        if (currentUnary == null) {
            log("[$observeId] not connected send! type=$type", TAG)
            return
        }

        val requestData = mapOf("type" to type, "payload" to payload)
        log("[$observeId] --> ${Gson().toJson(requestData)}", TAG)
        val requestMessage = Chat.ChatMessageRequest.newBuilder()
            .setPayload(Gson().toJson(requestData).toString())
            .build()

        // withDeadlineAfter returns a new stub, so the 10-second deadline applies only to this
        // call and messageStub itself stays without a deadline.
        val stub = currentUnary
            .withDeadlineAfter(10, TimeUnit.SECONDS)
        ClientCalls.b(
            stub.channel.newCall(MessageServiceGrpc.getMessageMethod(), stub.callOptions),
            requestMessage,
            object : io.grpc.stub.StreamObserver<Chat.ChatMessageResponse> {
                override fun onNext(value: Chat.ChatMessageResponse?) {
                    // Replies that arrive after release() are dropped without being parsed.
                    if (released) {
                        log("isRelease send.onNext .observeId=$observeId", TAG)
                    } else {
                        log("send StreamObserver .observeId=$observeId / ${value?.payload}", TAG)
                        value?.let {
                            messageProcessor.processPayload(it.payload)
                        }
                    }
                }

                // Errors are only logged. No retry is posted and attempts is unchanged, so a
                // failed RECENT_MESSAGE_ID request is not repeated from here.
                override fun onError(t: Throwable) {
                    val error = t as StatusRuntimeException
                    log("[error] send $error", TAG)

                    when (error.status.code) {
                        io.grpc.Status.Code.UNAVAILABLE -> {}
                        io.grpc.Status.Code.CANCELLED -> {}
                        io.grpc.Status.Code.DEADLINE_EXCEEDED -> {}
                        else -> {}
                    }
                }

                override fun onCompleted() {
                    log("[completed] send .observeId=$observeId", TAG)
                }
            })
    }

    /**
     * Runnable run on the main looper and keyed by type. Types 3 and 4 each add one to attempts
     * and pass it on. For example, two stream failures in a row report 1 and then 2, unless a
     * WELCOME resets the count between them.
     */
    private class ObserverTask(private val observer: CustomGrpcObserver, private val type: Int) : Runnable {
        override fun run() {
            when (type) {
                0 -> {
                    observer.shutdown()
                }
                1 -> {
                    // Skipped once released or when either channel check holds, so no unary
                    // request is made during or after teardown.
                    if (observer.released || observer.channel.l() || observer.channel.m()) {
                        return
                    }
                    observer.sendUnary("RECENT_MESSAGE_ID", null)
                }
                2 -> {
                    // 핑 타임아웃
                    if (observer.released || observer.channel.l() || observer.channel.m()) {
                        return
                    }
                }
                3 -> {
                    // Every ObserverTask runs on the main looper, so these increments happen one
                    // at a time.
                    observer.attempts += 1
                    observer.errorHandler.invoke(observer.attempts, ChatGrpcError.retryReceiveDisconnect)
                }
                4 -> {
                    observer.attempts += 1
                    observer.errorHandler.invoke(observer.attempts, ChatGrpcError.retryReceiveDisconnect)
                }
            }
        }
    }

    companion object {
        /**
         * One log tag shared by all instances; observeId in each message tells the instances
         * apart.
         */
        private const val TAG = "ChatGrpcClient"
    }
}
