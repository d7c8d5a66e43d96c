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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Body of the rescue-team replace dialog: the team picker above an OK/Cancel bar. OK completes
 * res with true, Cancel with false; both then clear the dialog state, which removes the dialog.
 */
@Composable
fun SaveTeamReplaceRefDialogContent(currentView: Int, state: SaveTeamReplaceRefDialogState) {
    Column {
        Column(Modifier.fillMaxSize().weight(1f), verticalArrangement = Arrangement.Center) {
            Row(Modifier.fillMaxWidth().padding(20.dp, 0.dp, 10.dp, 0.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(LocalZhiXingStrings.current.assistedEvacuationTeamReplaceTip, fontSize = 14.sp)
                SaveTeamReplaceRefTeamRow(state)
            }
        }
        Row(
            Modifier.fillMaxWidth().background(Color(0xfff5f5f5)).padding(0.dp, 10.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            Button(onClick = {
                state.res.complete(true)
                MainWindowState.saveTeamReplaceRefDialogState.value = null
            }) { Text(LocalZhiXingStrings.current.ok) }
            Spacer(Modifier.width(10.dp))
            Button(onClick = {
                state.res.complete(false)
                MainWindowState.saveTeamReplaceRefDialogState.value = null
            }) { Text(LocalZhiXingStrings.current.cancel) }
            Spacer(Modifier.width(20.dp))
        }
    }
}
