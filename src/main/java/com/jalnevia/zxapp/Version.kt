/*
 * Reads product name, Chinese name, version and numeric version code from system properties, each
 * with a fallback, and joins them into a title prefix.
 */
package com.jalnevia.zxapp

import java.net.URLDecoder

val productName: String
    get() {
        return System.getProperty("appName", "SampleApp")
    }

val productNameZh: String
    get() {
        val appNameZh = System.getProperty("appNameZh")
        return if (appNameZh == null) {
            System.getProperty("appName", "示例App")
        } else {
            // The value is URL-decoded as UTF-8, so non-ASCII names must be passed
            // percent-encoded.
            URLDecoder.decode(appNameZh, "utf-8")
        }
    }

val productVersion: String
    get() {
        return System.getProperty("version", "1.0.0")
    }

val productVersionCode: Long
    get() {
        // toLong throws NumberFormatException if versionCode is not a plain integer.
        return System.getProperty("versionCode", "10000").toLong()
    }

fun getTitlePrefix(productTypeStr: String): String {
    // For example, "示例App", "1.0.0" and "Pro" give "示例App 1.0.0 Pro".
    return productNameZh + " " + productVersion + " " + productTypeStr
}
