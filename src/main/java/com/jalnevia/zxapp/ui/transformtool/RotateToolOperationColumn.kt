/*
 * Lays out the rotate tool's panel as localized titled cells for the base point, the axis and the
 * angle. All of them read and write one shared RotateToolOperationState, so every edit lands in
 * that state. buttonPart comes last, below the inputs.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
fun ColumnPanelScope.RotateToolOperationColumn(state: RotateToolOperationState) {
    TitleColumnCell(localZhiXingStrings.current.rotateBaseX) {
        // Each helper returns a function, which is invoked with the cell's receiver so its input
        // renders inside this cell.
        RotateBaseXInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.rotateBaseY) {
        RotateBaseYInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.rotateBaseZ) {
        RotateBaseZInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.rotateAxisX) {
        RotateAxisXInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.rotateAxisY) {
        RotateAxisYInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.rotateAxisZ) {
        RotateAxisZInput(state)(this)
    }
    TitleColumnCell(localZhiXingStrings.current.angle) {
        // The angle is entered in degrees, as degAngle and the degree unit show.
        ZXDoubleInput(
            state.degAngle, {
                state.degAngle = it
            }, unit = "°"
        )
    }
    buttonPart(state, localZhiXingStrings.current.rotate)
}
