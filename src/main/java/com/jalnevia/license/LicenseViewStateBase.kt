/*
 * Keeps Compose-observable license screen state in step with a LicenseService. User actions and
 * setters launch their service calls on an IO coroutine scope, while the suspend methods run
 * inside the caller's coroutine. Activation, license file import and refresh all end in
 * refreshByLicenseCheck, which passes the service's check result to updateUiStateByResponse. That
 * method sets the message, details, dates, colour and auth flag together.
 */
package com.jalnevia.license

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.license.io.writeFileToPredefinePath
import com.jalnevia.license.service.CheckResponse
import com.jalnevia.license.service.LicenseService
import com.jalnevia.license.service.LicenseSetting
import com.jalnevia.license.service.LicenseSetting.LicenseCheckType

import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class LicenseViewStateBase(
    val licenseService: LicenseService
) {
    /**
     * Work launched here runs on IO threads, so callbacks such as bindCallBack are also called off
     * the UI thread.
     */
    protected val serviceScope = CoroutineScope(Dispatchers.IO)
    val isAuthed = mutableStateOf(false)
    var canRequestFreeTrial by mutableStateOf(false)

    /**
     * The backing state is exposed so that its value can be changed without the checkType setter's
     * applyCheckType side effect.
     */
    protected val _checkType = mutableStateOf(LicenseCheckType.Local)
    var checkType: LicenseCheckType
        get() = _checkType.value
        set(value) {
            // The state changes at once, so the UI shows the new type while applyCheckType is
            // still running in the background.
            _checkType.value = value
            serviceScope.launch {
                applyCheckType(value)
            }
        }

    var licenseStateMessage = mutableStateOf(CommonI18NUtil.currentSetting.noLicense)
    var licenseStateinfo = mutableStateOf(CommonI18NUtil.currentSetting.unknownError)
    var floatAddressHost = mutableStateOf("")
    var floatAddressPort = mutableStateOf("")
    var startTime = mutableStateOf("")
    var endTime = mutableStateOf("")
    val infoColor = mutableStateOf(Color.Red)
    var activeErrorMessage = mutableStateOf("")

    fun updateUiStateBySetting(setting: LicenseSetting) {
        floatAddressHost.value = setting.floatAddressHost
        floatAddressPort.value = setting.floatAddressPort
        // Writes the backing state and not checkType, so loading a stored setting does not launch
        // applyCheckType again.
        _checkType.value = setting.checkType
    }


    fun copyToClipboard() {
        val myString = licenseService.hostId
        val stringSelection = StringSelection(myString)
        val clipboard = Toolkit.getDefaultToolkit().systemClipboard
        clipboard.setContents(stringSelection, null)
    }

    fun hostId(): String = licenseService.hostId

    suspend fun activeOnline(regKey: String): Boolean {
        val result = licenseService.activeOnline(regKey)
        // first is the success flag. On failure, second becomes the error text. On success the
        // state is read again through a fresh check rather than taken from the activation result.
        if (result.first) {
            refreshByLicenseCheck()
        }else{
            activeErrorMessage.value = result.second
        }
        return result.first
    }

    suspend fun openLicenseFile(licenseFilePath: String) {
        // If the read throws, the exception reaches the caller and nothing is written or
        // refreshed.
        val licenseStr = withContext(Dispatchers.IO) {
            File(licenseFilePath).readText()
        }
        // The text is stored under a path keyed by productId, and the following check then reports
        // the newly imported license.
        writeFileToPredefinePath(licenseService.productId, licenseStr)
        refreshByLicenseCheck()
    }


    fun setFloatingHostPort(host: String, port: String) {
        floatAddressHost.value = host
        floatAddressPort.value = port
        // The host and port fields update right away, before sending finishes.
        serviceScope.launch {
            sendFloatingHostPort(host, port)
        }
    }

    fun bindKey(key: String, bindCallBack: (Boolean) -> Unit) {
        serviceScope.launch {
            val booleanValue = licenseService.bindKey(key)
            bindCallBack(booleanValue)
        }
    }


    /**
     * 如果不需要签署信息可以直接请求申请免费使用。
     */
    fun requestFreeTrailDirect(
        onRequestSuccess: () -> Unit,
        needSignMoreInfo: () -> Unit,
        justFailed: () -> Unit,
    ) {
        serviceScope.launch {
            // The qualified this targets the outer class and not the CoroutineScope receiver of
            // launch.
            this@LicenseViewStateBase.runRequestFreeTrail(
                onRequestSuccess,
                needSignMoreInfo,
                justFailed,
            )
        }
    }

    fun setUserInfoAndRequestFreeTrail(
        name: String,
        phone: String,
        email: String,
        company: String,
        career: String,
        isSuccess: (Boolean) -> Unit,
    ) {
        serviceScope.launch {
            this@LicenseViewStateBase.runUserInfoFreeTrail(
                name,
                phone,
                email,
                company,
                career,
                isSuccess,
            )
        }
    }


    fun updateUiStateByResponse(response: CheckResponse) {
        // There are three outcomes. Success with authed state shows black text and sets isAuthed.
        // Success without auth copies the state fields but stays red. Failure shows a fixed
        // message, uses response.message as details and clears both dates.
        if (response.success && response.state?.authed == true) {
            //授权成功
            licenseStateMessage.value = response.state.state
            licenseStateinfo.value = response.state.details
            startTime.value = response.state.activeTime
            endTime.value = response.state.expirerTime
            infoColor.value = Color.Black
            isAuthed.value = true
        } else {
            if (response.success) {
                // When success is true, state is assumed to be non-null; a null state throws here.
                licenseStateMessage.value = response.state!!.state
                licenseStateinfo.value = response.state.details
                startTime.value = response.state.activeTime
                endTime.value = response.state.expirerTime
            } else {
                licenseStateMessage.value = "授权失败"
                licenseStateinfo.value = response.message
                startTime.value = ""
                endTime.value = ""
            }
            //授权失败
            infoColor.value = Color.Red
            isAuthed.value = false
        }
    }


    suspend fun refreshByLicenseCheck() {
        updateUiStateByResponse(licenseService.check())
    }
}
