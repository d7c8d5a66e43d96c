/*
 * Builds the extract-room settings panel: three axis inputs for a point, then maximum slope,
 * maximum height and gap tolerance inputs, then an extract button. Every input writes the new
 * number into the shared ExtractRoomOperationState and then reports it through sendToListener
 * under a string key. The slope, height and tolerance inputs also copy the value into
 * domainRecord. The non-extension wrapper registers the state with mainWindowState while the panel
 * is shown and hosts the cells inside a CollapsiblePanel. Each axis cell sends the whole point,
 * not only its own coordinate.
 */
package com.jalnevia.zxapp.ui.extractRoom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

// ================================================================
// 提取房间 - 操作面板
// ================================================================
@Composable
fun ColumnPanelScope.extractRoomOperationView(state: ExtractRoomOperationState) {
    // All six titled cells use the same 60 dp title width, and a Spacer separates each pair of
    // neighbouring cells.
    TitleColumnCell(LocalZhiXingStrings.current.xAxis.toString(), width = 60.dp) {
        ExtractRoomXAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.yAxis.toString(), width = 60.dp) {
        ExtractRoomYAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.zAxis.toString(), width = 60.dp) {
        ExtractRoomZAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.maximumSlope, width = 60.dp) {
        ExtractRoomMaximumSlopeCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.maximumHeight, width = 60.dp) {
        ExtractRoomMaximumHeightCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.tolerance, width = 60.dp) {
        // Tolerance is edited inline, and its onValueChange lambda is rebuilt on each
        // recomposition, unlike the remembered handlers in the other cells.
        ZXFloatInput(
            value = state.gapTolerance.value,
            onValueChange = {
                state.gapTolerance.value = it
                // 同步写回 DomainRecord 中的间隙容差
                state.domainRecord.gapTolerance = it
                state.sendToListener("gapTolerance", state.gapTolerance.value)
            },
            unit = "m",
            validator = { it >= 0 }, // 容差 >= 0 即可（0 也合法）
        )
    }
    Spacer(Modifier.height(20.dp))
    Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp), contentAlignment = Alignment.CenterEnd) {
        // The extract message carries the number 0 rather than any entered value.
        ZXStandardButtonGreen(LocalZhiXingStrings.current.extract, {
            state.sendToListener("extract", 0)
        }, true)
    }
}

@Composable
fun extractRoomOperationView(state: ExtractRoomOperationState) {

    // Keyed on Unit, so registration runs once when the panel enters composition and is undone
    // only when it leaves, even if a different state object is passed later.
    DisposableEffect(Unit) {
        state.mainWindowState.registerListener(state)
        onDispose {
            // Unregistering happens before reset, so the state is already detached from the
            // main window when its data is cleared. Leaving the panel discards the entered values.
            state.mainWindowState.unregisterListener(state)
            state.reset()
        }
    }

    CollapsiblePanel(
        title = LocalZhiXingStrings.current.extractRoomsFromImportedGeometry,
    ) {
        // The explicit receiver is the ColumnPanelScope given to the content lambda, so this calls
        // the extension overload above rather than this function again.
        this.extractRoomOperationView(state)
    }
}

@Composable
private fun RowScope.ExtractRoomXAxisCellContent(state: ExtractRoomOperationState) {
    val value = state.x.value.toFloat()

    // Remembered per state object so the handler is not rebuilt on each recomposition. It reads y
    // and z from state when it runs, so the point it sends holds their latest values. For example,
    // with x=1, y=2, z=3 and a new x of 5, the point sent is (5, 2, 3).
    val onChange: (Float) -> Unit = remember(state) {
        { newValue ->
            state.x.value = newValue
            // The coordinates are read after the assignment above, so the point already contains
            // the new x.
            state.sendToListener("point", Vector3f(
                state.x.value.toFloat(),
                state.y.value.toFloat(),
                state.z.value.toFloat()
            ))
        }
    }

    ZXFloatInput(
        value = value,
        onValueChange = onChange
    )
}

@Composable
private fun RowScope.ExtractRoomYAxisCellContent(state: ExtractRoomOperationState) {
    val value = state.y.value.toFloat()

    // Works like the X cell, except that y is the value written before the full point is sent.
    val onChange: (Float) -> Unit = remember(state) {
        { newValue ->
            state.y.value = newValue
            state.sendToListener("point", Vector3f(
                state.x.value.toFloat(),
                state.y.value.toFloat(),
                state.z.value.toFloat()
            ))
        }
    }

    ZXFloatInput(
        value = value,
        onValueChange = onChange
    )
}

@Composable
private fun RowScope.ExtractRoomZAxisCellContent(state: ExtractRoomOperationState) {
    val value = state.z.value.toFloat()

    // Works like the X cell, except that z is the value written before the full point is sent.
    val onChange: (Float) -> Unit = remember(state) {
        { newValue ->
            state.z.value = newValue
            state.sendToListener("point", Vector3f(
                state.x.value.toFloat(),
                state.y.value.toFloat(),
                state.z.value.toFloat()
            ))
        }
    }

    ZXFloatInput(
        value = value,
        onValueChange = onChange
    )
}

@Composable
private fun RowScope.ExtractRoomMaximumSlopeCellContent(state: ExtractRoomOperationState) {
    val value = state.maxSlope.value.toFloat()

    val onChange: (Float) -> Unit = remember(state) {
        { newValue ->
            state.maxSlope.value = newValue
            // domainRecord is updated before the message is sent, so both hold the same slope when
            // the listener runs.
            state.domainRecord.maxSlope = newValue
            state.sendToListener("maxSlope", state.maxSlope.value)
        }
    }

    // Slope in degrees must lie in [0, 90)
    val validator = remember {
        { newValue: Float ->
            newValue < 90f && newValue >= 0f
        }
    }

    // For example, the validator returns true for 45 and false for both 90 and -1.
    ZXFloatInput(
        value = value,
        onValueChange = onChange,
        unit = "°",
        validator = validator
    )
}

@Composable
private fun RowScope.ExtractRoomMaximumHeightCellContent(state: ExtractRoomOperationState) {
    val value = state.maxHeadHeight.value.toFloat()

    val onChange: (Float) -> Unit = remember(state) {
        { newValue ->
            state.maxHeadHeight.value = newValue
            state.domainRecord.maxHeadHeight = newValue
            state.sendToListener("maxHeadHeight", state.maxHeadHeight.value)
        }
    }

    // Height may be 0 but not negative, and unlike slope it has no upper bound. The validator
    // captures nothing, so it is remembered without keys.
    val validator = remember {
        { newValue: Float ->
            newValue >= 0f
        }
    }

    ZXFloatInput(
        value = value,
        onValueChange = onChange,
        unit = "m",
        validator = validator
    )
}
