/*
 * Builds the client SSLContext for the license connection from two keystores on the classpath.
 * data/client.jks supplies the client's keys, and data/client_trust.jks supplies the certificates
 * it trusts. It returns null when either resource is missing or any step throws, printing the
 * cause instead of propagating it.
 */
package com.jalnevia.license.server

import javax.net.ssl.SSLContext
import org.apache.mina.filter.ssl.KeyStoreFactory
import org.apache.mina.filter.ssl.SslContextFactory

class SSLClientContextGenerator {
    companion object {
        private const val KEY_PASS = "KEYSTORE_PASSWORD"
    }

    fun getSslContext(): SSLContext? {
        // Stays null unless every step below succeeds.
        var sslContext: SSLContext? = null
        try {
            val classLoader = SSLClientContextGenerator::class.java.classLoader
            val keyStoreFile = classLoader.getResource("data/client.jks")
            val trustStoreFile = classLoader.getResource("data/client_trust.jks")
            // Both resources must exist; otherwise no context is built.
            if (keyStoreFile != null && trustStoreFile != null) {
                val keyKeyStoreFactory = KeyStoreFactory()
                keyKeyStoreFactory.setDataUrl(keyStoreFile)
                // The same KEY_PASS opens both stores and the key entries in the key manager.
                keyKeyStoreFactory.setPassword(KEY_PASS)
                val keyTrustFactory = KeyStoreFactory()
                keyTrustFactory.setDataUrl(trustStoreFile)
                keyTrustFactory.setPassword(KEY_PASS)
                val sslContextFactory = SslContextFactory()
                sslContextFactory.setKeyManagerFactoryKeyStorePassword(KEY_PASS)
                sslContextFactory.setKeyManagerFactoryKeyStore(keyKeyStoreFactory.newInstance())
                sslContextFactory.setTrustManagerFactoryKeyStore(keyTrustFactory.newInstance())
                sslContext = sslContextFactory.newInstance()
                println("SSL provider is: " + sslContext!!.provider)
            } else {
                System.err.println("Keystore or Truststore file does not exist")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sslContext
    }
}
