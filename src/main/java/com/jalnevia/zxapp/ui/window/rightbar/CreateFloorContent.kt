/*
 * Builds the right-bar panel for creating a floor: a height input in metres, two checkboxes and a
 * Create button, all reading and writing one shared CreateFloorState. Pressing Create builds the
 * floor command, may follow it with a re-sort command and an activate command, and runs each one
 * as it is added. It then records them in history and calls finishCustom.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

class CreateFloorContent(private val state: CreateFloorState) {
    /**
     * The cells compose from top to bottom in the order written, with spacers between them and a
     * 20 dp gap before the right-aligned button row.
     */
    val content: @Composable ColumnPanelScope.() -> Unit = {
        TitleColumnCell(
            localZhiXingStrings.current.enterFloorPosition,
            content = CreateFloorTitleContent(state)
        )
        Spacer()
        CheckboxColumnCell(
            localZhiXingStrings.current.setAsActiveFloor,
            CheckboxColumnState(state.asActive) {
                // The checkbox values are only written back into state here, and the Create
                // handler reads them when it runs.
                state.asActive = it
            }
        )
        Spacer()
        CheckboxColumnCell(
            localZhiXingStrings.current.resortExistingEgressComponentsToNewFloor,
            CheckboxColumnState(state.resortToNewFloor) {
                state.resortToNewFloor = it
            }
        )
        Spacer(Modifier.height(20.dp))
        Box(
            modifier = Modifier.fillMaxWidth().height(30.dp)
                .padding(end = 5.dp)
            ,
            contentAlignment = Alignment.CenterEnd
        ) {
            ZXStandardButtonGreen(
                localZhiXingStrings.current.create,
                {
                    val unionCommand = UnionCommand()
                    val manager = state.mainWindowState.domain.floorManager
                    val command = manager.createFloor(state.createWorkingValue.toDouble())

                    unionCommand.addCommand(command)
                    // The create command runs before its entity is read and before the optional
                    // steps, so the new floor exists when sortEntityToFloor and setAsActive act on
                    // it.
                    command.execute()
                    val entity = command.entity

                    if (state.resortToNewFloor) {
                        val cmd = manager.sortEntityToFloor()
                        // A null result means there is nothing to re-sort, so nothing is added or
                        // run.
                        cmd?.let {
                            unionCommand.addCommand(cmd)
                            cmd.execute()
                        }
                    }
                    if (state.asActive) {
                        // This activates the floor just created, and a null result is skipped.
                        val cmd = manager.setAsActive(entity)
                        cmd?.let {
                            unionCommand.addCommand(cmd)
                            cmd.execute()
                        }
                    }

                    // A lone create command goes into history unwrapped
                    if (unionCommand.unionSize == 1) {
                        state.mainWindowState.domain.historyCommandManager.run {
                            appendCommand(command)
                        }
                    } else {
                        // Otherwise the union holds the create command plus one or two follow-ups,
                        // which are stored as one history entry.
                        state.mainWindowState.domain.historyCommandManager.run {
                            appendCommand(unionCommand)
                        }
                    }
                    // finishCustom runs only after the history entry has been appended.
                    state.finishCustom()
                },
                true
            )
        }
    }

}

/**
 * The height at which the new floor is created.
 */
private fun CreateFloorTitleContent(state: CreateFloorState): @Composable RowScope.() -> Unit = {
    ZXFloatInput(value = state.createWorkingValue, onValueChange = { state.createWorkingValue = it }, unit = "m")
}
