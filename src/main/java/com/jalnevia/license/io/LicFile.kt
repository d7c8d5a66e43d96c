/*
 * Reads a license file whose first line is Base64 text of RSA/PKCS1-encrypted data. It decrypts
 * that line with the embedded PKCS#8 private key and parses the plain text as space-separated
 * key=value pairs into a map. initData must run before any getter; until then every property reads
 * as null or zero. The getters look up keys defined in LicFileKt, and endTime adds duration to
 * startTime.
 */
package com.jalnevia.license.io

import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.Paths
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

class LicFile(val filename: String) {

    private var data: MutableMap<String, String> = mutableMapOf()

    val footPrint: String? get() = data[FOOTPRINT]

    fun initData() {
        println("filename: $filename")
        val path = Paths.get(filename)
        val bufferedReader = Files.newBufferedReader(path)

        val line = bufferedReader.readLine()

        val decrypted = decrypt(line)
        println("Decrypted: $decrypted")
        // A token that does not split into exactly two parts, such as "a=b=c" or "flag", is
        // skipped, and a repeated key keeps its last value.
        decrypted.split(" ").forEach {
            val read2parts = it.split("=")
            if (read2parts.size == 2) {
                data[read2parts[0]] = read2parts[1]
            }
        }
    }

    private fun decrypt(encodeStr: String): String {
        val decoder = Base64.getDecoder()
        val bytes = decoder.decode(encodeStr.toByteArray(Charset.forName("UTF-8")))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey())
        return String(cipher.doFinal(bytes), Charsets.UTF_8)
    }

    private fun loadPrivateKey(): PrivateKey {
        val decoder = Base64.getDecoder()
        val keyBytes = decoder.decode(PRIVATE_KEY.toByteArray(Charset.forName("UTF-8")))
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }

    fun getPlugins(): List<Int>? {
        val pluginStr = data[PLUGINS]
        // "3,7" gives [3, 7]; a missing key gives null, and a non-numeric item throws
        // NumberFormatException.
        return pluginStr?.split(",")?.map { Integer.valueOf(it) }?.toList()
    }

    val productId: String? get() {
        return data[PRODUCT_ID]
    }

    val deadline: String? get() {
        return data[DEADLINE]
    }

    val version: String? get() {
        return data[VERSION]
    }

    val duration: Long get() {
        val dur = data[DATE_DURING]
        return if (dur.isNullOrEmpty()) 0 else dur.toLong()
    }

    val startTime: Long get() {
        val st = data[DATE_START_TIMESTAMP]
        return if (st.isNullOrEmpty()) 0 else st.toLong()
    }

    /**
     * Start 1000 with duration 500 gives 1500; a missing or empty field counts as 0.
     */
    val endTime: Long get() {
        return startTime + duration
    }

    val productType: Int get() {
        return data[PRODUCT_TYPE]?.toInt() ?: 0
    }
}
