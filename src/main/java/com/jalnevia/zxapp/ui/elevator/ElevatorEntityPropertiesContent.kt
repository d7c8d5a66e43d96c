/*
 * Fills the elevator properties panel with one titled cell per property, in a fixed order. Most
 * cells pass the shared state to a dedicated input or text component. The discharge floor cell is
 * built inline and turns a pick into an undoable UpdateElevatorEntityCommand.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Lays out the elevator's property rows in a fixed order inside the given column panel, from name
 * through call distance.
 */
class ElevatorEntityPropertiesContent(val state: ElevatorEntityState) {
    /**
     * Called from a CollapsiblePanel, which supplies the scope the cells are laid out in.
     */
    @Composable
    fun invoke(scope: ColumnPanelScope) {
        with(scope) {
            // Each cell passes its own content scope to the component built from state, so the
            // component lays itself out inside the titled cell.
            TitleColumnCell(localZhiXingStrings.current.elevatorName) {
                ElevatorNameInput(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.xBounds.toString()) {
                ElevatorXScopeText(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.yBounds.toString()) {
                ElevatorYScopeText(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.zBounds.toString()) {
                ElevatorZScopeText(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.type) {
                ElevatorTypeSelector(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.nominalLoad) {
                ElevatorNominalLoadInput(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.openDelay) {
                ElevatorOpenDelayInput(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.closeDelay) {
                ElevatorCloseDelayInput(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.dischargeFloor) {
                // The set is copied to a list once per composition so the names, the selected
                // index and the callback all use the same floor order.
                val floorArray = state.elevatorEntity.floorSet.toList()
                // Names are mapped from the same list, so name i and floorArray[i] always refer to
                // the same floor.
                val floorNames = floorArray.map { it.name }
                // Gives -1 when the current discharge floor is not in the set, so the select then
                // shows no valid choice.
                val floorIndex = floorArray.indexOf(state.dischargeFloor.value)
                // Keyed on the list as well as the state, so a callback never indexes a floor list
                // from an earlier composition.
                val onFloorSelect = remember(state, floorArray) {
                    { index: Int ->
                        val cmd = UpdateElevatorEntityCommand(state.elevatorEntity)
                        // The pair holds the old discharge floor id first and the chosen one
                        // second.
                        cmd.dischargeFloor = (
                            Pair(
                                state.elevatorEntity.dischargeFloor.id.id,
                                floorArray[index].id.id)
                        )
                        // Goes through the history manager so the change can be undone.
                        state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                    }
                }
                // The select is only enabled when there are floors to choose from
                ZXSelect(
                    floorNames,
                    floorIndex,
                    onFloorSelect,
                    floorArray.isNotEmpty()
                )
            }
            // The initial floor uses its own select component, apart from the inline discharge
            // floor logic above.
            TitleColumnCell(localZhiXingStrings.current.initialFloor) {
                ElevatorFloorSelect(state)(this)
            }
            TitleColumnCell(localZhiXingStrings.current.callDistance) {
                ElevatorCallDistanceInput(state)(this)
            }
        }
    }
}
