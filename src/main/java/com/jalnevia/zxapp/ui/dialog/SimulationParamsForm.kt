/*
 * Edits the domain's simulation parameters through one MutableState per field. The states are
 * passed in by the caller, so values survive tab switches and recomposition. The tab index in
 * mValue decides which half of the fields is drawn, and on the behaviour tab behaviourMode picks
 * either the steering fields or the SFPE fields. Save copies every field into simulationParams,
 * including the hidden ones, and then reports an empty string. Cancel reports the same empty
 * string without writing, so the only difference between the two is whether params changed.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite

/**
 * The simulation parameters form. mValue is the open tab (0: time and output, 1: behaviour).
 * Edits stay in the given states until Save writes them all into the domain's simulationParams
 * and closes the dialog; Cancel closes it without writing.
 */
@Composable
fun SimulationParamsDialog(
    dialog: SimulationParamsDialog,
    state: DialogState<String>,
    mValue: MutableState<Int>,
    timeLimited: MutableState<Boolean>,
    limitTime: MutableState<Float>,
    timeIntervalSize: MutableState<Float>,
    threeDOutputFreq: MutableState<Float>,
    csvOutputFreq: MutableState<Float>,
    runtimeOutputFreq: MutableState<Float>,
    steeringUpdateInterval: MutableState<Float>,
    minFlowRate: MutableState<Float>,
    collisionControl: MutableState<Boolean>,
    forceSplit: MutableState<Boolean>,
    doorFlowRateLimited: MutableState<Boolean>,
    steeringBoundaryLayer: MutableState<Float>,
    specifyFlow: MutableState<Float>,
    behaviourMode: MutableState<Int>,
    maxRoomDensity: MutableState<Float>,
    minSpeedFactor: MutableState<Float>,
    sfpeBoundaryLayer: MutableState<Float>,
    doorFlowRatesAtHighDensity: MutableState<Int>,
) {
    val strings = LocalZhiXingStrings.current
    Column(modifier = Modifier.fillMaxSize()) {
        // selectedTabIndex is mValue, so the tab indicator follows the same value that picks the
        // body below.
        TabRow(selectedTabIndex = mValue.value) {
            Tab(selected = mValue.value == 0, onClick = { mValue.value = 0 }, text = { Text(strings.general) })
            Tab(selected = mValue.value == 1, onClick = { mValue.value = 1 }, text = { Text(strings.behaviorMode) })
        }
        Column(modifier = Modifier.weight(1f).padding(5.dp)) {
            // Any value other than 0 draws the behaviour body.
            if (mValue.value == 0) {
                // The limit field below stays editable whatever this box says, and both values are
                // saved.
                ZXCheckBoxWithLabel(text = strings.timeLimit, checked = timeLimited.value, onCheckedChange = { timeLimited.value = it })
                TitleColumnCell(title = strings.simulationTime) {
                    // Each ZXFloatInput gets the current value, a setter and a unit label; the
                    // setter is the only place that writes its state.
                    ZXFloatInput(limitTime.value, { limitTime.value = it }, "s")
                }
                TitleColumnCell(title = strings.timeIntervalSize) {
                    ZXFloatInput(timeIntervalSize.value, { timeIntervalSize.value = it }, "s")
                }
                // A title with no content, used as the heading for the three output rates below.
                TitleColumnCell(title = strings.output)
                TitleColumnCell(title = strings.threeDOutputFrequently) {
                    ZXFloatInput(threeDOutputFreq.value, { threeDOutputFreq.value = it }, "s")
                }
                TitleColumnCell(title = strings.csvOutputFrequently) {
                    ZXFloatInput(csvOutputFreq.value, { csvOutputFreq.value = it }, "s")
                }
                // Labelled with the runTime string but bound to runtimeOutputFreq, an output
                // interval in seconds.
                TitleColumnCell(title = strings.runTime) {
                    ZXFloatInput(runtimeOutputFreq.value, { runtimeOutputFreq.value = it }, "s")
                }
            } else {
                // Mode 0 is steering; any other value is SFPE (see DomainBuilder).
                TitleColumnCell(title = strings.behaviorMode) {
                    // Any stored mode other than 0 is shown as index 1, and a pick writes the
                    // index itself. For example, a stored 2 displays SFPE and stays 2 until the
                    // user picks, after which it becomes 0 or 1.
                    ZXSelect(listOf("Steering", "SFPE"), if (behaviourMode.value == 0) 0 else 1, { behaviourMode.value = it })
                }
                // Only the active mode's fields are drawn; the other mode's states keep their
                // values and are still saved.
                if (behaviourMode.value == 0) {
                    TitleColumnCell(title = strings.updateInterval) {
                        ZXFloatInput(steeringUpdateInterval.value, { steeringUpdateInterval.value = it }, "s")
                    }
                    TitleColumnCell(title = strings.minimumFlowrateFactor) {
                        ZXFloatInput(minFlowRate.value, { minFlowRate.value = it })
                    }
                    TitleColumnCell(title = strings.boundaryLayer) {
                        // Steering and SFPE keep separate boundary layers, both in cm, so
                        // switching modes does not carry a value across.
                        ZXFloatInput(steeringBoundaryLayer.value, { steeringBoundaryLayer.value = it }, "cm")
                    }
                    ZXCheckBoxWithLabel(text = strings.collisionHandling, checked = collisionControl.value, onCheckedChange = { collisionControl.value = it })
                    ZXCheckBoxWithLabel(text = strings.enableForcedSeparation, checked = forceSplit.value, onCheckedChange = { forceSplit.value = it })
                    ZXCheckBoxWithLabel(text = strings.limitDoorFlowRate, checked = doorFlowRateLimited.value, onCheckedChange = { doorFlowRateLimited.value = it })
                    // The specific flow can be edited whether or not the door flow limit is on.
                    TitleColumnCell(title = strings.specificFlow) {
                        ZXFloatInput(specifyFlow.value, { specifyFlow.value = it })
                    }
                } else {
                    TitleColumnCell(title = strings.maximumRoomDensity) {
                        ZXFloatInput(maxRoomDensity.value, { maxRoomDensity.value = it })
                    }
                    TitleColumnCell(title = strings.minimumSpeedFactor) {
                        ZXFloatInput(minSpeedFactor.value, { minSpeedFactor.value = it })
                    }
                    TitleColumnCell(title = strings.boundaryLayer) {
                        ZXFloatInput(sfpeBoundaryLayer.value, { sfpeBoundaryLayer.value = it }, "cm")
                    }
                    // 0 uses the calculated specific flow at high density, 1 keeps the maximum.
                    TitleColumnCell(title = strings.highDensityFlowRate) {
                        // The picked index is stored as is: 0 selects the first label and 1 the
                        // second.
                        ZXSelect(
                            listOf(strings.useCalculatedFlowRate, strings.alwaysUseMaximumFlowRate),
                            doorFlowRatesAtHighDensity.value,
                            { doorFlowRatesAtHighDensity.value = it }
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
        ) {
            // Every field is copied whatever the visible tab or mode, so values edited and then
            // hidden by a tab or mode switch still take effect.
            ZXStandardButtonGreen(strings.save, {
                // The update messages these writes send reach SimulationParamsReceiver only on a
                // later pass of the UI message loop, after every field here has been written.
                val params = dialog.mainWindowState.domain.simulationParams
                // isTimeLimited and limitTime are written independently, so a limit time is stored
                // even when the limit is off.
                params.isTimeLimited = timeLimited.value
                params.limitTime = limitTime.value
                params.timeIntervalSize = timeIntervalSize.value
                params.threeDOutputFreq = threeDOutputFreq.value
                params.csvOutputFreq = csvOutputFreq.value
                params.runtimeOutputFreq = runtimeOutputFreq.value
                params.steeringUpdateInterval = steeringUpdateInterval.value
                params.minFlowRate = minFlowRate.value
                params.isCollisionControl = collisionControl.value
                params.isForceSplit = forceSplit.value
                params.isDoorFlowRateLimited = doorFlowRateLimited.value
                params.steeringBoundaryLayer = steeringBoundaryLayer.value
                params.specifyFlow = specifyFlow.value
                // Holds 0 or 1 after any pick in the select; otherwise it keeps the value the form
                // opened with.
                params.behaviourMode = behaviourMode.value
                params.maxRoomDensity = maxRoomDensity.value
                params.minSpeedFactor = minSpeedFactor.value
                params.sfpeBoundaryLayer = sfpeBoundaryLayer.value
                params.doorFlowRatesAtHighDensity = doorFlowRatesAtHighDensity.value
                // The empty string only signals that the dialog is done and carries no data.
                state.onResult("")
            })
            // Cancel writes nothing to params, and the edited states themselves are not reset
            // here.
            ZXStandardButtonWhite(strings.cancel, { state.onResult("") })
        }
    }
}
