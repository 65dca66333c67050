/*
 * Routes traffic between the auth layer and the network. API requests pass through an
 * ApiRequestDeduplicator, outgoing socket commands go to the WebSocketClient with optional ack
 * tracking in an AckDispatcher, and incoming socket payloads are parsed by every registered
 * factory, deduplicated and handed to the CommandListener. The router subscribes itself to the
 * socket client when it is built, so close and error events reach it and cancel pending acks and
 * evict pooled API connections. Sending an API request first hands its socket-event dedup data to
 * the same deduplicator that filters incoming commands.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ErrorCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveUnreadCountCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.exception.SendbirdException

internal class CommandRouter(
    private val context: SendbirdAuthContext,
    apiClient: ApiClient,
    private val wsClient: WebSocketClient,
    internal val commandFactories: Map<String, CommandFactory>,
    private val commandListener: CommandListener
) : WebSocketClientEventListener {
    /**
     * The interval is read through a lambda on each use, so the current appInfo value applies; it
     * is null while appInfo is null.
     */
    private val apiRequestDeduplicator: ApiRequestDeduplicator =
        ApiRequestDeduplicator(
            apiClient = apiClient,
            getDedupIntervalInMillis = { context.appInfo?.requestDedupIntervalInMillis })
    /**
     * Built on first access, so nothing is created until a command is tracked or cancelled.
     */
    private val ackDispatcher by lazy { AckDispatcher(context) }
    private val webSocketEventDeduplicator: WebSocketEventDeduplicator =
        WebSocketEventDeduplicator()

    init {
        wsClient.subscribe(this)
    }

    /**
     * Uses the non-short-circuit `or`, so both cancellations run even when the first succeeds; the
     * result is true if either side found the request.
     */
    fun cancelRequest(requestId: String) = apiRequestDeduplicator.cancelRequest(requestId) or
            ackDispatcher.cancel(requestId)

    /**
     * Clears every piece of pending state: in-flight API requests, pooled connections, awaited
     * acks and remembered dedup data.
     */
    fun disconnect() {
        apiRequestDeduplicator.cancelAllRequests()
        apiRequestDeduplicator.evictAllConnections()
        ackDispatcher.cancelAll()
        webSocketEventDeduplicator.clear()
    }

    fun evictAllConnections() {
        apiRequestDeduplicator.evictAllConnections()
    }

    override fun onClosed(
        webSocketId: String,
        unexpectedly: Boolean,
        e: SendbirdException,
        code: Int
    ) {
        // Pending ack handlers are told the socket is gone, and API connections are dropped
        // together with it.
        ackDispatcher.socketDisconnected()
        evictAllConnections()
    }

    override fun onError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsLookUpResult,
        e: SendbirdException
    ) {
        ackDispatcher.socketDisconnected()
        evictAllConnections()
    }

    override fun onMessage(webSocketId: String, payload: String) {
        val commands = ArrayList<ReceiveSBCommand>()
        // Each factory sees the whole payload, so one payload can yield several commands, one per
        // factory that recognizes it.
        commandFactories.values.forEach { factory ->
            factory.parseWebSocketEventCommand(payload)?.let(commands::add)
        }
        if (commands.isNotEmpty()) {
            // Unread counts are delivered before deduplication and regardless of the active state;
            // distinctBy on json ensures two factories reporting the same count deliver it once.
            commands.mapNotNull(ReceiveSBCommand::unreadCountCommand)
                .distinctBy(ReceiveUnreadCountCommand::json)
                .forEach(commandListener::onCommand)

            logSocketPayload(commands, payload)

            webSocketEventDeduplicator.deduplicateCommands(commands).forEach { command ->
                if (command is ErrorCommand) {
                    // An error without a request id cannot be matched to a waiter and is dropped.
                    command.requestId?.let { requestId ->
                        ackDispatcher.error(
                            requestId = requestId,
                            exception = command.exception
                        )
                    }
                } else {
                    // For ack-required commands, a response consumed by a pending handler, or one
                    // whose id belongs to an API request, is not forwarded. Because of the
                    // short-circuiting &&, other commands never touch the dispatcher.
                    val ackHandled = command.commandType.isAckRequired &&
                            (ackDispatcher.ackReceived(command) ||
                                    context.requestQueue.isApiRequestedRequestId(command.requestIdInPayload))
                    Logger.d("command: [${command.commandType}]: ackHandled=$ackHandled, ${context.requestQueue.isApiRequestedRequestId(command.requestIdInPayload)}, active: ${context.isActive}")
                    if (!ackHandled) {
                        // While the app is inactive only LOGI commands still reach the listener.
                        if (context.isActive || command.commandType == CommandType.LOGI) {
                            commandListener.onCommand(command = command)
                        } else {
                            Logger.d("Discard the command[${commands.joinToString { it::class.java.simpleName }}] because app is in background")
                        }
                    }
                }
            }
        }
    }

    override fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult) = Unit

    @Throws(SendbirdException::class)
    fun send(request: ApiRequest, sessionKey: String): JsonObject {
        webSocketEventDeduplicator.addSocketEventDedupData(request.socketEventDedupDataSet)
        return apiRequestDeduplicator.send(request = request, sessionKey = sessionKey)
    }

    fun send(
        command: SendSBCommand,
        handler: ResponseHandler<ReceiveSBCommand>? = null
    ) {
        // A handler is registered only when an ack is expected and can be matched by request id;
        // otherwise the command is sent without tracking.
        if (command.commandType.isAckRequired && command.hasRequestId() && handler != null) {
            ackDispatcher.add(command, handler)
        }
        try {
            wsClient.send(command = command)
        } catch (e: SendbirdException) {
            ackDispatcher.error(
                requestId = command.requestId,
                exception = e
            )
        }
    }

    private fun logSocketPayload(commands: List<ReceiveSBCommand>, payload: String) {
        // A successful LOGI gets its user and connection config logged; any other payload logs the
        // parsed command class names and the raw text.
        val logiCommand = commands.firstOrNull { it is LogiEventCommand.Succeeded } as LogiEventCommand.Succeeded?
        logiCommand?.let { command ->
            Logger.logOnlyMostDetailedLevel(
                tag = PredefinedTag.CONNECTION,
                messages = arrayOf(
                    Pair(
                        AuthInternalLogLevel.DEBUG,
                        "Socket receive: LOGI: {user=${command.user}, connectionConfig=${command.connectionConfig})"
                    ),
                    Pair(AuthInternalLogLevel.INTERNAL, "LOGI succeeded(command: ${command.payload})"),
                )
            )
        } ?: Logger.logOnlyMostDetailedLevel(
            tag = PredefinedTag.CONNECTION,
            messages = arrayOf(
                Pair(
                    AuthInternalLogLevel.DEBUG,
                    "Socket command parsed to (command: ${commands.joinToString { it::class.java.simpleName }})"
                ),
                Pair(AuthInternalLogLevel.DEV, "Socket receive: $payload")
            )
        )
    }
}
