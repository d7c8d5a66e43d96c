/*
 * Adapts MINA session events to a MessageReceivedListener. Received lines are forwarded as
 * strings, closes and exceptions become callbacks, and sent messages are logged.
 */
package com.jalnevia.license.server

import org.apache.mina.core.service.IoHandlerAdapter
import org.apache.mina.core.session.IoSession

class TCPClientHandler(private val messageReceivedListener: MinaClient.MessageReceivedListener?) : IoHandlerAdapter() {

    override fun sessionOpened(session: IoSession) {
    }

    override fun sessionClosed(session: IoSession?) {
        super.sessionClosed(session)
        messageReceivedListener?.onClosed(null)
    }

    override fun exceptionCaught(session: IoSession, cause: Throwable) {
        cause.printStackTrace()
        // The cause is only printed; the listener gets null rather than the Throwable.
        messageReceivedListener?.onException(null)
    }

    override fun messageSent(session: IoSession, message: Any) {
        println("send: " +message.toString())
    }

    override fun messageReceived(session: IoSession, message: Any) {
        // With the text-line codec upstream, this is one decoded line without its delimiter.
        val str = message.toString()
        println("received: $str")

        messageReceivedListener?.onMessageReceived(str)
    }
}
