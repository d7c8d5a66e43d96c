/*
 * Two parts of a go-to-exits editor: a selector over every GoToExitsType, then one tick box per
 * door. Both parts build an UpdateGoToExitsActionCommand from the entity's current values and run
 * it through the history manager. The tick boxes are enabled only while the shown type is Specify.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity.GoToExitsType
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToExitsActionCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Exit choice of a go-to-exits action: any exit, or the exit doors ticked below. Every change is an
 * undoable command.
 */
@Composable
fun GoToExitsActionEntityViewContent(item: GoToExitsActionState, state: MainWindowState) {
    // The selector index is a position in this array, so the shown names and the chosen entry
    // follow the same order.
    val types = GoToExitsType.values()
    TitleColumnCell(localZhiXingStrings.current.type) {
        ZXSelect(types.map { it.toString() }, types.indexOf(item.goToExitsType.value), {
            // The check compares against the entity, so picking the type it already has never
            // reaches the history manager.
            if (item.goToExitsActionEntity.goToExitsType != types[it]) {
                state.domain.historyCommandManager.executeCommand(
                    UpdateGoToExitsActionCommand(item.goToExitsActionEntity, true).apply {
                        goToExitsType = Pair(item.goToExitsActionEntity.goToExitsType, types[it])
                    })
            }
        })
    }
    item.allDoors.forEach { door ->
        CheckboxColumnCell(door.name, CheckboxColumnState(item.specifyDoors.contains(door)) { checked ->
            val oldIds = item.goToExitsActionEntity.specifyDoors.map { it.id.id }
            val newIds = if (checked) oldIds + door.id.id else oldIds - door.id.id
            state.domain.historyCommandManager.executeCommand(
                UpdateGoToExitsActionCommand(item.goToExitsActionEntity, true).apply {
                    specifyDoors = Pair(oldIds, newIds)
                })
        }, enabled = item.goToExitsType.value == GoToExitsType.Specify)
    }
}
