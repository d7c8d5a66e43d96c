/*
 * Builds the free-trial request dialog and the input pieces of its form. The form values live in
 * MutableStates that the caller owns and passes in. Edits therefore go straight into the caller's
 * state, and the dialog keeps none of its own. verifyInput re-checks its text on every
 * recomposition. career offers the RequestCareer entries in a drop-down list, and isValidMobile
 * gives a phone rule that can serve as a verify check.
 */
package com.jalnevia.ui.cloudanalytics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.license.RequestCareer
import com.jalnevia.result.app.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.dialog.DialogState

/**
 * The free-trial request window: the form of [RequestFreeTrialDialogContent]; closing the window
 * calls [onClickSubmit], which ends the dialog's wait.
 */
@Composable
fun dialog(
    state: DialogState<Unit>,
    mainWindowState: MainWindowState,
    qrCodeImagePainter: Painter,
    name: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    company: MutableState<String>,
    career: MutableState<RequestCareer?>,
    onClickSubmit: () -> Unit,
) {
    // The window is a fixed 420 by 560 dp, centered, and cannot be resized. rememberDialogState
    // keeps that state across recompositions.
    DialogWindow(
        state = rememberDialogState(width = 420.dp, height = 560.dp, position = WindowPosition(Alignment.Center)),
        title = "申请试用",
        icon = qrCodeImagePainter,
        onCloseRequest = onClickSubmit,
        resizable = false,
    ) {
        // A new content object is built on each recomposition. It wraps the same caller-owned
        // states, so text already entered is kept.
        val content = RequestFreeTrialDialogContent(name, phone, email, company, career, mainWindowState, state)
        with(content) { invoke() }
    }
}

/**
 * A labelled text field; [verify] gives whether the text is valid and the message shown under the
 * field when it is not.
 */
@Composable
fun verifyInput(label: String, value: MutableState<String>, verify: (String) -> Pair<Boolean, String>) {
    // verify runs on every recomposition with the current text, so the error state and message
    // follow each keystroke.
    val (valid, message) = verify(value.value)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // onValueChange writes into the caller's state; that write is what recomposes the field
        // with the new text.
        OutlinedTextField(
            value = value.value,
            onValueChange = { value.value = it },
            label = { Text(label) },
            isError = !valid,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // A valid value adds no line under the field, so the form's height changes as errors
        // appear and clear.
        if (!valid) {
            Text(message, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
 */
fun String.isValidMobile(): Boolean = matches(Regex("1[3-9]\\d{9}"))

/**
 * Picks the requester's career from [RequestCareer] in a drop-down list.
 */
@Composable
fun career(career: MutableState<RequestCareer?>) {
    // expanded is remembered only while this composable is in composition, and the list always
    // starts closed.
    var expanded by remember { mutableStateOf(false) }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("职业", modifier = Modifier.width(60.dp))
        Column {
            // A null career shows the placeholder; clicking the text opens the list.
            Text(career.value?.displayName ?: "请选择", modifier = Modifier.clickable { expanded = true }.padding(8.dp))
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Items appear in the enum's declaration order.
                RequestCareer.entries.forEach {
                    // Picking an item stores it and closes the list in the same click.
                    DropdownMenuItem(onClick = {
                        career.value = it
                        expanded = false
                    }) {
                        Text(it.displayName)
                    }
                }
            }
        }
    }
}
