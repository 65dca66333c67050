/*
 * Routes commands to their consumers on one background thread, whether they are replies to
 * requests sent through ApiClient or frames and connection events from the WebSocket. Push and
 * internal commands go to the EventReceiver. Responses go to the caller's handler; for a WebSocket
 * response whose request id is in acks, they go to the AckHandler stored there instead. WebSocket
 * open and close events become connected and disconnected commands and pass through the same
 * route. send and the connect calls do nothing until init has supplied the clients, because each
 * one returns early while its client is null.
 */
package com.sendbird.live.internal.client

import android.text.TextUtils
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.internal.client.ApiClient
import com.sendbird.webrtc.internal.client.EventReceiver
import com.sendbird.webrtc.internal.client.WebSocketClient
import com.sendbird.webrtc.internal.command.Command
import com.sendbird.webrtc.internal.command.ErrorResponse
import com.sendbird.webrtc.internal.command.InternalCommand
import com.sendbird.webrtc.internal.command.PushCommand
import com.sendbird.webrtc.internal.command.Request
import com.sendbird.webrtc.internal.command.Response
import com.sendbird.webrtc.internal.command.WebSocketConnectedCommand
import com.sendbird.webrtc.internal.command.WebSocketDisconnectedCommand
import com.sendbird.webrtc.internal.command.WebSocketResponse
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class CommandRouter : CommandSender {
    /**
     * Every callback runs on this one executor, so handlers and the event receiver see results in
     * the order route queued them; once it is shut down, runOnSingleThreadPool silently drops the
     * work.
     */
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var apiClient: ApiClient? = null
    private var webSocketClient: WebSocketClient? = null
    private var eventReceiver: EventReceiver? = null

    /**
     * Pairs a pending request id with its callback and arms a one-shot 60-second timeout when
     * constructed. Whichever side removes the entry from acks first, route on a reply or the
     * timer, delivers the outcome, so the callback runs at most once.
     */
    inner class AckHandler(
        val requestId: String,
        val responseHandler: ((Command?, SendbirdException?) -> Unit)
    ) {
        val timer = Timer()

        init {
            // When no response arrives within 60 seconds, the pending ack is dropped and its
            // handler gets a timeout error
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The atomic remove on the concurrent map settles the race with route: if a
                    // reply already took the entry, remove returns null and no timeout error is
                    // sent.
                    if (acks.remove(requestId) != null) {
                        runOnSingleThreadPool(Runnable {
                            responseHandler(null, SendbirdException.getSendBirdExceptionWithMessage(1800203, "The request failed to receive a response due to timeout."))
                        })
                    }
                    // Cancelling the Timer also ends its background thread, so a handler that
                    // timed out keeps no thread alive.
                    timer.cancel()
                }
            }, 60000L)
        }

        fun cancelAckTimer() {
            timer.cancel()
        }
    }

    /**
     * Keyed by request id. It is a concurrent map because timeout tasks run on their own Timer
     * threads while route runs on the threads of the callers and the socket.
     */
    internal val acks: MutableMap<String, AckHandler> = ConcurrentHashMap()

    internal fun init(
        apiClient: ApiClient,
        webSocketClient: WebSocketClient,
        eventReceiver: EventReceiver
    ) {
        this.apiClient = apiClient
        setWebSocketClient(webSocketClient)
        this.eventReceiver = eventReceiver
    }

    private fun runOnSingleThreadPool(runnable: Runnable) {
        if (!singleThreadExecutor.isShutdown) {
            singleThreadExecutor.execute(runnable)
        }
    }

    /**
     * Installed on the WebSocket client by setWebSocketClient. Connection changes become synthetic
     * commands so they reach consumers through route like any other command.
     */
    private val webSocketEventListener = object : WebSocketClient.WebSocketEventListener {
        override fun onOpened() {
            val connectedCommand = WebSocketConnectedCommand()
            route(connectedCommand, null, null)
        }

        override fun onClosed() {
            val disconnectedCommand = WebSocketDisconnectedCommand()
            route(disconnectedCommand, null, null)
        }

        override fun onCommandReceived(command: Command) {
            handleReceivedCommand(command, null, null)
        }
    }

    private fun setWebSocketClient(webSocketClient: WebSocketClient?) {
        this.webSocketClient = webSocketClient
        if (webSocketClient == null) {
            return
        }
        webSocketClient.setWebSocketEventListener(webSocketEventListener)
    }

    /**
     * Order matters: push and internal commands return before any handler is used. An
     * ErrorResponse still passes the command to the handler, together with a SendbirdException
     * built from its code and message. For a WebSocket response with a non-empty request id, the
     * ack's callback replaces the given handler. If no ack is found, for example because it
     * already timed out, the given handler is kept, and for socket frames that handler is null, so
     * the late reply is dropped.
     */
    private fun route(command: Command?, exception: SendbirdException?, handler: ((Command?, SendbirdException?) -> Unit)?) {
        var exception: SendbirdException? = exception
        var handler: ((Command?, SendbirdException?) -> Unit)? = handler

        if (command is PushCommand) {
            runOnSingleThreadPool(Runnable { eventReceiver?.onPushCommandReceived(command) })
            return
        }

        if (command is InternalCommand) {
            runOnSingleThreadPool(Runnable { eventReceiver?.dispatchInternalCommand(command) })
            return
        }

        if (command is Response) {
            if (command is ErrorResponse) {
                exception = SendbirdException.getSendBirdExceptionWithMessage(command.code, command.message)
            }

            if (command is WebSocketResponse) {
                val requestId = command.requestId
                if (!TextUtils.isEmpty(requestId)) {
                    val handlerFromAckTable = acks.remove(requestId)
                    handlerFromAckTable?.cancelAckTimer()

                    if (handlerFromAckTable != null) {
                        handlerFromAckTable.cancelAckTimer()
                        handler = handlerFromAckTable.responseHandler
                    }
                }
            }
        }

        // The handler may be null, as for every command arriving from the WebSocket listener; then
        // nothing is invoked.
        runOnSingleThreadPool(Runnable { handler?.invoke(command, exception) })
    }

    override fun send(
        request: Request?,
        handler: ((Command?, SendbirdException?) -> Unit)?
    ) {
        // A null request, or a call before init, returns without ever calling the handler.
        if (request == null) {
            return
        }

        if (apiClient == null) {
            return
        }

        apiClient?.send(request) { command, exception ->
            handleReceivedCommand(command, exception, handler)
        }
    }

    internal fun handleReceivedCommand(
        command: Command?,
        exception: SendbirdException?,
        handler: ((Command?, SendbirdException?) -> Unit)?
    ) {
        route(command, exception, handler)
    }

    override fun clear() {
        disconnectWebSocket()
        // The socket is disconnected first, and then both clients get an empty session token.
        setSessionToken("")
    }

    internal fun connectWebSocket(listener: (() -> Unit)?) {
        if (webSocketClient == null) {
            return
        }

        webSocketClient?.connect()
    }

    override fun connectWebSocket() {
        if (webSocketClient == null) {
            return
        }

        webSocketClient?.connect()
    }

    internal fun disconnectWebSocket() {
        if (webSocketClient == null) {
            return
        }

        webSocketClient?.disconnect()
    }

    /**
     * The same token goes to both clients; a client that has not been set yet is skipped.
     */
    override fun setSessionToken(sessionToken: String) {
        apiClient?.setSessionToken(sessionToken)
        webSocketClient?.setSessionToken(sessionToken)
    }
}
