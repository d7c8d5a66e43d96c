/*
 * Builds the stair property panel as a column of titled cells separated by spacers: name, color,
 * opacity, riser, tread, length and width, then refuge-area and visibility checkboxes, then a
 * value modifier selector over the stair's velocitySelectList. Every cell reads from the shared
 * StairEntityState. The two checkboxes do not write to the entity. Each toggle instead builds an
 * UpdateStairCommand and hands it to the main window's history command manager.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueModiferSelectorView

/**
 * The return value is a lambda with a ColumnPanelScope receiver, so it runs inside the caller's
 * panel. The riser, tread, length and width inputs are scope lambdas as well, and each is invoked
 * with this.
 */
internal fun StairEntityViewContent(state: StairEntityState): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        TitleColumnCell(localZhiXingStrings.current.name, content = { StairEntityNameRow(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.color, content = { StairEntityColorBox(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.opacity, content = { StairEntityOpacityRow(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.riser, content = { ThreadRiseInput(state)(this) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.tread, content = { ThreadRunInput(state)(this) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.length, content = { TotalLengthInput(state)(this) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.width, content = { WidthInput(state)(this) })
        scope.Spacer()
        CheckboxColumnCell(localZhiXingStrings.current.refugeArea,
            CheckboxColumnState(state.isRefuge.value, remember(state){ { it: Boolean ->
                val command = UpdateStairCommand(state.stairEntity)
                // The pair holds the entity's value at click time, then the checkbox's new value.
                command.isRefuge = Pair(state.stairEntity.isRefuge, it)
                // The change goes through the history command manager. Neither the entity nor the
                // state is set here.
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            } }))
        scope.Spacer()
        CheckboxColumnCell(localZhiXingStrings.current.visibility,
            CheckboxColumnState(state.isVisible.value, remember(state){ { it: Boolean ->
                val command = UpdateStairCommand(state.stairEntity)
                command.visible = Pair(state.stairEntity.visible, it)
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            } }))

        valueModiferSelectorView(ValueModiferSelectorState(
            state.mainWindowState,
            (state.entity!! as StairEntity).velocitySelectList,
            state.entity,
            remember{{ entity: BaseEntity -> (entity as StairEntity).velocitySelectList } }
        ))
}
