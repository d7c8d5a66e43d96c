/*
 * Holds the key LicFile uses to decrypt licenses, the key names read from decrypted license text,
 * and a helper that saves license text to the license directory.
 */
package com.jalnevia.license.io

import com.jalnevia.io.FileOperations
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

// Base64-encoded PKCS#8 RSA private key used to decrypt license files
const val PRIVATE_KEY = "YOUR_BASE64_PKCS8_PRIVATE_KEY"


const val PLUGINS = "plugins"
const val FOOTPRINT = "footprint"
const val PRODUCT_ID = "product.id"
const val PRODUCT_TYPE = "product.type"
const val DEADLINE = "date.deadline"
const val VERSION = "product.version"
const val DATE_START_TIMESTAMP = "date.start.timestamp"
const val DATE_DURING = "date.during"
const val PASSWORD = "password"


fun writeFileToPredefinePath(productId: String, licStr: String) {
    // The name is the product id, then the local time as yyyyMMddHHmmss, then ".lic". Two writes
    // in the same second reuse the name, and the later one overwrites the earlier.
    val fileName = productId + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".lic"
    val file = File("${FileOperations.licenseFilePath}/$fileName")

    file.createNewFile()

    FileWriter(file).use {
        it.write(licStr)
    }
}
