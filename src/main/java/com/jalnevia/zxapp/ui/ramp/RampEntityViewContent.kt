/*
 * Builds the ramp property panel inside a column panel from one RampEntityState: titled input
 * cells, two checkboxes and a velocity value selector. Both checkboxes show values read from the
 * state, so they change only when that state changes. A click does not write the entity directly.
 * It builds an UpdateRampCommand holding the old and new value and passes it to the domain's
 * history command manager.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.ramp.UpdateRampCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.valueSelector.ValueModiferSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueModiferSelectorView

internal class RampEntityViewContent(
    private val state: RampEntityState
) {
    /**
     * Must run inside a ColumnPanelScope, because Spacer and the cell composables are resolved
     * through `with(panelScope)`.
     */
    @Composable
    operator fun invoke(panelScope: ColumnPanelScope) {
        with(panelScope) {
            TitleColumnCell(LocalZhiXingStrings.current.name, content = { RampNameInput(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.color, content = { RampColorBox(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.opacity, content = { RampOpacityInput(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.inclineAngle, content = { inclineAngleInput(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.inclineSlope, content = { inclineTangentInput(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.length, content = { totalLengthInput(state) })

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.width, content = { widthInput(state) })

            Spacer()

            // `remember(state)` keeps one callback instance across recompositions and rebuilds it
            // only when a different state object is passed.
            CheckboxColumnCell(
                title = LocalZhiXingStrings.current.refugeArea,
                state = CheckboxColumnState(
                    isChecked = state.isRefuge.value,
                    onCheckedChange = remember(state) { { checked: Boolean -> updateRefuge(state, checked) } }
                )
            )

            Spacer()

            CheckboxColumnCell(
                title = LocalZhiXingStrings.current.visibility,
                state = CheckboxColumnState(
                    isChecked = state.isVisible.value,
                    onCheckedChange = remember(state) { { checked: Boolean -> updateVisible(state, checked) } }
                )
            )

            // `state.entity!!` throws if no entity is set, and the cast fails unless that entity
            // is a RampEntity. getFunc lets the selector read the list again from any owner entity
            // instead of keeping the list captured here.
            val selectState = ValueModiferSelectorState(
                mainWindowState = state.mainWindowState,
                entity = (state.entity!! as RampEntity).velocitySelectList,
                owner = state.entity,
                getFunc = remember {
                    { entity: BaseEntity -> (entity as RampEntity).velocitySelectList }
                }
            )
            valueModiferSelectorView(selectState)
        }
    }

    /**
     * Pair.first is the entity's refuge flag at click time and Pair.second is the requested one.
     * For example, ticking an unchecked box sends (false, true).
     */
    private fun updateRefuge(state: RampEntityState, refuge: Boolean) {
        val command = UpdateRampCommand(state.rampEntity)
        command.isRefuge = Pair(state.rampEntity.isRefuge, refuge)
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
    }

    /**
     * Same old/new pattern as updateRefuge, applied to the entity's visible flag.
     */
    private fun updateVisible(state: RampEntityState, visible: Boolean) {
        val command = UpdateRampCommand(state.rampEntity)
        command.visible = Pair(state.rampEntity.visible, visible)
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
    }
}
