/*
 * Binds a SimulationDialogState to the run dialog and drives its life cycle through three effects.
 * The first registers a listener on the main window for as long as this content is composed. The
 * second makes a single call per state that delays and then runs afterOpen. The third scrolls to
 * the end whenever records grows. The buttons launch signal senders in a scope tied to this
 * composition, and their enabled flags come from navFinished, isFinish, isPause and canOpenViewer.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlinx.coroutines.launch

/**
 * Body of the run dialog: simulation time, run time, remaining and total occupants, the record log
 * (kept scrolled to its end), and Pause/Continue, 3D results and Cancel/Close. The state listens to
 * the simulation's event messages while the dialog is open; the run itself starts through
 * afterOpen once the dialog is shown.
 */
@Composable
fun SimulationDialogContent(
    state: SimulationDialogState,
    stateVertical: ScrollState,
    stateHorizontal: ScrollState,
) {
    val strings = LocalZhiXingStrings.current
    val scope = rememberCoroutineScope()
    // The effect is keyed on state, so a new state unregisters the old listener before registering
    // itself, and leaving composition also unregisters, so a closed dialog stops receiving
    // messages.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose { state.mainWindowState.unregisterListener(state) }
    }
    // Runs once per state; if the content leaves composition first, the coroutine is cancelled.
    LaunchedEffect(state) { delayThenAfterOpen(state) }
    // Keyed on the record count, so each appended line cancels any scroll still running and starts
    // a new one.
    LaunchedEffect(state.records.size) { scrollToEnd(stateVertical) }

    Column(modifier = Modifier.fillMaxSize().padding(10.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        TitleColumnCell(title = strings.simTime) { SimulationTimeInput(state.simulationTime.value) }
        TitleColumnCell(title = strings.runTime) { CostTimeInput(state.costTime.value) }
        TitleColumnCell(title = strings.remainOccupants) { OccsRemInput(state)(this) }
        TitleColumnCell(title = strings.totalOccupants) { OccsTotalInput(state)(this) }
        // One box scrolls in both directions, so long log lines can be read sideways as well as
        // down.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).background(Color.White)
                .verticalScroll(stateVertical).horizontalScroll(stateHorizontal)
        ) {
            Column { state.records.forEach { RSLabel(it, fontSize = 12.sp) } }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)) {
            // Pause and continue need the running simulation, which exists once navigation is done.
            ZXStandardButtonWhite(if (state.isPause.value) strings.continueStr else strings.pause, {
                // The scope from rememberCoroutineScope is cancelled when this content leaves. The
                // signal is sent before isPause flips, so the label reads Continue only after a
                // pause has actually been sent.
                scope.launch {
                    if (state.isPause.value) ResumeSignalSender(state)() else PauseSignalSender(state)()
                    state.isPause.value = !state.isPause.value
                }
            }, state.navFinished.value && !state.isFinish.value)
            // Opening the 3D viewer runs in the same scope and is enabled only by canOpenViewer.
            ZXStandardButtonGreen(strings.threeDResults, { scope.launch { ViewerOpener(state)() } }, state.canOpenViewer.value)
            // Before the run finishes, this sends a cancel signal and then clears the dialog
            // state; after it finishes, it only clears the state. In both cases the button stays
            // disabled until navFinished is true.
            ZXStandardButtonWhite(if (state.isFinish.value) strings.close else strings.cancel, {
                scope.launch {
                    if (!state.isFinish.value) CancelSignalSender(state)()
                    MainWindowState.simulationDialogState.value = null
                }
            }, state.navFinished.value)
        }
    }
}
