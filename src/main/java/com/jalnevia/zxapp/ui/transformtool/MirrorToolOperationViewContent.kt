/*
 * Builds the mirror tool panel. Two radio cells choose axis-aligned or custom mirroring by writing
 * state.mirrorType. Titled X, Y, Z and W rows and an action button follow, and all of them read
 * and write the same MirrorToolOperationState.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Panel body for the mirror tool, returned as a composable ColumnPanelScope lambda so it can be
 * passed wherever panel content is expected.
 */
internal fun MirrorToolOperationViewContent(state: MirrorToolOperationState): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        with(scope) {
            // Selection comes from state.isAxis. Clicking sets the type to Axis, and the axis row
            // content sits inside this cell.
            RadioColumnCell(localZhiXingStrings.current.axisAligned, RadioColumnState(state.isAxis) {

                state.mirrorType = MirrorToolOperationState.Type.Axis
            }, width = 65.dp, content = { MirrorAxisRowContent(state) })
            // This cell has no inner content. The X, Y, Z and W rows below are composed whichever
            // radio is selected.
            RadioColumnCell(localZhiXingStrings.current.custom, RadioColumnState(state.isCustom) {
                state.mirrorType = MirrorToolOperationState.Type.Custom
            })
            TitleColumnCell(localZhiXingStrings.current.xAxis.toString(), width = 65.dp) {
                MirrorCustomXRowContent(
                    state,
                )
            }
            TitleColumnCell(localZhiXingStrings.current.yAxis.toString(), width = 65.dp) {
                MirrorCustomYRowContent(
                    state,
                )
            }
            TitleColumnCell(localZhiXingStrings.current.zAxis.toString(), width = 65.dp) {
                MirrorCustomZRowContent(
                    state,
                )
            }
            TitleColumnCell("W", width = 65.dp) {
                MirrorCustomWRowContent(
                    state,
                )
            }
            // A shared helper renders the action button with the localized mirror label.
            buttonPart(state, localZhiXingStrings.current.mirror)
        }
}
