package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun PeopleSourceEntityState.FlowRateConstValueInput() {
    val pers = flowRateConstValue.value.toFloat()
    val onValueChange: (Float) -> Unit = remember {
        {

        }
    }
    // Only the finished edit is committed; the second lambda argument is what gets stored.
    val onValueChangeFinish = remember(this) {
        {value: Float, errorOnUnitChange: Float ->
            run {
                val command = UpdatePeopleSourceCommand(peopleSourceEntity)
                // Rate and people count go in one command, so a single undo reverts both together.
                command.flowRateConstValue = Pair(peopleSourceEntity.flowRateConstValue, errorOnUnitChange)
                // people count follows from the rate over the simulation's time limit
                command.peopleCount = Pair(peopleSourceEntity.peopleCount,
                    (errorOnUnitChange*mainWindowState.domain.simulationParams.limitTime).toInt()
                )
                mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        }
    }
    ZXFloatInput(
        value = pers,
        unit = "pers/s",
        onValueChange = onValueChange,
        onChanged = onValueChangeFinish,
    )
}
