/*
 * Authenticates against a chat service over gRPC for a circle activity listener. The constructor
 * picks one of three hosts from a decrypted environment value and builds a channel on port 443
 * that runs on the IO dispatcher. Each auth call releases the previous observer while its channel
 * is still open, then reuses or rebuilds the channel and attaches token and device-id headers. It
 * then hands a new call, the request and a fresh CustomGrpcObserver to ClientCalls.b. That
 * observer becomes the only entry in observers and gets a 5-second timeout task.
 */
package com.elrivan.bstage.browser.service.grpc

import android.annotation.SuppressLint
import callbacks.CallbackFactory
import callbacks.ResultCallback
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.AesUtil
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivityChatGrpcListener
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import handlers.ErrorCallback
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
import tasks.UiTask

class ChatGrpcClient2 {
    companion object {
        private const val TAG = "ChatGrpcClient"

        @SuppressLint("StaticFieldLeak")
        var instance: ChatGrpcClient2? = null
    }

    private val host: String
    private val port: Int
    private var listener: ChatGrpcInterface? = null
    /**
     * Observer of the latest auth call; the next auth releases it if its channel is neither shut
     * down nor terminated.
     */
    private var observer: CustomGrpcObserver? = null
    
    private var authToken: String? = null
    /**
     * Handed to each new observer; within this class, only auth with reset = true sets it back to
     * 0.
     */
    private var retryCount = 0

    val observers = ArrayList<CustomGrpcObserver>()

    /**
     * Built in init and reused by every auth call; auth rebuilds it only when it is null or shut
     * down.
     */
    private var channel: ManagedChannel? = null
    private var released = false

    init {
        val env = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==")
        val mqHost =
            if (env == "dev") "chat-rpc-dev.test-host.example"
            else if (env == "qa") "chat-rpc.qa.test-host.example"
            else "chat-rpc.live-host.example"

        host = mqHost
        port = 443

        channel = ManagedChannelBuilder.forAddress(host, port)
            .keepAliveTime(60, TimeUnit.MINUTES)
            .d(TimeUnit.MINUTES)
            .apply { f() }
            .executor(Dispatchers.IO.asExecutor())
            .build()
    }

    fun auth(authToken: String, listener: ChatGrpcInterface, reset: Boolean = false) {
        // With no previous observer, both safe calls yield null, which is not true, so this branch
        // still runs: release is skipped, but released still becomes true.
        if (observer?.channel?.isTerminated() != true && observer?.channel?.isShutdown() != true) {
            Extension.log("grpc.auth(!isTerminated && !isShutdown)", TAG)
            Extension.log("release isDestroy", TAG)
            observer?.release()
            released = true
        }
        
        if (reset) {
            retryCount = 0
        }
        
        this.authToken = authToken
        this.listener = listener

        // With token "abc" the message becomes {"type":"AUTH","payload":{"token":"abc"}}; mapOf
        // keeps insertion order, so type comes before payload.
        val payload = mapOf("token" to authToken)
        val hashMap = mapOf("type" to "AUTH", "payload" to payload)

        // the token is left out of the log
        Extension.log("--> ${Gson().toJson(mapOf("type" to "AUTH", "payload" to mapOf("token" to "***")))}", TAG)

        val request = Chat.AuthRequest.newBuilder()
            .setMessage(Gson().toJson(hashMap))
            .build()

        val metadataKey = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
        val metadataKeyDId = Metadata.Key.of("X-BMF-DID", Metadata.ASCII_STRING_MARSHALLER)

        // The listener must be a CircleActivityChatGrpcListener; any other implementation makes
        // this cast throw ClassCastException before the channel is touched.
        val activity = (listener as CircleActivityChatGrpcListener).activity

        activity.runOnUiThread(UiTask(15, activity))

        if (channel == null || channel?.isShutdown() == true) {
            channel = ManagedChannelBuilder.forAddress(host, port)
                .keepAliveTime(60, TimeUnit.MINUTES)
                .apply { f() }
                .executor(Dispatchers.IO.asExecutor())
                .build()
        }

        val stub = MessageServiceGrpc.newStub(channel)
        // Every call made through the intercepted stub carries Authorization as "bearer <token>"
        // and X-BMF-DID as the device id.
        val interceptor = Metadata().apply {
            put(metadataKey, "bearer $authToken")
            put(metadataKeyDId, Extension.getDeviceId(BrowserApplication.getInstance()))
        }

        val interceptors = listOf(MetadataUtils.newAttachHeadersInterceptor(interceptor))

        val stubWithInterceptors =
            stub.withInterceptors(*interceptors.toTypedArray())

        // channel is non-null here because the block above builds it when missing; the observer
        // gets the current retryCount, so a reset auth starts it at 0.
        observer = CustomGrpcObserver(
            retryCount = retryCount,
            channel!!,
            listener,
            onUnknownResultCallback = ErrorCallback(0, this, listener),
            onReconnectCallback = ResultCallback(3),
            onCounterUpdate = CallbackFactory(this, 5)
        )

        observer?.apply {
            Extension.log("${logPrefix}start. .observeId=$observeId", TAG)
            // Removing any pending run of timeoutTask before posting it keeps it queued once, due
            // 5000 ms after this auth starts; the catch ignores failures from the removal.
            try {
                handler.removeCallbacks(timeoutTask)
            } catch (e: Exception) {
                // nothing to remove
            }
            handler.postDelayed(timeoutTask, 5000L)
        }

        // Earlier observers are dropped, so observers holds only the current one.
        observers.clear()
        observers.add(observer!!)

        // lazily creates the cached descriptor of the auth call
        var authMethod = MessageServiceGrpc.authMethod
        if (authMethod == null) {
            // The second read under the lock stops two threads from both building and storing a
            // descriptor; the one built is a unary call named
            // com.elrivan.chat.api.grpc.MessageService/auth with protobuf-lite marshallers.
            synchronized(MessageServiceGrpc::class.java) {
                authMethod = MessageServiceGrpc.authMethod
                if (authMethod == null) {
                    authMethod = MethodDescriptor.newBuilder<Chat.AuthRequest, Chat.AuthResponse>()
                        .setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName(
                            MethodDescriptor.generateFullMethodName("com.elrivan.chat.api.grpc.MessageService", "auth")
                        )
                        .setSampledToLocalTracing(true)
                        .setRequestMarshaller(ProtoLiteUtils.marshaller(Chat.AuthRequest.getDefaultInstance()))
                        .setResponseMarshaller(ProtoLiteUtils.marshaller(Chat.AuthResponse.getDefaultInstance()))
                        .build()
                    MessageServiceGrpc.authMethod = authMethod
                }
            }
        }

        // Calling newCall on the intercepted channel runs the header interceptor, so this auth
        // call carries both headers.
        ClientCalls.b(
            stubWithInterceptors.channel.newCall(authMethod, stubWithInterceptors.callOptions),
            request,
            observer
        )

        // Logs each observer's channel and release state; because observers was just cleared, only
        // the new observer is shown, and any exception is logged instead of escaping auth.
        try {
            Extension.log("grpc.auth.observer ===========>>", TAG)
            observers.forEach {
                val observer = it
                Extension.log(
                    "grpc.auth.observer id=${observer.observeId}, isShutdown=${observer.channel.isShutdown()}, isTerminated=${observer.channel.isTerminated()}, isRelease="+observer.released,
                    TAG
                )
            }

        } catch (e: Exception) {
            Extension.log("grpc.auth.observer $e", TAG)
        }
    }
}
