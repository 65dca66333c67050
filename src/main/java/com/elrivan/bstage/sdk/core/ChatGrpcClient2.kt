/*
 * Keeps one gRPC channel to the chat server and authenticates a listener over it. The constructor
 * picks the host from a decrypted build flavor and builds the channel. authenticate releases any
 * live observer, reuses or rebuilds the channel, attaches bearer-token and device-id headers, and
 * sends one unary auth call whose reply goes to a new CustomGrpcObserver. That observer shares
 * reconnectCount and the current listener with the client through callbacks, and stays in
 * observers until its release callback removes it. releaseObserver stops the current observer's
 * timers and sends DISCONNECT.
 */
package com.elrivan.bstage.sdk.core

import com.elrivan.bstage.browser.Keys
import com.elrivan.bstage.browser.ui.circle.CircleActivityChatGrpcListener
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.BmfLog
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.common.HostSettings
import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ClientCalls
import io.grpc.stub.MetadataUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class ChatGrpcClient2 {
    /**
     * Set once in init from the flavor choice and reused whenever authenticate has to rebuild the
     * channel.
     */
    val host: String
    /**
     * Port from HostSettings.chatPort, which is given 443; shared by the initial and any rebuilt
     * channel.
     */
    val port: Int = HostSettings.chatPort(443)
    /**
     * Replaced in authenticate when the current channel is shut down.
     */
    var channel: ManagedChannel?
    val observers: ArrayList<CustomGrpcObserver>

    /**
     * Passed to each new observer, overwritten by the retry callback, and zeroed only when
     * authenticate gets resetCount true.
     */
    var reconnectCount = 0
    var authToken: String? = null
    var listener: ChatGrpcInterface? = null
    var observer: CustomGrpcObserver? = null
    /**
     * Set to true only when authenticate releases a still-live observer.
     */
    var connectPending: Boolean = false

    companion object {
        @JvmField
        var instance: ChatGrpcClient2? = null

        /** The one client (CircleChatViewModel's), made on first use. */
        @JvmStatic
        fun getInstance(): ChatGrpcClient2 = instance ?: ChatGrpcClient2().also { instance = it }
    }

    init {
        // The decrypted flavor selects the host: "dev" and "qa" give the staging names built from
        // Keys parts, and any other value gives the production name.
        val flavor = AesUtil.getInstance().decrypt(BmfSdkManager.getBuildConfig().extension)
        BmfSdkManager.getInstance().getBuildConstants()
        host = HostSettings.chatHost(if (flavor == "dev") {
            "chat-rpc-${Keys.getString(Keys.getKeyDPART())}staging.example"
        } else {
            BmfSdkManager.getInstance().getBuildConstants()
            if (flavor == "qa") {
                "chat-rpc-${Keys.getString(Keys.getKeyQPART())}staging.example"
            } else {
                "chat-rpc.service.example"
            }
        })

        with(BmfSdkManager.getInstance().getExtension()) {
            // Records the chosen host as a screen name through the extension.
            setScreenName("grpc>>>>>>>>${host}", "Extension")
        }
        // Channel with a 60-minute keep-alive, TLS, and callbacks run on the coroutine IO
        // dispatcher's executor.
        val okHttpChannelBuilder = ManagedChannelBuilder.forAddress(host, port)
            .keepAliveTime(60, TimeUnit.MINUTES)
            // keep-alive timeout, not below the transport's minimum
            .keepAliveTimeout(60, TimeUnit.MINUTES)
            .useTransportSecurity()
            .executor(Dispatchers.IO.asExecutor())
            .build()
        channel = okHttpChannelBuilder
        observers = ArrayList()
    }

    fun authenticate(token: String, listener: ChatGrpcInterface, resetCount: Boolean) {
        // With no observer yet both checks pass, so releaseObserver runs as a no-op and
        // connectPending is still set. The block is skipped only when the current observer's
        // channel is terminated or shut down.
        if (observer?.channel?.isTerminated != true && observer?.channel?.isShutdown != true) {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("grpc.auth(!isTerminated && !isShutdown)", "ChatGrpcClient")
            releaseObserver()
            connectPending = true
        }
        // With resetCount false the count from the last retry callback carries over, e.g. after a
        // retry callback with retry 2 the new observer is built with 2.
        if (resetCount) reconnectCount = 0
        this.authToken = token
        this.listener = listener
        // Request body is {"type":"AUTH","payload":{"token":token}}, serialized with Gson into the
        // AuthRequest message.
        val payload = mapOf(
            "token" to token
        )
        val authRequestMap = mapOf(
            "type" to "AUTH",
            "payload" to payload
        )
        BmfSdkManager.getInstance().getExtension()
        // the token is masked so it never reaches the log
        BmfLog.logError("--> ${Gson().toJson(mapOf("type" to "AUTH", "payload" to mapOf("token" to "***")))}", "ChatGrpcClient")

        (listener as CircleActivityChatGrpcListener).activity.apply {
            // The activity is marked disconnected and its status redrawn on the UI thread before
            // the auth call goes out.
            isGrpcConnected = false
            runOnUiThread { updateConnectionStatus() }
        }

        // reuses the current channel unless it has been shut down
        val currentChannel = channel
        // A rebuilt channel gets the same host, port, TLS and executor as in init, but no
        // keep-alive timeout.
        val newChannel = if (currentChannel != null && !currentChannel.isShutdown) {
            currentChannel
        } else {
            ManagedChannelBuilder.forAddress(host, port)
                .keepAliveTime(60, TimeUnit.MINUTES)
                .useTransportSecurity()
                .executor(Dispatchers.IO.asExecutor())
                .build()
        }
        channel = newChannel

        var stub = MessageServiceGrpc.newStub(newChannel)
        val AUTHORIZATION_METADATA_KEY: Metadata.Key<String> = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
        val DID_METADATA_KEY = Metadata.Key.of("X-BMF-DID", Metadata.ASCII_STRING_MARSHALLER)

        val metadata = Metadata().also {
            // Authorization carries "bearer <token>", and X-BMF-DID carries the device's Android
            // id from the SDK context.
            it.put(AUTHORIZATION_METADATA_KEY, "bearer $token")
            it.put(DID_METADATA_KEY, (BmfSdkManager.getInstance().getExtension() as ExtensionImp).getAndroidId(BmfSdkManager.getContext()))
        }

        stub = stub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata))

        val authRequest = Chat.AuthRequest.newBuilder().also {
            it.setMessage(Gson().toJson(authRequestMap))
        }.build()

        // The retry callback acts only while this listener is still the client's current one, so
        // observers left over from an earlier authenticate with another listener change neither
        // reconnectCount nor any listener. The release callback drops the observer from observers.
        val observer = CustomGrpcObserver(
            reconnectCount,
            newChannel,
            listener,
            { retry, error ->
                if (this.listener === listener) {
                    reconnectCount = retry
                    listener.onRetryAuth(error ?: ChatGrpcError.retryAuthError, retry)
                }
            },
            { },
            { releasedObserver -> observers.remove(releasedObserver) }
        )
            .also { this.observer = it }
            .apply {
                BmfSdkManager.getInstance().getExtension()
                BmfLog.logError("start.$connectionId .observeId=$createdAt", "ChatGrpcClient")
                // Any pending recentMessageTask is removed before it is posted again after
                // timeoutMs, so one observer never has two copies queued.
                recentMessageTask.also {
                    val handler = mainHandler
                    try {
                        handler.removeCallbacks(it)
                    } catch (_: Exception) { }

                    handler.postDelayed(it, timeoutMs)
                }
            }

        observers.add(observer)

        // lazily builds the unary auth method descriptor
        var authMethod = MessageServiceGrpc.getAuthMethod()
        // When the generated getter returns null, the getter is checked again under a lock on
        // MessageServiceGrpc and a unary descriptor is built locally for the auth method.
        if (authMethod == null) {
            synchronized(MessageServiceGrpc::class.java) {
                authMethod = MessageServiceGrpc.getAuthMethod()
                if (authMethod == null) {
                    val methodBuilder = MethodDescriptor.newBuilder<Chat.AuthRequest, Chat.AuthResponse>()
                    methodBuilder.setType(MethodDescriptor.MethodType.UNARY)
                    methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.elrivan.chat.api.grpc.MessageService", "auth"))
                    methodBuilder.setSampledToLocalTracing(true)
                    methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(Chat.AuthRequest.getDefaultInstance()))
                    methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(Chat.AuthResponse.getDefaultInstance()))
                    authMethod = methodBuilder.build()
                }
            }
        }
        // One request, one reply; the reply or error is delivered to the observer.
        ClientCalls.asyncUnaryCall(
            stub.channel.newCall(authMethod, stub.callOptions),
            authRequest,
            observer
        )

        // Dumps every tracked observer's channel and release state; the try keeps a logging
        // failure from escaping authenticate.
        try {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("grpc.auth.observer ===========>>", "ChatGrpcClient")
            observers.forEach {
                BmfSdkManager.getInstance().getExtension()
                BmfLog.logError("grpc.auth.observer id=${it.createdAt}, isShutdown=${it.channel.isShutdown}, isTerminated=${it.channel.isTerminated}, isRelease=${it.released}", "ChatGrpcClient")
            }
        } catch (e: Exception) {
            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("grpc.auth.observer $e", "ChatGrpcClient")
        }
    }

    /**
     * Stops the current observer and marks it released; the released flag makes every later call
     * on the same observer a no-op.
     */
    fun releaseObserver() {
        BmfSdkManager.getInstance().getExtension()
        BmfLog.logError("release isDestroy", "ChatGrpcClient")
        observer?.let { observer ->
            val handler = observer.mainHandler

            BmfSdkManager.getInstance().getExtension()
            BmfLog.logError("release .observeId=${observer.createdAt}, ${observer.released}", "ChatGrpcClient")
            if (observer.released) return
            try {
                handler.removeCallbacks(observer.recentMessageTask)
            } catch (_: Exception) { }

            try {
                handler.removeCallbacks(observer.pongTimeoutTask)
            } catch (_: Exception) { }

            // Clears pingScheduled before cancelling the timer.
            observer.apply {
                this.pingScheduled = false
                this.pingTimer?.cancel()
                this.pingTimer = null
            }

            // DISCONNECT is sent first; connectTask is then queued on the observer's handler to
            // run one second later.
            observer.sendOnSubscribe("DISCONNECT", null)

            handler.postDelayed(observer.connectTask, 1000L)
            observer.released = true
        }
    }
}

/** BmfSdkManager's extension, by the getter name this file and CustomGrpcObserver call it by. */
internal fun BmfSdkManager.getExtension(): ExtensionInterface = extension
