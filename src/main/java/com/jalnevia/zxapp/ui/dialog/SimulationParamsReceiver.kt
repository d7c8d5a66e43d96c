package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.simulation.SimulationParams
import com.jalnevia.zxapp.ui.window.IMessageState
import kotlin.jvm.internal.Ref

/**
 * Pushes SimulationParams changes back into the dialog's editable fields. Each field is a
 * Ref.ObjectRef so the receiver writes into whatever MutableState the dialog currently holds.
 */
class SimulationParamsReceiver(
    val dialog: SimulationParamsDialog,
    val threeDOutputFreq: Ref.ObjectRef<MutableState<Float>>,
    val csvOutputFreq: Ref.ObjectRef<MutableState<Float>>,
    val runtimeOutputFreq: Ref.ObjectRef<MutableState<Float>>,
    val isTimeLimited: Ref.ObjectRef<MutableState<Boolean>>,
    val limitTime: Ref.ObjectRef<MutableState<Float>>,
    val timeIntervalSize: Ref.ObjectRef<MutableState<Float>>,
    val steeringUpdateInterval: Ref.ObjectRef<MutableState<Float>>,
    val minFlowRate: Ref.ObjectRef<MutableState<Float>>,
    val isCollisionControl: Ref.ObjectRef<MutableState<Boolean>>,
    val isForceSplit: Ref.ObjectRef<MutableState<Boolean>>,
    val isDoorFlowRateLimited: Ref.ObjectRef<MutableState<Boolean>>,
    val steeringBoundaryLayer: Ref.ObjectRef<MutableState<Float>>,
    val specifyFlow: Ref.ObjectRef<MutableState<Float>>,
    val maxRoomDensity: Ref.ObjectRef<MutableState<Float>>,
    val minSpeedFactor: Ref.ObjectRef<MutableState<Float>>,
    val sfpeBoundaryLayer: Ref.ObjectRef<MutableState<Float>>,
    val doorFlowRatesAtHighDensity: Ref.ObjectRef<MutableState<Int>>,
    val behaviorModeState: MutableState<Int>
) : IMessageState {
    override fun handleMessage(message: Message) {
        if (message is UpdateMessage) {
            // The cast assumes every UpdateMessage is an EntityMessage; any other UpdateMessage
            // throws here.
            if ((message as EntityMessage).owner is SimulationParams) {
                val params = (message as EntityMessage).owner as SimulationParams
                println("message:${message.property}")
                // Only the params held by the domain are mirrored, so updates from other
                // SimulationParams instances are ignored.
                if (dialog.mainWindowState.domain.simulationParams == params) {
                    // The three output frequencies change only when the updated property names
                    // them. Every field below is rewritten on any update, so each message resets
                    // edits not yet saved.
                    when (message.property) {
                        SimulationParams::threeDOutputFreq -> threeDOutputFreq.element.value = params.threeDOutputFreq
                        SimulationParams::csvOutputFreq -> csvOutputFreq.element.value = params.csvOutputFreq
                        SimulationParams::runtimeOutputFreq -> runtimeOutputFreq.element.value = params.runtimeOutputFreq
                    }
                    isTimeLimited.element.value = params.isTimeLimited
                    limitTime.element.value = params.limitTime
                    timeIntervalSize.element.value = params.timeIntervalSize
                    steeringUpdateInterval.element.value = params.steeringUpdateInterval
                    minFlowRate.element.value = params.minFlowRate
                    isCollisionControl.element.value = params.isCollisionControl
                    isForceSplit.element.value = params.isForceSplit
                    isDoorFlowRateLimited.element.value = params.isDoorFlowRateLimited
                    steeringBoundaryLayer.element.value = params.steeringBoundaryLayer
                    specifyFlow.element.value = params.specifyFlow

                    // The model property is spelled behaviourMode, and it is a plain MutableState
                    // rather than a Ref.
                    behaviorModeState.value = params.behaviourMode

                    maxRoomDensity.element.value = params.maxRoomDensity
                    minSpeedFactor.element.value = params.minSpeedFactor
                    sfpeBoundaryLayer.element.value = params.sfpeBoundaryLayer
                    doorFlowRatesAtHighDensity.element.value = params.doorFlowRatesAtHighDensity
                }
            }
        }
    }
}
