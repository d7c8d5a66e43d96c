/*
 * Lays out the second stair-operation panel inside a ColumnPanelScope as a column of 70dp-wide
 * titled cells, each preceded by a Spacer, followed by a right-aligned create button. Every cell
 * and the button receive the same StairOperationStateTwo instance. The button's enabled flag comes
 * from state.creatable, and a click sends "create" with 0 through state.sendToListener.
 */
package com.jalnevia.zxapp.ui.stair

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

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

class StairOperationViewTwoContent(private val state: StairOperationStateTwo) {
    /**
     * Used as content(scope); apply makes the scope the receiver, so Spacer and TitleColumnCell
     * resolve against the ColumnPanelScope.
     */
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        scope.apply {
            Spacer()
            // The first five cells pass input objects straight as content, while the door-2, rise
            // and run cells wrap view objects in lambdas that invoke them with the lambda's
            // receiver.
            TitleColumnCell(
                title = localZhiXingStrings.current.xAxis.toString(),
                width = 70.dp,
                content = StairOperationXInput(state)
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.yAxis.toString(),
                width = 70.dp,
                content = StairOperationYInput(state)
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.zAxis.toString(),
                width = 70.dp,
                content = StairOperationZInput(state)
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.width,
                width = 70.dp,
                content = StairOperationWidthInput(state)
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.door1Width,
                width = 70.dp,
                content = StairOperationStartDoorWidthInput(state)
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.door2Width,
                width = 70.dp,
                content = { StairOperationViewTwoEndDoorWidth(state).invoke(this) }
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.treadRise,
                width = 70.dp,
                content = { StairOperationViewTwoThreadRise(state).invoke(this) }
            )
            Spacer()
            TitleColumnCell(
                title = localZhiXingStrings.current.treadRun,
                width = 70.dp,
                content = { StairOperationViewTwoThreadRun(state).invoke(this) }
            )
            Spacer()
            // Puts an extra fixed 20dp gap after the last plain Spacer, separating the button from
            // the input cells.
            Spacer(Modifier.height(20.dp))
            // The box fills the remaining space with 5dp of right padding, and CenterEnd keeps the
            // button against the right edge.
            Box(
                modifier = Modifier.fillMaxSize().padding(0.dp, 0.dp, 5.dp, 0.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // remember keyed on state keeps one click lambda across recompositions until a
                // different state object is passed.
                ZXStandardButtonGreen(
                    text = localZhiXingStrings.current.create,
                    onClick = remember(state) { { state.sendToListener("create", 0) } },
                    enabled = state.creatable.value
                )
            }
        }
    }
}
