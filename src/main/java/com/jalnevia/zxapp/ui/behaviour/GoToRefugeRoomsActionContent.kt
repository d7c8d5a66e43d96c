/*
 * Editor for a go-to-refuge-rooms action: a type selector, then tick boxes for refuge rooms,
 * stairs and ramps. Each change becomes an UpdateGoToRefugeRoomsCommand run through the history
 * manager, with the old and new id lists taken from the entity. All the tick boxes are enabled
 * only while the type is Specify.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToRefugeRoomsCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Refuge choice of a go-to-refuge-rooms action: any refuge, or the refuge rooms, stairs and ramps
 * ticked below. Every change is an undoable command.
 */
@Composable
fun goToRefugeRoomsActionContent(state: GoToRefugeRoomsActionState, mainWindowState: MainWindowState) {
    val types = GoToRefugeRoomsType.values()
    // Read once per composition and shared by all three groups of tick boxes, so the groups enable
    // and disable together when the type changes.
    val specify = state.goToRefugeRoomsType.value == GoToRefugeRoomsType.Specify
    val execute = { apply: UpdateGoToRefugeRoomsCommand.() -> Unit ->
        mainWindowState.domain.historyCommandManager.executeCommand(UpdateGoToRefugeRoomsCommand(state.entity, true).apply(apply))
    }
    // Shared by the three groups. It maps the entity's current list to ids, then appends or
    // removes the ticked item's id. For example, old [3, 7] with 5 ticked gives [3, 7] to [3, 7,
    // 5].
    val ids = { list: List<BaseEntity>, item: BaseEntity, checked: Boolean ->
        val oldIds = list.map { it.id.id }
        Pair(oldIds, if (checked) oldIds + item.id.id else oldIds - item.id.id)
    }
    TitleColumnCell(localZhiXingStrings.current.type) {
        ZXSelect(types.map { it.toString() }, types.indexOf(state.goToRefugeRoomsType.value), {
            // Picking the type the entity already has runs no command.
            if (state.entity.goToRefugeRoomsType != types[it]) {
                execute { goToRefugeRoomsType = Pair(state.entity.goToRefugeRoomsType, types[it]) }
            }
        })
    }
    state.allRefugeRooms.forEach { room ->
        CheckboxColumnCell(room.name, CheckboxColumnState(state.specifyRooms.contains(room)) { checked ->
            execute { specifyRooms = ids(state.entity.specifyRooms, room, checked) }
        }, enabled = specify)
    }
    state.allStairs.forEach { stair ->
        CheckboxColumnCell(stair.name, CheckboxColumnState(state.specifyStairs.contains(stair)) { checked ->
            execute { specifyStairs = ids(state.entity.specifyStairs, stair, checked) }
        }, enabled = specify)
    }
    state.allRamps.forEach { ramp ->
        CheckboxColumnCell(ramp.name, CheckboxColumnState(state.specifyRamps.contains(ramp)) { checked ->
            execute { specifyRamps = ids(state.entity.specifyRamps, ramp, checked) }
        }, enabled = specify)
    }
}
