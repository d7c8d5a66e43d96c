/*
 * Opens one TLS text-line connection to ip:port when constructed and routes session events to a
 * MessageReceivedListener through TCPClientHandler. The constructor blocks until the connect
 * attempt finishes or times out after 15000 ms. sendMessage and stop then act on that connector.
 */
package com.jalnevia.license.server

import java.net.InetSocketAddress
import java.nio.charset.Charset
import org.apache.mina.core.service.IoConnector
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.filter.codec.textline.TextLineCodecFactory
import org.apache.mina.filter.ssl.SslFilter
import org.apache.mina.transport.socket.nio.NioSocketConnector

class MinaClient (private val ip: String, private val port: Int, l: MessageReceivedListener?) {
    companion object {
        private const val DEFAULT_CONNECT_TIMEOUT = 15000
    }

    interface MessageReceivedListener {
        fun onMessageReceived(message: String?)
        fun onException(e: Exception?)
        fun onClosed(e: Exception?)
    }

    private val connector : IoConnector

    init {
        connector = NioSocketConnector()
        (connector as NioSocketConnector).connectTimeoutMillis = DEFAULT_CONNECT_TIMEOUT.toLong()  //设置连接超时时间

        val sslContext = SSLClientContextGenerator().getSslContext()
        // SSL is added before the codec, so outgoing strings become UTF-8 lines before encryption.
        // Incoming bytes are decrypted before being split into lines.
        val sslFilter = SslFilter(sslContext)
        // mina 2.2 takes client mode from the connector's session

        (connector as NioSocketConnector).filterChain.addLast("sslFilter", sslFilter)
        (connector as NioSocketConnector).filterChain.addLast("codec", ProtocolCodecFilter(TextLineCodecFactory(Charset.forName("UTF-8"))))
        (connector as NioSocketConnector).handler = TCPClientHandler(l)
        (connector as NioSocketConnector).connect(InetSocketAddress(ip, port)).awaitUninterruptibly()
    }

    fun sendMessage(msg: String?) {
        // Writes to every connected managed session; with none connected, the message is silently
        // dropped.
        for (session in connector.managedSessions.values) {
            if (session.isConnected) {
                session.write(msg)
            }
        }
    }

    fun stop() {
        connector.dispose()
    }
}
