/*
 * Shows an editable behaviour portion table for the add-people-to-area operation and pushes each
 * edit into the shared operation state, its record and its listener.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.PortionTableState
import com.jalnevia.zxapp.ui.common.propertyPortionSetterView

class BehaviourPortionSetter(
    private val state: AddPeopleToAreaOperationState,
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        val strings = localZhiXingStrings.current
        // Non-behaviour entities show a blank name; on each edit the map is updated first, so the
        // record, given that same map, and the pairs sent under "behaviourPortion" carry the new
        // value.
        propertyPortionSetterView(
            title = strings.behavior,
            allocation = state.behaviourPortionAllocation,
            showName = { entity -> if (entity is BehaviourEntity) entity.name else "" },
            onValueChange = { entity, value ->
                state.behaviourPortionAllocation[entity] = value
                state.record.behaviourPortionAllocation = state.behaviourPortionAllocation
                state.sendToListener("behaviourPortion", state.behaviourPortionAllocation.map { Pair(it.key, it.value) })
            },
            PortionTableState()
        )
    }
}
