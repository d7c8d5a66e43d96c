package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
        ReplaceRefDialogButtons(state.res) { MainWindowState.saveTeamReplaceRefDialogState.value = null }
    }
}
