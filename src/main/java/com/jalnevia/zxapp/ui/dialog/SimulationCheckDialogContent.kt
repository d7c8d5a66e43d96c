/*
 * Lays out the outcome of a check held in SimulationCheckDialogState as an errors section and a
 * tips section. Each section is drawn only when its list is non-empty and is scrolled by a
 * ScrollState supplied by the caller, so scroll positions outlive recomposition. Both sections
 * take weight 1, so they split the leftover height evenly when both are shown. The button row is
 * the only way out, and both of its buttons clear MainWindowState.simulationCheckDialogState.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Body of the pre-run model check: the errors (which must be fixed before running) and the tips,
 * each in its own scrolling list. Continue is enabled only without errors; it closes the dialog and
 * runs the state's callBack, which starts the simulation. Cancel only closes it.
 */
@Composable
fun simulationCheckDialogContent(
    state: SimulationCheckDialogState,
    errorListState: ScrollState,
    tipsListState: ScrollState,
) {
    val strings = localZhiXingStrings.current
    Column(modifier = Modifier.fillMaxSize().padding(10.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        if (state.errorList.isNotEmpty()) {
            // The red heading appears only when there are errors, the same condition that disables
            // Continue.
            RSLabel(strings.criticalLevelMustBeFixedToContinueRunning, fontSize = 12.sp, color = Color.Red)
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(errorListState)) {
                // Each entry gets the localised error prefix; entries in the tips list below get
                // the warning prefix instead.
                state.errorList.forEach { RSLabel("${strings.error}: $it", fontSize = 12.sp) }
            }
        }
        if (state.tipsList.isNotEmpty()) {
            RSLabel(strings.tips, fontSize = 12.sp)
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(tipsListState)) {
                state.tipsList.forEach { RSLabel("${strings.warning}: $it", fontSize = 12.sp) }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
        ) {
            // The dialog state is cleared before callBack runs, so it is already null by the time
            // the callback executes.
            ZXStandardButtonGreen(strings.continueStr, {
                MainWindowState.simulationCheckDialogState.value = null
                state.callBack()
            }, state.errorList.isEmpty())
            ZXStandardButtonWhite(strings.cancel, { MainWindowState.simulationCheckDialogState.value = null })
        }
    }
}
