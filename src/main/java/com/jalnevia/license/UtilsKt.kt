/*
 * Maps stored product numbers to enum values and localized labels, polls the license service from
 * a composable, and tests whether a JWT has expired.
 */
package com.jalnevia.license

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.auth0.jwt.JWT
import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.license.service.CheckResponse
import com.jalnevia.license.service.LicenseService

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

fun convertIntAsProductType(productType: Int): ProductTypeManager.ProductType {
    return when(productType) {
        1 -> ProductTypeManager.ProductType.TRIAL
        2 -> ProductTypeManager.ProductType.STANDARD
        3 -> ProductTypeManager.ProductType.PROFESSIONAL
        // Code 0 resolves to PROFESSIONAL. Any value outside 0..3, such as -1, gives UNKNOWN.
        0 -> ProductTypeManager.ProductType.PROFESSIONAL
        else -> ProductTypeManager.ProductType.UNKNOWN
    }
}

fun getProductTypeString(type: ProductTypeManager.ProductType): String {
    // UNKNOWN yields an empty string.
    return when (type) {
        ProductTypeManager.ProductType.TRIAL -> CommonI18NUtil.currentSetting.trial
        ProductTypeManager.ProductType.STANDARD -> CommonI18NUtil.currentSetting.standard
        ProductTypeManager.ProductType.PROFESSIONAL -> CommonI18NUtil.currentSetting.professional
        else -> ""
    }
}

@Composable
fun LicenseService.launchedPollingCheck(
    internalMillis: Long,
    afterCheck: suspend (response: CheckResponse) -> Unit
) {
    // Keyed on Unit, the loop starts once on entering composition and is cancelled on leaving. The
    // delay follows each callback, so with 5000 ms each check starts 5 s after the previous
    // callback returns.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            while (true) {
                val response = check()
                afterCheck(response)
                delay(internalMillis)
            }
        }
    }
}

fun checkTokenExpirer(token: String): Boolean {
    try {
        val decode = JWT.decode(token)

        println("过期时间（系统时区）: ${Instant.ofEpochMilli(decode.expiresAt.time).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))}")
        // An expiry equal to now counts as expired. A malformed token or a missing exp claim
        // throws, which is caught, so the result is true.
        return decode.expiresAt.time <= System.currentTimeMillis()
    } catch (e: Exception) {
        return true
    }
}
