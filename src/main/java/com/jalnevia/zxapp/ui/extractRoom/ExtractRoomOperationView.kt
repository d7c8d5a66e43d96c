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

// ================================================================
// 提取房间 - 操作面板
// ================================================================
@Composable
fun ColumnPanelScope.extractRoomOperationView(state: ExtractRoomOperationState) {
    // Every cell shares a 60 dp width so the inputs line up in one column; Spacer separates the
    // rows.
    TitleColumnCell(LocalZhiXingStrings.current.xAxis.toString(), cellWidth = 60.dp) {
        ExtractRoomXAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.yAxis.toString(), cellWidth = 60.dp) {
        ExtractRoomYAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.zAxis.toString(), cellWidth = 60.dp) {
        ExtractRoomZAxisCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.maximumSlope, cellWidth = 60.dp) {
        ExtractRoomMaximumSlopeCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.maximumHeight, cellWidth = 60.dp) {
        ExtractRoomMaximumHeightCellContent(state)
    }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.tolerance, cellWidth = 60.dp) {
        // Each edit updates three places in order: the UI state, the domain record, then the
        // listener, so the listener reads a value already stored.
        ZXFloatInput(
            value = state.gapTolerance.value,
            onValueChange = {
                state.gapTolerance.value = it
                // 同步写回 DomainRecord 中的间隙容差
                state.domainRecord.gapTolerance = it
                state.sendToListener("gapTolerance", state.gapTolerance.value)
            },
            hintSuffix = "m",
            onValidateParam = { it >= 0 }, // 容差 >= 0 即可（0 也合法）
        )
    }
    // A 20 dp gap sets the button apart from the input rows; the box aligns it to the right edge,
    // inset by 5 dp.
    Spacer(Modifier.height(20.dp))
    Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp), contentAlignment = Alignment.CenterEnd) {
        // The extract button sends the "extract" key with a dummy payload of 0; only the key
        // carries meaning here.
        ZXStandardButtonGreen(LocalZhiXingStrings.current.extract, {
            state.sendToListener("extract", 0)
        }, true)
    }
}
