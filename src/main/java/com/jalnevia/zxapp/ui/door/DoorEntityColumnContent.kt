/*
 * Renders the property panel for one door entity as a column of titled cells inside a
 * ColumnPanelScope, reading every value from the shared DoorEntityState. Name, color, opacity and
 * X range go to their own composables, while Y and Z bounds are only displayed. Width and
 * visibility edits are never written to the entity directly: each builds an UpdateDoorCommand and
 * runs it through the main window's history command manager. Level doors get no width row.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity
import com.jalnevia.zxapp.model.entity.door.UpdateDoorCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXTextInput

class DoorEntityColumnContent(private val state: DoorEntityState) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        scope.apply {
            // 名称
            TitleColumnCell(localZhiXingStrings.current.name) { DoorEntityName(state) }
            Spacer()
            // 颜色
            TitleColumnCell(localZhiXingStrings.current.color) { DoorEntityColorButton(state) }
            Spacer()
            // 透明度
            TitleColumnCell(localZhiXingStrings.current.opacity) { DoorEntityOpacityInput(state) }
            Spacer()
            // X 范围
            TitleColumnCell(localZhiXingStrings.current.xBounds.toString()) { DoorEntityXRangeInput(state) }
            Spacer()
            // Y 范围
            TitleColumnCell(localZhiXingStrings.current.yBounds.toString()) {
                // Shows the bounds as "min m, max m" with a no-op change handler, so this row
                // cannot edit them.
                ZXTextInput("${state.yMin.value}m, ${state.yMax.value}m", {}, readOnly = true)
            }
            Spacer()
            // Z 范围
            TitleColumnCell(localZhiXingStrings.current.zBounds.toString()) {
                ZXTextInput("${state.zMin.value}m, ${state.zMax.value}m", {}, readOnly = true)
            }
            Spacer()
            // Width
            if (state.entity !is LevelDoorEntity) {
                TitleColumnCell(localZhiXingStrings.current.width) {
                    // Keyed on state, the same lambda survives recompositions and is rebuilt only
                    // when a different state instance is passed in.
                    val command: (Float, Float) -> Unit = remember(state) {
                        { width: Float, history: Float ->
                            UpdateDoorCommand(state.doorEntity).apply {
                                // Stores the two floats passed to onChanged on the command, in the
                                // order they were received.
                                this.width = Pair(width, history)
                            }.let {
                                state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                            }
                        }
                    }
                    ZXFloatInput(
                        value = state.width.value,
                        onValueChange = {},
                        unit = "m",
                        validator = { it > 0 },
                        onChanged = command,
                    )
                }
                Spacer()
            }
            // 是否可见
            CheckboxColumnCell(
                title = localZhiXingStrings.current.visibility,
                state = CheckboxColumnState(
                    isChecked = state.isVisible.value,
                    onCheckedChange = remember(state) {
                        { visible: Boolean ->
                            UpdateDoorCommand(state.doorEntity).apply {
                                // Holds the entity's current visibility first and the new checkbox
                                // value second. Unchecking a visible door gives (true, false).
                                this.visible = Pair(state.doorEntity.visible, visible)
                            }.let {
                                state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                            }
                        }
                    }
                )
            )
        }
    }
}
