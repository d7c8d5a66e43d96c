/*
 * Shows the behaviour portion editor for a people source inside a column panel. Each finished edit
 * becomes an UpdatePeopleSourceCommand, which runs through the domain's history command manager.
 * It reads the current allocation and the needUpdate flag from the shared PeopleSourceEntityState.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.propertyPortionSetterView

@Composable
fun ColumnPanelScope.PeopleSourceBehaviourSection(state: PeopleSourceEntityState) {
    // The section title comes from the behaviour entry of the composition-local string table.
    val localizationStrings = localZhiXingStrings.current.behavior
    // When editing finishes, each entry's id is paired on its own with each of its two values. An
    // entry for id 7 holding (a, b) gives 7 to a in the first list and 7 to b in the second. Both
    // lists then go into the command together as one pair.
    propertyPortionSetterView(
        name = localizationStrings,
        map = state.peopleSourceEntity.behaviourPortionAllocation,
        labelStringFunction = { baseEntity ->
            when (baseEntity) {
                is BehaviourEntity -> {
                    // Only BehaviourEntity keys get a label; any other entity type is shown with
                    // an empty string.
                    baseEntity.name
                }

                else -> {
                    ""
                }
            }
        },
        suffixStringFunction = { it: BaseEntity, value ->
        },
        peopleSourcePortionCommand = state.behaviourPortionState,
        needUpdate = state.needUpdate.value,
        onPortionSetterComplete = {
            val command = UpdatePeopleSourceCommand(state.peopleSourceEntity)
            // Each list pairs the entity id with one of the two values of its portion entry
            val portion = it.map { it.first.id.id to it.second.first }
            val capacity = it.map { it.first.id.id to it.second.second }
            command.behaviourPortionAllocation = portion to capacity
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    )
}
