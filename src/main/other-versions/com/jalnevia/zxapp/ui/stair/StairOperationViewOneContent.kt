// Another version of the stair creation panel (stairOperationViewOne); nothing calls it, so it is kept out of the build.
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.InputColumnCell
import com.jalnevia.zxapp.ui.common.InputColumnState
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

/**
 * Stair 首页面：坐标、宽度、踏步尺寸输入，计算方式选择，以及创建按钮。
 */
@Composable
internal fun stairOperationViewOneCell1(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.xAxisH,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.xAxisH.value = it
        state.sendToListener("xAxisH", it.toDouble())
    }
)

@Composable
internal fun stairOperationViewOneCell2(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.yAxisH,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.yAxisH.value = it
        state.sendToListener("yAxisH", it.toDouble())
    }
)

/**
 * Same pattern for zAxisH: the text is stored first, then sent as a Double under the key "zAxisH".
 */
@Composable
internal fun stairOperationViewOneCell3(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.zAxisH,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.zAxisH.value = it
        state.sendToListener("zAxisH", it.toDouble())
    }
)

/**
 * Same pattern for width: the text is stored in state.width, then sent as a Double under the key
 * "width".
 */
@Composable
internal fun stairOperationViewOneCell4(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.width,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.width.value = it
        state.sendToListener("width", it.toDouble())
    }
)

/**
 * Same pattern for width1, which the panel shows under the door1Width title and reports under the
 * key "width1".
 */
@Composable
internal fun stairOperationViewOneCell5(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.width1,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.width1.value = it
        state.sendToListener("width1", it.toDouble())
    }
)

/**
 * Same pattern for width2, which the panel shows under the door2Width title and reports under the
 * key "width2".
 */
@Composable
internal fun stairOperationViewOneCell6(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.width2,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.width2.value = it
        state.sendToListener("width2", it.toDouble())
    }
)

/**
 * Same pattern for rise, which the panel shows under the treadRise title and reports under the key
 * "rise".
 */
@Composable
internal fun stairOperationViewOneCell7(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.rise,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.rise.value = it
        state.sendToListener("rise", it.toDouble())
    }
)

/**
 * Same pattern for run, which the panel shows under the treadRun title and reports under the key
 * "run".
 */
@Composable
internal fun stairOperationViewOneCell8(state: StairOperationState): InputColumnState = InputColumnState(
    value = state.run,
    placeholder = LocalZhiXingStrings.current.defaultText,
    minLength = 1,
    maxLength = 12,
    onChange = {
        state.run.value = it
        state.sendToListener("run", it.toDouble())
    }
)

/**
 * Lays out the panel top to bottom: eight titled numeric inputs with a 70.dp title width, four
 * radio rows with a 110.dp title width that choose the calculation type, then a create button.
 * Every input and radio writes its value into the shared StairOperationState and reports it at
 * once through sendToListener under a string key. The button sends only the "create" key.
 */
@Composable
internal fun ColumnPanelScope.stairOperationViewOneContent(
    state: StairOperationState
) {
    Spacer()

    // The string template only wraps the localized axis label, so the title is that label
    // unchanged.
    TitleColumnCell(
        title = "${LocalZhiXingStrings.current.xAxis}",
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell1(state))
    }
    Spacer()

    TitleColumnCell(
        title = "${LocalZhiXingStrings.current.yAxis}",
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell2(state))
    }
    Spacer()

    TitleColumnCell(
        title = "${LocalZhiXingStrings.current.zAxis}",
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell3(state))
    }
    Spacer()

    TitleColumnCell(
        title = LocalZhiXingStrings.current.width,
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell4(state))
    }
    Spacer()

    TitleColumnCell(
        title = LocalZhiXingStrings.current.door1Width,
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell5(state))
    }
    Spacer()

    TitleColumnCell(
        title = LocalZhiXingStrings.current.door2Width,
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell6(state))
    }
    Spacer()

    TitleColumnCell(
        title = LocalZhiXingStrings.current.treadRise,
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell7(state))
    }
    Spacer()

    TitleColumnCell(
        title = LocalZhiXingStrings.current.treadRun,
        width = 70.dp,
    ) {
        InputColumnCell(stairOperationViewOneCell8(state))
    }
    // A taller 15.dp gap sets the eight numeric inputs apart from the calculation-type radios.
    Spacer(modifier = Modifier.height(15.dp))

    // The four radios share state.calculateType. Each click stores its own index, 0 to 3, and
    // reports it under "calculateType". A row counts as selected when calculateType.value.toInt()
    // equals its index. For example, a value of 2 marks only the totalRun row, and a value outside
    // 0..3 leaves no row selected.
    RadioColumnCell(
        title = LocalZhiXingStrings.current.stepCount,
        state = RadioColumnState(
            isSelected = state.calculateType.value.toInt() == 0,
            onClick = {
                state.calculateType.value = 0
                state.sendToListener("calculateType", 0)
            }
        ),
        width = 110.dp,
        enabled = true,
    ) {
        InputColumnCell(stairOperationViewOneCell8(state))
    }
    Spacer()

    // Index 1 of calculateType belongs to the totalRise row.
    RadioColumnCell(
        title = LocalZhiXingStrings.current.totalRise,
        state = RadioColumnState(
            isSelected = state.calculateType.value.toInt() == 1,
            onClick = {
                state.calculateType.value = 1
                state.sendToListener("calculateType", 1)
            }
        ),
        width = 110.dp,
        enabled = true,
    ) {
        InputColumnCell(stairOperationViewOneCell8(state))
    }
    Spacer()

    // Index 2 of calculateType belongs to the totalRun row.
    RadioColumnCell(
        title = LocalZhiXingStrings.current.totalRun,
        state = RadioColumnState(
            isSelected = state.calculateType.value.toInt() == 2,
            onClick = {
                state.calculateType.value = 2
                state.sendToListener("calculateType", 2)
            }
        ),
        width = 110.dp,
        enabled = true,
    ) {
        InputColumnCell(stairOperationViewOneCell8(state))
    }
    Spacer()

    // Index 3 of calculateType belongs to the totalLength row.
    RadioColumnCell(
        title = LocalZhiXingStrings.current.totalLength,
        state = RadioColumnState(
            isSelected = state.calculateType.value.toInt() == 3,
            onClick = {
                state.calculateType.value = 3
                state.sendToListener("calculateType", 3)
            }
        ),
        width = 110.dp,
        enabled = true,
    ) {
        InputColumnCell(stairOperationViewOneCell8(state))
    }
    // A default Spacer and a 20.dp Spacer are stacked here, which widens the gap before the button
    // row.
    Spacer()
    Spacer(modifier = Modifier.height(20.dp))

    // fillMaxSize with CenterEnd alignment pushes the button to the right edge of the box, and the
    // 5.dp end padding keeps it slightly inset from that edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The button is enabled only while state.creatable.value is true. Clicking it reports the
        // "create" key with the value 0 through the same sendToListener channel as the inputs.
        ZXStandardButtonGreen(
            text = LocalZhiXingStrings.current.create,
            onClick = {
                state.sendToListener("create", 0)
            },
            enabled = state.creatable.value
        )
    }
}
