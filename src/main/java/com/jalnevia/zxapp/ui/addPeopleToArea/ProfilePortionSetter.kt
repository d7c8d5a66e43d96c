/*
 * Shows an editable profile portion table for the add-people-to-area operation and pushes each
 * edit into the shared operation state, its record and its listener.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.PortionTableState
import com.jalnevia.zxapp.ui.common.propertyPortionSetterView

class ProfilePortionSetter(
    val state: AddPeopleToAreaOperationState,
){
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        val strings = localZhiXingStrings.current
        // Entities that are not profiles show a blank name; on each edit the map is updated first,
        // so the record, given that same map, and the pairs sent under "profilePortion" carry the
        // new value.
        propertyPortionSetterView(
            title = strings.profile,
            allocation = state.profilePortionAllocation,
            showName = { entity -> if(entity is PeopleProfileEntity) entity.name else "" },
            onValueChange = { entity, value ->
                state.profilePortionAllocation[entity] = value
                state.record.profilePortionAllocation = state.profilePortionAllocation
                state.sendToListener("profilePortion",state.profilePortionAllocation.map { Pair(it.key,it.value) })
            },
            PortionTableState()
        )
    }
}
