/*
 * Shows a small, fixed-size window for editing the floating license server host and port held by a
 * LicenseViewState, with a toggle that switches to the built-in defaults instead. The dialog
 * copies the current host and port into local state when it first composes. The user edits them
 * there, and nothing is written back until Apply calls setFloatingHostPort. licenseViewState has
 * to be assigned before the dialog composes. Both Apply and closing the window end the dialog with
 * an empty string, so the caller learns the outcome from licenseViewState, not from the result
 * value.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.component.input.RSInput
import com.jalnevia.license.service.createDefaultServiceServeData
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.license.LicenseViewState
import com.jalnevia.zxapp.ui.window.MainWindowState

class LicenseServerDialog( mainWindowState: MainWindowState): Dialog<String>(mainWindowState) {

    /**
     * Has no initial value. Reading it in popupDialog before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before the dialog is shown.
     */
    lateinit var licenseViewState: LicenseViewState

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // Captured once through remember, so the fields start from the view state's current host
        // and port. Later changes to licenseViewState while the dialog is open do not reach them.
        val newAddH = remember { mutableStateOf(licenseViewState.floatAddressHost.value) }
        val newAddP = remember { mutableStateOf(licenseViewState.floatAddressPort.value) }
        // Starts unchecked each time the dialog is composed afresh, so it opens showing the stored
        // host and port rather than the defaults.
        val useDefault = remember { mutableStateOf(false) }
        // Closing the window reports an empty result without calling setFloatingHostPort, so any
        // typed edits or toggle changes are discarded.
        DialogWindow(
            onCloseRequest = { state.onResult("") },
            title = "",
            state = rememberDialogState(position = WindowPosition(Alignment.Center), size = DpSize(219.dp, 156.dp)),
            icon = painterResource("icons/icon_title_green.png"),
            resizable = false,
            content = {

                Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {

                    // Weight 1f gives this column all the height the Apply row does not need,
                    // which keeps Apply pinned to the bottom of the 156 dp window.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {


                        Row(verticalAlignment = Alignment.CenterVertically){
                            Text(
                                LocalZhiXingStrings.current.licenseServer,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            // The whole chip acts as the toggle. Its background switches between
                            // secondary when defaults are on and tertiary when they are off,
                            // mirroring useDefault.
                            Row(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(color = if (useDefault.value) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.tertiary).clickable {
                                useDefault.value = !useDefault.value
                            }, verticalAlignment = Alignment.CenterVertically){
                                Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Icon(painterResource("icons/icon_idea.xml"), null, modifier = Modifier.width(20.dp).aspectRatio(1f), tint = MaterialTheme.colorScheme.onSecondary)
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(LocalZhiXingStrings.current.default, color = MaterialTheme.colorScheme.onSecondary, fontSize = 12.sp)
                                    Spacer(modifier = Modifier.width(4.dp))
                                    // The checkbox image and tint follow useDefault: green with
                                    // onSecondary when checked, gray with onTertiary when
                                    // unchecked.
                                    Icon(painterResource((if (useDefault.value) "icons/icon_checkbox_green.xml" else "icons/icon_checkbox_gray.xml")), null, modifier = Modifier.height(16.dp), tint = if (useDefault.value) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onTertiary)
                                }
                            }
                        }

                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                            Icon(painterResource("icons/icon_ip.xml"), null, modifier = Modifier.width(20.dp).aspectRatio(1f))
                            Spacer(modifier = Modifier.width(4.dp))
                            // Disabled while defaults are selected, but the typed text stays in
                            // newAddH, so unchecking the toggle brings back whatever was entered.
                            RSInput(newAddH.value, {
                                newAddH.value = it
                            }, modifier = Modifier.weight(1f).height(24.dp), singleLine = true, enabled = !useDefault.value)
                        }

                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                            Icon(painterResource("icons/icon_port.xml"), null, modifier = Modifier.width(20.dp).aspectRatio(1f))
                            Spacer(modifier = Modifier.width(4.dp))
                            // The port is held as whatever string licenseViewState supplies and is
                            // passed back unparsed; any checking is left to setFloatingHostPort.
                            RSInput(newAddP.value, {
                                newAddP.value = it
                            }, modifier = Modifier.weight(1f).height(24.dp), singleLine = true, enabled = !useDefault.value)
                        }

                    }


                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.weight(1f))
                        // Apply picks the source of the address at click time. With the toggle on,
                        // it ignores both fields and uses the setting from
                        // createDefaultServiceServeData(). With it off, it sends the typed host
                        // and port exactly as entered.
                        Row(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(color = MaterialTheme.colorScheme.tertiary).clickable {
                            if (useDefault.value) {
                                val default = createDefaultServiceServeData().setting
                                licenseViewState.setFloatingHostPort(default.floatAddressHost, default.floatAddressPort)
                            } else {
                                licenseViewState.setFloatingHostPort(newAddH.value, newAddP.value)
                            }
                            // Called after the write, so by the time the caller sees the dialog
                            // end, licenseViewState already holds the new address.
                            state.onResult("")

                        }, verticalAlignment = Alignment.CenterVertically) {
                            Icon(painterResource("icons/icon_apply.xml"), null, modifier = Modifier.width(20.dp).aspectRatio(1f), tint = MaterialTheme.colorScheme.onTertiary)
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                LocalZhiXingStrings.current.apply,
                                fontSize = 12.sp,
                                color = MaterialTheme.colorScheme.onTertiary,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            )
                        }
                    }


                }

            }
        )
    }
}
