/*
 * Shows a dialog asking whether to replace references to a people target that is in use, letting
 * the user pick the replacement from a dropdown where a null entry stands for any target. The
 * yes/no answer travels through the state's CompletableDeferred res: closing the window or
 * pressing Cancel completes it with false, OK with true. Every path then clears
 * MainWindowState.peopleTargetReplaceRefDialogState, which removes the dialog. The chosen target
 * is written into state.selectedPeopleTarget, not into res, which carries only the answer.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlinx.coroutines.CompletableDeferred

@Composable
fun peopleTargetReplaceRefDialog(state: PeopleTargetReplaceRefDialogState) {
    var refCount = 1
    // The window's close button counts as a refusal: res gets false before the state is cleared,
    // the same as Cancel.
    DialogWindow(
        onCloseRequest = {
            state.res.complete(false)
            MainWindowState.peopleTargetReplaceRefDialogState.value = null
        },
        state = rememberDialogState(position = WindowPosition(Alignment.Center), size = DpSize(325.dp, 160.dp)),
        title = LocalZhiXingStrings.current.occupantTargetInUse,
        icon = painterResource("icons/icon_title_green.png"),
        resizable = false,
    ) {
        Column {
            // The weighted inner column takes all the height the button bar leaves and centres the
            // prompt row vertically within it.
            Column(Modifier.fillMaxSize().weight(1f), verticalArrangement = Arrangement.Center) {
                Row(Modifier.fillMaxWidth().padding(20.dp, 0.dp, 10.dp, 0.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(LocalZhiXingStrings.current.occupantTargetReplaceTip, fontSize = 14.sp)
                    // Options mirror peopleTargetsForSelect one to one, so the index passed back
                    // maps straight onto that list; a null entry is labelled with the localized
                    // any text in angle brackets. The initial index comes from indexOf on the
                    // current selection, so a selection equal to the third entry gives 2.
                    ZXSelect(
                        state.peopleTargetsForSelect.map { if (it == null) "<${LocalZhiXingStrings.current.any}>" else it.name },
                        state.peopleTargetsForSelect.indexOf(state.selectedPeopleTarget.value),
                        { state.selectedPeopleTarget.value = state.peopleTargetsForSelect[it] },
                    )
                }
            }
            // The shared button bar gets res and a closer that clears this dialog's slot in
            // MainWindowState.
            ReplaceRefDialogButtons(state.res) { MainWindowState.peopleTargetReplaceRefDialogState.value = null }
        }
    }
}

/**
 * OK/Cancel bar of the replace-reference dialogs: each completes res with its answer, then
 * closeDialog clears the dialog's state.
 */
@Composable
internal fun ReplaceRefDialogButtons(res: CompletableDeferred<Boolean>, closeDialog: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(Color(0xfff5f5f5)).padding(0.dp, 10.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // Confirming completes res with true and then clears the dialog state
        // (closeDialog), which is what removes this dialog; the caller waiting on res
        // sees the answer before the window goes away.
        Button(onClick = {
            res.complete(true)
            closeDialog()
        }) { Text(LocalZhiXingStrings.current.ok) }
        Spacer(Modifier.width(10.dp))
        // Cancel answers false; a CompletableDeferred keeps only its first completion, so any
        // later complete call leaves an earlier answer unchanged.
        Button(onClick = {
            res.complete(false)
            closeDialog()
        }) { Text(LocalZhiXingStrings.current.cancel) }
        // Trailing spacer keeps the buttons off the window's right edge.
        Spacer(Modifier.width(20.dp))
    }
}
