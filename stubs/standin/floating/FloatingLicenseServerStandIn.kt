/*
 * Stand-in for the floating licence server (TLS text lines over Apache MINA), which can't be had
 * here. It ALWAYS refuses: every "productId:..." request is answered with status 1 (not authorised)
 * and no seats. It uses the TLS identity in the program's resources (data/client.jks), which the
 * client trusts through data/client_trust.jks. The program reaches it through its floating licence
 * setting (host 127.0.0.1, this port). Start: `main(PORT)`.
 */
package standin.floating

import org.apache.mina.core.service.IoHandlerAdapter
import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.filter.codec.textline.TextLineCodecFactory
import org.apache.mina.filter.ssl.KeyStoreFactory
import org.apache.mina.filter.ssl.SslContextFactory
import org.apache.mina.filter.ssl.SslFilter
import org.apache.mina.transport.socket.nio.NioSocketAcceptor
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets

object FloatingLicenseServerStandIn {
    private const val KEY_PASS = "KEYSTORE_PASSWORD"

    fun start(port: Int, host: String = "127.0.0.1"): NioSocketAcceptor {
        val keyStore = KeyStoreFactory().apply {
            setDataUrl(FloatingLicenseServerStandIn::class.java.classLoader.getResource("data/client.jks"))
            setPassword(KEY_PASS)
        }.newInstance()
        val sslContext = SslContextFactory().apply {
            setKeyManagerFactoryKeyStore(keyStore)
            setKeyManagerFactoryKeyStorePassword(KEY_PASS)
        }.newInstance()
        val acceptor = NioSocketAcceptor()
        acceptor.filterChain.addLast("sslFilter", SslFilter(sslContext))
        acceptor.filterChain.addLast("codec", ProtocolCodecFilter(TextLineCodecFactory(StandardCharsets.UTF_8)))
        acceptor.handler = object : IoHandlerAdapter() {
            override fun messageReceived(session: IoSession, message: Any) {
                if (message.toString().startsWith("productId:")) {
                    session.write("status:1,max:0,num:0,during:0,activeTime:0,productType:0")
                }
            }
        }
        acceptor.bind(InetSocketAddress(host, port))
        return acceptor
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 52100
    FloatingLicenseServerStandIn.start(port)
    println("floating licence server stand-in on 127.0.0.1:$port (always refuses)")
    Thread.currentThread().join()
}
