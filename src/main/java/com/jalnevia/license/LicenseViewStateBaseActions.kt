/*
 * Wraps LicenseViewStateBase's licenseService calls so that each change that succeeds is followed
 * by refreshByLicenseCheck, and reports outcomes through caller-supplied callbacks. The free-trial
 * request sorts its result into three cases: success, missing user information, or plain failure.
 * runUserInfoFreeTrail submits user information first and asks for the trial only if that call
 * returns 200.
 */
package com.jalnevia.license

import com.jalnevia.license.service.HttpErrorCode
import com.jalnevia.license.service.LicenseSetting
import io.ktor.http.HttpStatusCode
import java.nio.file.Files
import java.nio.file.Paths

//仅仅读取license文件的第一行
suspend fun readLicenseLine(licenseFilePath: String): String? {
    // Returns null when the file is empty; a missing or unreadable path throws from
    // newBufferedReader instead of returning null.
    val reader = Files.newBufferedReader(Paths.get(licenseFilePath))
    return reader.readLine()
}

suspend fun LicenseViewStateBase.runRequestFreeTrail(
    onRequestSuccess: () -> Unit,
    needSignMoreInfo: () -> Unit,
    justFailed: () -> Unit,
) {
    // The pair holds the HTTP status as an Int and the service's own error code.
    val (statusCode, code) = licenseService.requestTrial()
    when {
        statusCode == HttpStatusCode.OK.value -> {
            // The refresh runs before onRequestSuccess, so the callback sees the license state as
            // it was re-read.
            refreshByLicenseCheck()
            onRequestSuccess()
        }

        //请求免费试用返回服务器错误，且缺少用户信息
        statusCode == HttpStatusCode.InternalServerError.value && code == HttpErrorCode.GET_LICENSE_INF0_MISS_ERROR -> {
            // Only a 500 paired with this exact code asks for more information; a 500 with any
            // other code goes to justFailed.
            needSignMoreInfo()
        }

        else -> {
            //其他失败情况直接回调失败
            justFailed()
        }
    }
}

suspend fun LicenseViewStateBase.applyCheckType(type: LicenseSetting.LicenseCheckType) {
    // The check type is switched first, and the refresh then reads the new setting.
    licenseService.switchLicenseCheckType(type)
    refreshByLicenseCheck()
}

suspend fun LicenseViewStateBase.sendFloatingHostPort(host: String, port: String) {
    licenseService.setFloatingHostPort(host, port)
    refreshByLicenseCheck()
}

/**
 * 设置用户信息后，进行到试用
 */
suspend fun LicenseViewStateBase.runUserInfoFreeTrail(
    name: String,
    phone: String,
    email: String,
    company: String,
    career: String,
    /**签署信息成功、免费试用**/
    isSuccess: (Boolean) -> Unit,
) {
    //签署信息
    val setInfoCode = licenseService.setUserInfo(name, phone, email, company, career)
    // Any status other than 200, such as 400, reports false and skips the trial request entirely.
    if (setInfoCode != 200) {
        //请求错误，给用户提示
        isSuccess(false)
        return
    }
    val (statusCode, _) = licenseService.requestTrial()
    if (statusCode == HttpStatusCode.OK.value) {
        refreshByLicenseCheck()
    }

    // Reports true only for a 200 trial response; for example, a 403 reports false and skips the
    // refresh.
    isSuccess(statusCode == HttpStatusCode.OK.value)
}
