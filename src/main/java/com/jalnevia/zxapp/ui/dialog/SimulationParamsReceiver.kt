/*
 * Keeps the dialog's form in step with the domain's SimulationParams. handleMessage acts only on
 * update messages whose owner is a SimulationParams, and only when that owner matches the instance
 * held by the main window's domain; everything else is skipped. Each of the three output
 * frequencies is copied only when the message names that property. Every other field is copied
 * from params on each accepted update. ReceiverDisposableEffect unregisters the receiver when its
 * effect is disposed.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.simulation.SimulationParams
import com.jalnevia.zxapp.ui.window.IMessageState

/**
 * Pushes SimulationParams changes back into the dialog's editable fields, writing into the
 * MutableState objects the dialog's form edits.
 */
class SimulationParamsReceiver(
    val dialog: SimulationParamsDialog,
    val threeDOutputFreq: MutableState<Float>,
    val csvOutputFreq: MutableState<Float>,
    val runtimeOutputFreq: MutableState<Float>,
    val isTimeLimited: MutableState<Boolean>,
    val limitTime: MutableState<Float>,
    val timeIntervalSize: MutableState<Float>,
    val steeringUpdateInterval: MutableState<Float>,
    val minFlowRate: MutableState<Float>,
    val isCollisionControl: MutableState<Boolean>,
    val isForceSplit: MutableState<Boolean>,
    val isDoorFlowRateLimited: MutableState<Boolean>,
    val steeringBoundaryLayer: MutableState<Float>,
    val specifyFlow: MutableState<Float>,
    val maxRoomDensity: MutableState<Float>,
    val minSpeedFactor: MutableState<Float>,
    val sfpeBoundaryLayer: MutableState<Float>,
    val doorFlowRatesAtHighDensity: MutableState<Int>,
    val behaviorModeState: MutableState<Int>
) : IMessageState {
    override fun handleMessage(message: Message) {
        if (message is UpdateMessage<*, *>) {
            // The UpdateMessage is treated as an EntityMessage to reach its owner, which must be a
            // SimulationParams for processing to continue.
            if ((message as EntityMessage<*>).owner is SimulationParams) {
                val params = (message as EntityMessage<*>).owner as SimulationParams
                println("message:${message.property}")
                // Compared with ==, so SimulationParams equality decides this; an update to any
                // other params object leaves the form untouched.
                if (dialog.mainWindowState.domain.simulationParams == params) {
                    // Matches on the property reference: an update for csvOutputFreq writes only
                    // csvOutputFreq among the three frequencies, and any other property leaves all
                    // three unchanged.
                    when (message.property) {
                        SimulationParams::threeDOutputFreq -> threeDOutputFreq.value = params.threeDOutputFreq
                        SimulationParams::csvOutputFreq -> csvOutputFreq.value = params.csvOutputFreq
                        SimulationParams::runtimeOutputFreq -> runtimeOutputFreq.value = params.runtimeOutputFreq
                    }
                    // From here on, fields are refreshed on every accepted update whichever
                    // property changed.
                    isTimeLimited.value = params.isTimeLimited
                    limitTime.value = params.limitTime
                    timeIntervalSize.value = params.timeIntervalSize
                    steeringUpdateInterval.value = params.steeringUpdateInterval
                    minFlowRate.value = params.minFlowRate
                    isCollisionControl.value = params.isCollisionControl
                    isForceSplit.value = params.isForceSplit
                    isDoorFlowRateLimited.value = params.isDoorFlowRateLimited
                    steeringBoundaryLayer.value = params.steeringBoundaryLayer
                    specifyFlow.value = params.specifyFlow

                    // The model property is spelled behaviourMode.
                    behaviorModeState.value = params.behaviourMode

                    maxRoomDensity.value = params.maxRoomDensity
                    minSpeedFactor.value = params.minSpeedFactor
                    sfpeBoundaryLayer.value = params.sfpeBoundaryLayer
                    doorFlowRatesAtHighDensity.value = params.doorFlowRatesAtHighDensity
                }
            }
        }
    }
}
