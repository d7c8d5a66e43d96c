/*
 * Builds the ramp operation panel as one column of labelled rows inside a ColumnPanelScope, and
 * every row's input reads from the shared RampOperationState. Two radio groups switch modes:
 * useAngle picks angle or slope entry, and calculateType (0, 1 or 2) picks among total rise, total
 * run and total length. Each radio click writes the state value first and then reports it through
 * sendToListener under a string key. The create button reports the "create" key.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

@Composable
fun ColumnPanelScope.RampOperationViewOneColumns(state: RampOperationState) {
    Spacer()
    TitleColumnCell(localZhiXingStrings.current.xAxis + ":", width = 70.dp) {
        // RampXInput(state) yields a function that is applied to the cell's receiver through
        // (this), so the field is drawn inside the titled cell.
        RampXInput(state)(this)
    }

    Spacer()
    TitleColumnCell(localZhiXingStrings.current.yAxis + ":", width = 70.dp) {
        RampYInput(state)(this)
    }

    Spacer()
    TitleColumnCell(localZhiXingStrings.current.zAxis + ":", width = 70.dp) {
        RampOperationViewOneZInput(state)(this)
    }

    Spacer()
    TitleColumnCell(localZhiXingStrings.current.width + "：", width = 70.dp) {
        RampOperationViewOneWidthInput(state)(this)
    }

    Spacer()
    TitleColumnCell(localZhiXingStrings.current.door1Width + "：", width = 70.dp) {
        RampOperationViewOneStartDoorWidthInput(state)(this)
    }

    Spacer()
    TitleColumnCell(localZhiXingStrings.current.door2Width + "：", width = 70.dp) {
        RampOperationViewOneEndDoorWidthInput(state)(this)
    }

    Spacer()
    RadioColumnCell(localZhiXingStrings.current.inclineAngle + "：",
        RadioColumnState(state.useAngle.value) {
            // The value is stored before sendToListener runs, so the listener receives the new
            // value. Both rows read useAngle, one when it is true and the other when it is false,
            // so exactly one of the two is marked.
            state.useAngle.value = true
            state.sendToListener("useAngle", state.useAngle.value)
        }, width = 110.dp, enabled = true){
        RampOperationViewOneInclineAngleInput(state)(this)
    }
    RadioColumnCell(localZhiXingStrings.current.inclineSlope + "：",
        RadioColumnState(!state.useAngle.value) {
            state.useAngle.value = false
            state.sendToListener("useAngle", state.useAngle.value)
        }, width = 110.dp, enabled = true){
        RampInclineTangentInput(state)(this)
    }

    Spacer()
    RadioColumnCell(localZhiXingStrings.current.totalRise + "：",
        RadioColumnState(state.calculateType.value == 0) {
            state.calculateType.value = 0
            state.sendToListener("calculateType", 0)
        }, width = 110.dp, enabled = true){
        RampTotalRiseInput(state)(this)
    }
    Spacer()

    RadioColumnCell(localZhiXingStrings.current.totalRun + "：",
        RadioColumnState(state.calculateType.value == 1) {
            state.calculateType.value = 1
            state.sendToListener("calculateType", 1)
        }, width = 110.dp, enabled = true){
        RampTotalRunInput(state)(this)
    }
    Spacer()

    RadioColumnCell(localZhiXingStrings.current.totalLength + "：",
        RadioColumnState(state.calculateType.value == 2) {
            state.calculateType.value = 2
            state.sendToListener("calculateType", 2)
        }, width = 110.dp, enabled = true){
        RampTotalLengthInput(state)(this)
    }
    Spacer()

    // This extra 20 dp gap sets the create button apart from the input rows.
    Spacer(Modifier.height(20.dp))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 5.dp),
        contentAlignment = Alignment.CenterEnd
    ) {

        ZXStandardButtonGreen(localZhiXingStrings.current.create, {
            // The "create" key carries a fixed payload of 0, and the button's third argument
            // passes state.creatable.value.
            state.sendToListener("create", 0)
        }, state.creatable.value)
    }
}
