/*
 * Keeps a small encrypted key-value store in the app data directory. Each value is encrypted with
 * a password-based AES encryptor and saved as an ENC(...) properties entry. Constructing the
 * object sets up the encryptor, then creates the file if it is missing and seeds it with the
 * current time under "last.run.date". set reloads the whole file, adds or replaces one entry and
 * rewrites the file. get reads through EncryptableProperties, which decrypts values on access; if
 * decryption fails, get deletes the file, recreates it and reads once more.
 */
package com.jalnevia.license.io

import com.jalnevia.io.FileOperations
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor
import org.jasypt.exceptions.EncryptionOperationNotPossibleException
import org.jasypt.iv.RandomIvGenerator
import org.jasypt.properties.EncryptableProperties

class EncDataFile(password: String) {

    private val encryptor = StandardPBEStringEncryptor()

    /**
     * The encryptor must be fully configured before initFile runs, because initFile may call set,
     * which encrypts.
     */
    init {
        encryptor.setPassword(password)
        encryptor.setAlgorithm("PBEWithHMACSHA512AndAES_256")
        encryptor.setIvGenerator(RandomIvGenerator())
        initFile()
    }

    private fun getFileName(): String {
        return FileOperations.appDataFilePath + "/${SAVE_FILE}"
    }

    private fun initFile() {
        val file = File(getFileName())
        if (!file.exists()) {
            file.createNewFile()
            set("last.run.date", "${System.currentTimeMillis()}")
        }
    }

    fun set(key: String, value: String) {
        FileInputStream(getFileName()).use {
            val eProperties = EncryptableProperties(encryptor)
            eProperties.load(it)
            // The file is fully loaded before this output stream opens, since opening it truncates
            // the file and every existing entry would be lost.
            FileOutputStream(getFileName()).use { output ->
                eProperties.setProperty(key, String.format("ENC(%s)", encryptor.encrypt(value)))
                eProperties.store(output, null)
            }
        }
    }

    fun get(key:String): String? {
        try {
            return tryGet(key)
        } catch (ee: EncryptionOperationNotPossibleException) {
            // The store can't be decrypted with this password: recreate it and read again
            val file = File(getFileName())
            if (file.exists()) {
                val deleted = file.delete()
                println("delete res:$deleted")
                if (deleted) {
                    initFile()
                }
            }
        }

        // After recreation the file holds only last.run.date, so other keys come back null; if the
        // delete failed, this read throws again.
        return tryGet(key)
    }

    private fun tryGet(key: String): String? {
        FileInputStream(getFileName()).use {
            val eProperties = EncryptableProperties(encryptor)
            eProperties.load(it)
            return eProperties.getProperty(key)
        }
    }
}
