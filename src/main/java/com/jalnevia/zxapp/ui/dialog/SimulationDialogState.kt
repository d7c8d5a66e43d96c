/*
 * Holds the Compose state for the running-simulation dialog and updates it from simulation event
 * messages. handleMessage switches on the event name, casts each customData entry to its expected
 * type, and writes it into an observable state or the records list, so the dialog recomposes. The
 * simulation property is only set once an onSimulationCreated event arrives, and reading it before
 * then throws because it is lateinit. Event names it does not know, and messages that are not
 * events, are ignored.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.PathManager.PathParam
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

class SimulationDialogState(
    val mainWindowState: MainWindowState
) : IMessageState {
    var simulationTime = mutableStateOf(0f)
    /**
     * Plain Float, not observable state, so changing it does not cause recomposition.
     */
    var startTime = 0f
    var costTime = mutableStateOf(0f)
    var navFinished = mutableStateOf(false)
    var isPause = mutableStateOf(false)
    var pauseActionEnd = mutableStateOf(false)
    var canOpenViewer = mutableStateOf(false) //记录是否可以打开3D查看器
    var isFinish = mutableStateOf(false)
    var occsRem = mutableStateOf(0)
    var occsTotal = mutableStateOf(0)
    val records = mutableStateListOf<String>()

    /**
     * Defaults to the current directory with the name result.
     */
    var pathParam = mutableStateOf(PathParam(".\\", "result"))

    var afterOpen: () -> Unit = {}

    lateinit var simulation: Simulation

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when (message.eventName) {
                "onSimulationCreated" -> {
                    simulation = message.customData["sim"] as Simulation
                }
                "onSimulationPause" -> {
                    pauseActionEnd.value = true
                    // Pausing and finishing both enable the 3D viewer, but only finishing sets
                    // isFinish.
                    canOpenViewer.value = true
                }
                "onSimulationOccsRem" -> {
                    occsRem.value = message.customData["remainPeopleCount"] as Int
                }
                "onSimulationRecordUpdate" -> {
                    // Records are only ever appended here, in the order they arrive.
                    records.add(
                        message.customData["record"] as String
                    )
                }
                "onSimulationCostTimeUpdate" -> {
                    // 毫秒转换为秒
                    costTime.value = (message.customData["costTime"] as Long).toFloat() / 1000
                }


                "onSimulationTimeUpdate" -> {
                    // simTime arrives as a Double and is narrowed to Float for display.
                    simulationTime.value = (message.customData["simTime"] as Double).toFloat()
                }
                "onFinishNav" -> {
                    navFinished.value = true
                }
                "onSimulationOccsTotal" -> {
                    occsTotal.value = message.customData["totalPeopleCount"] as Int
                }
                "onSimulationFinish" -> {
                    isFinish.value = true
                    canOpenViewer.value = true
                }
            }
        }
    }
}
