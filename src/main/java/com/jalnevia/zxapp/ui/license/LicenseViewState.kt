/*
 * Holds the license screen's state. On first composition it loads the stored license setting on
 * the IO dispatcher, then refreshes the account token and rechecks the license. It also opens the
 * registration page in the system browser.
 */
package com.jalnevia.zxapp.ui.license

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalnevia.license.LicenseViewStateBase
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.productVersionCode
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.awt.Desktop
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseViewState(val mainWindowState: MainWindowState) :
    LicenseViewStateBase(mainWindowState.domain.licenseService) {

    @Composable
    fun launchedToInitSetting() {
        LaunchedEffect(Unit) {
            withContext(Dispatchers.IO) {
                val response = licenseService.getLicenseSetting()
                if (response.success && response.setting != null) {
                    // The setting is applied only when the call succeeded and returned one; the
                    // token refresh and license check below run either way.
                    updateUiStateBySetting(response.setting!!)
                }
                mainWindowState.updateAccountToken()
                refreshByLicenseCheck()
            }
        }
    }

    fun openRegisterPage() {
        // The version code is appended straight after registerUrl, followed by the product id and
        // the current language tag.
        Desktop.getDesktop()
            .browse(URI("$registerUrl${productVersionCode}&productId=zhixing&lan=${I18NUtil.getCurrentLanguageTag()}"))
    }
}
