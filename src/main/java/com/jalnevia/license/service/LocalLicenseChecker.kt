/*
 * Wraps a LicenseManager so that a local license is checked on the IO dispatcher and started only
 * when the check passes. checkAndStart builds a LicenseState from the manager's product type,
 * start time and end time. Any exception the manager reports stops it through stop. Online
 * activation and license-file removal are passed straight to the manager.
 */
package com.jalnevia.license.service

import com.jalnevia.license.LicenseManager
import com.jalnevia.license.convertIntAsProductType
import com.jalnevia.license.getProductTypeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalLicenseChecker(private val licenseManager: LicenseManager) : ALicenseChecker(
    licenseManager.productName
) {

    init {
        licenseManager.onException { e ->
            stop()
        }
    }


    override suspend fun checkAndStart(): CheckResponse = withContext(Dispatchers.IO) {
        if (licenseManager.check()) {
            licenseManager.start()
            val productTypeStr = getProductTypeString(convertIntAsProductType(licenseManager.productType))
            // A duration of zero means the license never expires, so the end time is replaced by
            // the permanent-license text.
            val isForeverAuth = licenseManager.duration == 0L
            val licenseState = LicenseState(
                authed = true,
                productType = licenseManager.productType,
                state = "已授权",
                details = "本地许可: $productTypeStr",
                activeTime = timeMillisToDataString(licenseManager.startTime),
                expirerTime = if (isForeverAuth) "永久授权" else timeMillisToDataString(licenseManager.endTime)
            )
            CheckResponse(true, "本地许可验证通过", licenseState)
        } else {
            // Uses the manager's failure reason when it is not null, otherwise the generic message
            // that no valid local license file was found.
            CheckResponse(false, licenseManager.failedReason.takeIf { it != null } ?: "未找到有效的本地许可文件", null)
        }
    }

    suspend fun activeOnline(regKey: String): ActiveOnlineResponse {
        val (isSuccess, msg) = licenseManager.activeOnline(regKey)
        return ActiveOnlineResponse(isSuccess, msg)
    }


    fun removeLicenseFile() {
        licenseManager.removeLicenseFile()
    }

    override fun stop() {
        licenseManager.stop()
    }

}
