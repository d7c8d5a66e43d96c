/*
 * Base for a product's license checker, which subclasses start, check and stop.
 */
package com.jalnevia.license.service

import java.text.SimpleDateFormat
import java.util.Date

abstract class ALicenseChecker(
    val productId: String,
) {


    abstract suspend fun checkAndStart():CheckResponse

    abstract fun stop()

    protected fun timeMillisToDataString(millis:Long):String{
        // Uses the JVM default time zone and locale, with a new formatter each call.
        return SimpleDateFormat("yyyy-MM-dd-HH:mm").format(Date(millis))
    }
}
