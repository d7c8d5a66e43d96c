/*
 * Shows the component picker for a people source in a row. It shows a plain "none" label when the
 * current component is a Cube, and otherwise a selection list built from the domain's doors and
 * rooms. Choosing an item puts the old and new component ids into an UpdatePeopleSourceCommand and
 * runs it through the history command manager.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.geometry.Cube
import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun RowScope.PeopleSourceComponentRow(state: PeopleSourceEntityState) {
    // Branches on the state's component value, while the selected index below is found from the
    // entity's own component field.
    when (state.component.value) {
        is Cube -> {
            RSLabel("none")
        }

        else -> {
            // Selectable components: explicit doors followed by rooms that are not levels
            val list = mutableListOf<BaseEntity>()
            list.addAll(state.mainWindowState.domain.doorManager.listOfDoorEntity.filter { !it.isImplicitDoor })
            list.addAll(state.mainWindowState.domain.roomManager.listOfRoomEntity.filter { it !is LevelEntity })
            // Labels are built in list order, so a selected index maps straight back to the entity
            // at that position.
            val portionText = list.map { getName(it) }
            // This is -1 when the current component is null or not in the list, and that -1 is
            // passed on to ZXSelect.
            val chosenId = list.indexOf(state.peopleSourceEntity.component)
            ZXSelect(
                list = portionText,
                index = chosenId,
                onSelect = {
                    val command = UpdatePeopleSourceCommand(state.peopleSourceEntity)
                    command.component = state.peopleSourceEntity.component?.id?.id to list[it].id.id
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }
            )
        }
    }
}
