/*
 * Forwards OkHttp WebSocket events to a WebSocketClient, updating its connectionState before
 * acting on each event. Text frames go to the client's receiveExecutor, while binary frames are
 * ignored. Closing, closed and failure all end in handleDisconnection, so a normal shutdown can
 * call it twice, once from onClosing and again from onClosed.
 */
package com.sendbird.webrtc.internal.client

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class WebSocketClientListener(private val client: WebSocketClient) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The state is set to CONNECTED before onOpened so listeners see it, and the ping timer
        // starts only afterwards.
        client.connectionState = WebSocketClient.ConnectionState.CONNECTED
        client.webSocketEventListener?.onOpened()
        client.startInternalPingTimer()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Handing the text to receiveExecutor lets OkHttp's reader thread return without waiting
        // on message handling.
        client.receiveExecutor.execute {
            client.onMessageReceived(text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        client.connectionState = WebSocketClient.ConnectionState.CLOSED
        client.handleDisconnection()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        client.connectionState = WebSocketClient.ConnectionState.CLOSING
        client.handleDisconnection()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // A failure is treated like a close, leaving the state CLOSED.
        client.connectionState = WebSocketClient.ConnectionState.CLOSED
        client.handleDisconnection()
    }
}
