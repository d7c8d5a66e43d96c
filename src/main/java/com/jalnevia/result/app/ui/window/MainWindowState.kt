package com.jalnevia.result.app.ui.window

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.awt.ComposeWindow
import com.jalnevia.license.LicenseViewStateBase
import com.jalnevia.result.domain.Domain
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * State of the viewer's main window: its domain, the result path it shows ("" when empty), its
 * AWT window once open, the licence view state and the signed-in account's token.
 */
class MainWindowState(val domain: Domain) {
    val resultPath = mutableStateOf("")
    var window: ComposeWindow? = null
    val licenseViewState = object : LicenseViewStateBase(domain.licenseService) {}

    private val accountTokenState = mutableStateOf("")

    /**
     * Setting the token also hands it to the licence service.
     */
    var accountToken: String
        get() = accountTokenState.value
        set(value) {
            accountTokenState.value = value
            GlobalScope.launch {
                domain.licenseService.setAccountToken(value)
            }
        }
}
