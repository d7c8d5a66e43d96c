/*
 * Builds the ramp creation form as a lambda that the panel runs in its own ColumnPanelScope. The
 * rows cover position, ramp width, the two door widths and the incline. For the incline, a pair of
 * radio cells chooses between entering an angle or a slope, and each choice is written to useAngle
 * and reported to the state's listener. The create button is gated by the state's creatable flag
 * and sends a "create" event to the same listener.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

/**
 * Returns the panel content lambda so the panel can invoke it with its own ColumnPanelScope.
 */
internal fun CreateRampContent(
    state: RampOperationStateTwo,
): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.xAxis
                + ":",
            width = 70.dp,
        ) {
            // Position and width inputs are called directly with the state, while the door width
            // rows build a component and invoke it with the cell's scope.
            rampXInput(state)
        }
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.yAxis
                + ":",
            width = 70.dp,
        ) {
            rampYInput(state)
        }
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.zAxis
                + ":",
            width = 70.dp,
        ) {
            rampZInput(state)
        }
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.width
                + "：",
            width = 70.dp,
        ) {
            // From this row down, titles end in a full-width colon, while the axis rows above use
            // an ASCII colon.
            rampWidthInput(state)
        }
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.door1Width
                + "：",
            width = 70.dp,
        ) {
            // All plain title cells here share a 70 dp title width, so their inputs line up.
            StartDoorWidthInput(state)(this)
        }
        scope.Spacer()
        TitleColumnCell(
            LocalZhiXingStrings.current.door2Width
                + "：",
            width = 70.dp,
        ) {
            EndDoorWidthInput(state)(this)
        }
        scope.Spacer()
        // Angle and slope are mutually exclusive: selecting one toggles useAngle.
        RadioColumnCell(
            title = LocalZhiXingStrings.current.inclineAngle
                + "：",
            state = RadioColumnState(
                isSelected = state.useAngle.value,
                onClick = remember(state) {
                    {
                        // Setting the flag before notifying means the listener can read the same
                        // value from the state as from the argument.
                        state.useAngle.value = true
                        // The listener receives the new value after it is written, so it always
                        // sees true here, matching the flag.
                        state.sendToListener("useAngle", state.useAngle.value)
                    }
                },
            ),
            width = 110.dp,
        ) {
            // The angle input is this radio cell's trailing content; the slope input below takes
            // the same place in the other radio cell.
            InclineAngleInput(state)(this)
        }
        RadioColumnCell(
            title = LocalZhiXingStrings.current.inclineSlope
                + "：",
            state = RadioColumnState(
                isSelected = !state.useAngle.value,
                onClick = remember(state) {
                    {
                        state.useAngle.value = false
                        // Same key as the angle option; the listener tells the two choices apart
                        // only by the boolean value.
                        state.sendToListener("useAngle", state.useAngle.value)
                    }
                },
            ),
            width = 110.dp,
        ) {
            // The slope input is called directly, unlike the angle input, which is built and then
            // invoked with the cell scope.
            rampInclineTangentInput(state)
        }
        scope.Spacer()
        // This fixed 20 dp gap is added on top of the panel spacer to separate the button from the
        // last field.
        Spacer(
            modifier = Modifier.height(20.dp),
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 5.dp,
                    bottom = 0.dp,
                ),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // creatable is read on each composition, so the button enables as soon as the state
            // sets it.
            ZXStandardButtonGreen(
                text = LocalZhiXingStrings.current.create,
                onClick = remember(state) {
                    {
                        // The 0 argument carries no data; the "create" key alone triggers the
                        // action.
                        state.sendToListener("create", 0)
                    }
                },
                enabled = state.creatable.value,
            )
        }
}
