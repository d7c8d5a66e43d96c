/*
 * Builds the content of a licence-activation dialog window: a single-line serial number field, an
 * error label, and activate and cancel buttons. The typed text lives in the caller's MutableState,
 * which the field writes and activateLicense reads when the activate button launches it on a
 * remembered coroutine scope. The error label reads activeErrorMessage from the dialog's
 * licenseViewState. The dialog is closed through onCloseRequest, either by cancel or after a
 * successful online activation.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowScope

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a lambda rather than drawing directly, so the caller can hand it over as
 * DialogWindowScope content; each call builds a new lambda that captures the three arguments.
 */
fun LicenseOnlineDialogPopupContent(
    licenseOnlineDialog: LicenseOnlineDialog,
    textValue: MutableState<String>,
    onCloseRequest: () -> Unit
): @Composable DialogWindowScope.() -> Unit {
    return {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F5))
                .padding(10.dp)
        ) {
            Column {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // Whitespace is stripped on every edit, pasted text included, so typing "AB
                    // 12" stores "AB12". Because the field displays textValue.value, the removed
                    // spaces never appear on screen.
                    BasicTextField(
                        value = textValue.value,
                        onValueChange = {  textValue.value = it.filter { !it.isWhitespace() } },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(25.dp)
                            .background(
                                Color.White,
                                RoundedCornerShape(4.dp)
                            ) // 设置输入框背景
                            .padding(start = 10.dp, top = 4.dp),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    )
                    // Placeholder drawn over the field in the same Box, only while the text is
                    // empty. It is aligned to the start so it sits where typed text would begin.
                    if (textValue.value.isEmpty())RSLabel(LocalZhiXingStrings.current.pleaseEnterSerialNumber, Modifier.align(Alignment.CenterStart).padding(10.dp), fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.height(5.dp))
                // The error text is read from the shared view state on each composition; this
                // composable only shows it and never writes it.
                RSLabel(
                    licenseOnlineDialog.licenseViewState.activeErrorMessage.value,
                    color = Color.Red,
                    fontSize = 12.sp
                )
                // This scope is tied to the composition, so any activation launched from it is
                // cancelled if this content leaves composition.
                val coroutineScope = rememberCoroutineScope()
                Box(
                    modifier = Modifier.let {
                        it.fillMaxWidth().height(90.dp).padding(horizontal = 23.dp)
                    }, contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        ZXStandardButtonGreen(
                            LocalZhiXingStrings.current.activate,
                            {
                                // Each click starts its own coroutine running the suspend block
                                // from activateLicense, so the click handler returns without
                                // waiting for the activation result.
                                coroutineScope.launch(
                                    block = activateLicense(
                                        licenseOnlineDialog,
                                        textValue,
                                        onCloseRequest
                                    )
                                )
                            },
                            true
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        ZXStandardButtonWhite(
                            LocalZhiXingStrings.current.cancel,
                            {
                                // Cancel closes straight away, leaving textValue and the error
                                // message as they are.
                                onCloseRequest()
                            },
                            true
                        )
                    }
                }
            }
        }
    }
}

/**
 * The activate button's work: the entered code goes to the licence service, and only a successful
 * activation closes the dialog.
 */
private fun activateLicense(
    licenseOnlineDialog: LicenseOnlineDialog,
    textValue: MutableState<String>,
    onCloseRequest: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    if (licenseOnlineDialog.licenseViewState.activeOnline(textValue.value)) {
        // A false result skips this call, so the dialog stays open with the entered text intact
        // and the user can correct it and try again.
        onCloseRequest()
    }
}
