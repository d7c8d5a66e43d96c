/*
 * Shows a centered, fixed-size, non-resizable window for editing simulation parameters, and
 * returns a String through the dialog state. Each parameter is read once from
 * mainWindowState.domain.simulationParams into remembered Compose state. The same state holders
 * are passed to a SimulationParamsReceiver registered on the main window and to the composable
 * that draws the form, so both work on shared values. The receiver is registered when the popup
 * enters composition and removed when it leaves.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.contentWithTheme

/**
 * A Dialog whose result type is String; mainWindowState is handed to the Dialog base class and
 * read throughout popupDialog.
 */
class SimulationParamsDialog(mainWindowState : MainWindowState) : Dialog<String>(mainWindowState) {

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // mValue starts at 0 and is only handed to the content composable, which decides how it is
        // used.
        val mValue = remember { mutableStateOf(0) }
        val simulationParams = mainWindowState.domain.simulationParams
        // remember has no keys, so this holds the value from the first composition; later changes
        // to the domain parameters do not reset it while the popup stays composed.
        val timeLimited = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.isTimeLimited)
        }
        val limitTime = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.limitTime)
        }
        val timeIntervalSize = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.timeIntervalSize)
        }
        val threeDOutputFreq = remember {
            mutableStateOf(simulationParams.threeDOutputFreq)
        }
        val csvOutputFreq = remember {
            mutableStateOf(simulationParams.csvOutputFreq)
        }
        val runtimeOutputFreq = remember {
            mutableStateOf(simulationParams.runtimeOutputFreq)
        }
        val splitFlag = remember { mutableStateOf(false) }
        val steeringUpdateInterval = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.steeringUpdateInterval)
        }
        val minFlowRate = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.minFlowRate)
        }
        val collisionControl = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.isCollisionControl)
        }
        val forceSplit = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.isForceSplit)
        }
        val doorFlowRateLimited = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.isDoorFlowRateLimited)
        }
        val steeringBoundaryLayer = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.steeringBoundaryLayer)
        }
        val specifyFlow = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.specifyFlow)
        }
        val behaviourMode = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.behaviourMode)
        }
        val maxRoomDensity = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.maxRoomDensity)
        }
        val minSpeedFactor = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.minSpeedFactor)
        }
        val sfpeBoundaryLayer = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.sfpeBoundaryLayer)
        }
        val doorFlowRatesAtHighDensity = remember {
            mutableStateOf(mainWindowState.domain.simulationParams.doorFlowRatesAtHighDensity)
        }
        // With Unit as the key, the effect runs once per entry into composition and is not
        // restarted by recompositions, so each open popup registers exactly one receiver.
        DisposableEffect(Unit) {
            // The receiver holds the same MutableState objects the form uses, so any value it
            // writes shows up in the form at once; its argument order differs from the content
            // call below, so match parameters by position when editing either list.
            val dialogListener = SimulationParamsReceiver(
                this@SimulationParamsDialog, threeDOutputFreq, csvOutputFreq, runtimeOutputFreq,
                timeLimited, limitTime, timeIntervalSize,
                steeringUpdateInterval, minFlowRate, collisionControl, forceSplit,
                doorFlowRateLimited, steeringBoundaryLayer, specifyFlow,
                maxRoomDensity, minSpeedFactor, sfpeBoundaryLayer, doorFlowRatesAtHighDensity, behaviourMode
            )
            mainWindowState.registerListener(dialogListener)
            // Without this, the main window would keep the receiver and its state holders
            // registered after the popup leaves composition.
            onDispose {
                mainWindowState.unregisterListener(dialogListener)
            }
        }

        // Closing through the window's close control reports an empty string as the dialog result.
        DialogWindow(
            onCloseRequest = {state.onResult("")},
            state = rememberDialogState(
                position = WindowPosition(Alignment.Center),
                size = DpSize(384.dp, 370.dp)
        ),
            title = LocalZhiXingStrings.current.simulationParameters,
            icon = painterResource("icons/icon_title_green.png"),
            resizable = false
        ) {
            contentWithTheme {
                // This call takes twenty-one arguments, which do not fit this class's
                // one-parameter constructor, so it resolves to a composable function named
                // SimulationParamsDialog that receives the dialog and its state.
                SimulationParamsDialog(this@SimulationParamsDialog, state, mValue,
                    timeLimited, limitTime, timeIntervalSize, threeDOutputFreq, csvOutputFreq,
                    runtimeOutputFreq, steeringUpdateInterval, minFlowRate,
                    collisionControl, forceSplit, doorFlowRateLimited, steeringBoundaryLayer,
                    specifyFlow, behaviourMode, maxRoomDensity, minSpeedFactor, sfpeBoundaryLayer,
                    doorFlowRatesAtHighDensity)
            }
        }
    }
}
