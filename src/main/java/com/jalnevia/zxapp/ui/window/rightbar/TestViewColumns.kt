/*
 * Builds two labelled float inputs bound to the x and y fields of a TestState. Each edit writes
 * the new value back into the state, then sends the combined point to the state's listener as a
 * Vector2f under the key "point".
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Returns a column-panel lambda so it can be passed wherever a ColumnPanelScope content block is
 * expected.
 */
fun TestViewColumns(state:TestState): @Composable ColumnPanelScope.()->Unit = {
        TitleColumnCell("点位置:x") {
            // x is assigned before the Vector2f is built, because the point is read back from
            // state; the sent point then carries the new x with the current y.
            RSFloatInput(value = state.x.value, onValueChange = {
                state.x.value = it
                state.sendToListener("point",Vector2f(state.x.value.toFloat(),state.y.value.toFloat()))
            })
        }
        TitleColumnCell("点位置:y") {
            RSFloatInput(value = state.y.value, onValueChange = {
                state.y.value = it
                state.sendToListener("point",Vector2f(state.x.value.toFloat(),state.y.value.toFloat()))
            })
        }
}
