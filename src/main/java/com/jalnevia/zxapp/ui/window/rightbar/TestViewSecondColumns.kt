/*
 * Gives the same x/y point editor as TestViewColumns, returned as a ColumnPanelScope content
 * lambda. Each field edit stores the new value in TestState, then sends both coordinates as a
 * Vector2f under "point".
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

fun TestViewSecondColumns(state: TestState): @Composable ColumnPanelScope.() -> Unit = {
        TitleColumnCell("点位置:x") {
            RSFloatInput(value = state.x.value, onValueChange = {
                state.x.value = it
                state.sendToListener("point",
                    Vector2f(state.x.value.toFloat(), state.y.value.toFloat())
                )
            })
        }
        TitleColumnCell("点位置:y") {
            // y is stored before sending, so the sent point carries the edited y together with the
            // current x.
            RSFloatInput(value = state.y.value, onValueChange = {
                state.y.value = it
                state.sendToListener("point",
                    Vector2f(state.x.value.toFloat(), state.y.value.toFloat())
                )
            })
        }
}
