/*
 * Creates sockets with one SO_SNDBUF size that is fixed when the factory is built. The size is 512
 * KiB, or on Wi-Fi the system default if that is larger. The init block reads a throwaway socket
 * to choose the size. Each createSocket overload then builds a socket and applies the size.
 */
package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.browser.common.Extension as ExtensionLocal

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException

import javax.net.SocketFactory

class RestrictedSocketFactory(isWifi: Boolean) : SocketFactory() {
    /**
     * A public mutable field that Java sees directly; a new value applies only to sockets created
     * after the change.
     */
    @JvmField
    var sendBufferSize = 512 * 1024

    init {
        try {
            // The probe socket is never connected and use closes it; only its default send buffer
            // size is read, and the log text reports that unchanged default.
            Socket().use { socket ->
            // On Wi-Fi, keep the system default send buffer when it is larger than the minimum
            if (isWifi)
                // Example on Wi-Fi: a default of 1048576 replaces 524288, while a default of
                // 262144 leaves 524288; off Wi-Fi, 524288 is always kept.
                if (socket.sendBufferSize > sendBufferSize) {
                    sendBufferSize = socket.sendBufferSize
                }
            ExtensionLocal.setScreenName("isWifi = $isWifi / Changing SO_SNDBUF on new sockets from ${socket.sendBufferSize} to $sendBufferSize.", "sendFile")
            }
        } catch (e: SocketException) {
        }
    }

    @Throws(SocketException::class)
    override fun createSocket(): Socket {
        // The size is set on the unconnected socket, so it is already in place before any later
        // connect.
        val socket = Socket()
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val socket = Socket(host, port)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val socket = Socket(host, port, localHost, localPort)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = Socket(host, port)
        socket.sendBufferSize = sendBufferSize
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = Socket(address, port, localAddress, localPort)
        socket.sendBufferSize = sendBufferSize
        return socket
    }
}
