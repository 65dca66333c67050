/*
 * Creates sockets whose send buffer is preset to a single size fixed at construction. That size is
 * 512 KiB by default, raised on Wi-Fi to the platform default when the default is larger. Every
 * createSocket overload applies the same value.
 */
package com.elrivan.bstage.browser.network

import com.elrivan.bstage.browser.common.Extension

import java.net.InetAddress
import java.net.Socket
import java.net.SocketException

import javax.net.SocketFactory

class RestrictedSocketFactory(isWifi: Boolean): SocketFactory() {

    /**
     * Public and mutable; a change affects only sockets created after it.
     */
    var sendBufferSize = 512 * 1024 // 512KB

    init {
        // A SocketException here is swallowed, which keeps the 512 KiB value and may skip the log
        // line.
        try {
            Socket().use { socket ->
                if (isWifi && socket.sendBufferSize > sendBufferSize) {
                    sendBufferSize = socket.sendBufferSize
                }
                Extension.log("isWifi = $isWifi / Changing SO_SNDBUF on new sockets from ${socket.sendBufferSize} to ${sendBufferSize}.", "sendFile")
            }
        }   catch (e: SocketException) {}
    }

    override fun createSocket(): Socket {
        val socket = Socket()
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    override fun createSocket(host: String, port: Int): Socket {
        // This and the other address-taking overloads connect inside the Socket constructor, so
        // the buffer size is applied only after the connection is made.
        val socket = Socket(host, port)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val socket = Socket(host, port, localHost, localPort)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = Socket(host, port)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = Socket(address, port, localAddress, localPort)
        socket.sendBufferSize = sendBufferSize
        return socket
    }
}
