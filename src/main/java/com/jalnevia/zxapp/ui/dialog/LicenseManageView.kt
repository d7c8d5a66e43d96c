/*
 * Draws the licence panel from a LicenseViewState: radio buttons that set checkType, texts that
 * read the state's value holders, the host id with a copy button, and a row of action buttons
 * chosen by checkType. The panel only reads state and forwards clicks. File picking, the online
 * and server popups and the free-trial outcome dialogs go to the main window's dialog manager; the
 * licence work itself goes to methods of the state, and their results come back here through the
 * state's values.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.license.service.LicenseSetting.LicenseCheckType
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXButtonGreen
import com.jalnevia.zxapp.ui.license.LicenseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The licence management view: where the licence comes from (file, server or account), the state
 * the licence service reports, this computer's host id, and the ways to activate for the chosen
 * source. Every activation goes through the licence service, which decides isAuthed.
 */
@Composable
fun LicenseManageView(licenseState: LicenseViewState) {
    val strings = LocalZhiXingStrings.current
    // Read once per composition; every popup below goes through this one manager from the main
    // window state.
    val dialogMgr = licenseState.mainWindowState.dialogMgr
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(strings.licenseLocation, fontSize = 13.sp)
        listOf(
            LicenseCheckType.Local to strings.licenseFile,
            LicenseCheckType.Floating to strings.licenseServer,
            LicenseCheckType.Account to strings.accountLicense,
        ).forEach { (type, label) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A click writes checkType directly, and the action row at the bottom switches on
                // the same field, so the buttons follow the chosen source.
                RadioButton(selected = licenseState.checkType == type, onClick = { licenseState.checkType = type })
                Text(label, fontSize = 12.sp)
            }
        }

        Text(strings.licenseInformation, fontSize = 13.sp)
        // The status line and the detail line share infoColor, so the two are always tinted alike.
        Text("${strings.status}: ${licenseState.licenseStateMessage.value}", color = licenseState.infoColor.value, fontSize = 12.sp)
        Text(licenseState.licenseStateinfo.value, color = licenseState.infoColor.value, fontSize = 12.sp)
        // Start and end are printed exactly as held, joined by a dash; no date formatting happens
        // here.
        Text("${strings.activationTime}: ${licenseState.startTime.value} - ${licenseState.endTime.value}", fontSize = 12.sp)

        Text(strings.computerInformation, fontSize = 13.sp)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // hostId() is a call rather than a held value, so it runs again on every recomposition
            // of this row.
            Text(licenseState.hostId(), fontSize = 12.sp)
            ZXButtonGreen(strings.copy, { licenseState.copyToClipboard() }, modifier = Modifier)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            when (licenseState.checkType) {
                LicenseCheckType.Local -> {
                    ZXButtonGreen(strings.localActive, {
                        // Only .lic files are offered. The chosen path is read in a GlobalScope
                        // coroutine on the IO dispatcher, so the file work stays off the UI thread
                        // and is not cancelled when this view leaves composition.
                        dialogMgr.openFile(listOf(FileExtensionInfo(strings.licDescription, listOf("lic")))) { path ->
                            GlobalScope.launch(Dispatchers.IO) { licenseState.openLicenseFile(path) }
                        }
                    }, modifier = Modifier)
                    ZXButtonGreen(strings.onlineActive, { dialogMgr.popupLicenseOnlineView(licenseState) }, modifier = Modifier)
                }
                LicenseCheckType.Floating -> {
                    // Shows the configured server as host:port, read from the state's two separate
                    // values.
                    Text("${licenseState.floatAddressHost.value}:${licenseState.floatAddressPort.value}", fontSize = 12.sp)
                    ZXButtonGreen(strings.licenseServer, { dialogMgr.popupLicenseServerView(licenseState) }, modifier = Modifier)
                }
                LicenseCheckType.Account -> {
                    // The button stays greyed out while canRequestFreeTrial is false.
                    ZXButtonGreen(strings.requestFreeTrial, {
                        // Exactly one of three callbacks decides the follow-up. Success and plain
                        // failure each open a two-state confirm built from a fixed literal and
                        // I18NUtil.currentSetting.tips, whose closing action does nothing.
                        // needSignMoreInfo instead opens the free-trial request dialog so that
                        // more details can be collected.
                        licenseState.requestFreeTrailDirect(
                            onRequestSuccess = { dialogMgr.popupTwoStateAffirm("申请成功", I18NUtil.currentSetting.tips) {} },
                            needSignMoreInfo = { dialogMgr.requestFreeTrialDialog.popupToRequest() },
                            justFailed = { dialogMgr.popupTwoStateAffirm("申请失败", I18NUtil.currentSetting.tips) {} },
                        )
                    }, enabled = licenseState.canRequestFreeTrial, modifier = Modifier)
                }
            }
        }
    }
}
