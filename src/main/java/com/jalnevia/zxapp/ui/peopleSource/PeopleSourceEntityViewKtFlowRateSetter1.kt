package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Drop-down of every FlowRateType; a choice is applied through an UpdatePeopleSourceCommand so it
 * can be undone.
 */
@Composable
fun PeopleSourceEntityState.FlowRateTypeSelect() {
    val types = FlowRateType.values()
    val options = types.map { it.toString() }
    // The selected index follows the enum's declaration order, so options and indices must come
    // from the same values() array.
    val index = types.indexOf(flowRateType.value)
    val onSelectChange = remember(this,types) {
        {i:Int->
            val command = UpdatePeopleSourceCommand(peopleSourceEntity)
            // The old value is read from the entity, not the state, so undo restores what the
            // entity actually held.
            command.flowRateType = Pair(peopleSourceEntity.flowRateType, types[i])
            mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    }
    ZXSelect(
        list = options,
        index = index,
        onSelect = onSelectChange,
        modifier = Modifier.width(200.dp),
    )
}
