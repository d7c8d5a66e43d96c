/*
 * Builds the door operation panel content as a lambda on ColumnPanelScope, so the caller runs it
 * inside a column panel rather than this function drawing anything itself. Six titled cells of 60
 * dp each, with spacers between them, hold the X, Y and Z inputs, the minimum and maximum width
 * inputs and the maximum depth cell, all bound to the same DoorOperationState. A right-aligned
 * create button follows, and it is enabled only when the state reports it creatable and the widths
 * are in order.
 */
package com.jalnevia.zxapp.ui.door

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

/**
 * The cell contents are built each time the returned lambda runs during composition, not when this
 * function is called.
 */
fun DoorOperationColumnContent(state: DoorOperationState): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        scope.apply {
            TitleColumnCell(title = "${localZhiXingStrings.current.xAxis}", height = 60.dp, content = DoorXInput(state))
            Spacer()
            TitleColumnCell(title = "${localZhiXingStrings.current.yAxis}", height = 60.dp, content = DoorYInput(state))
            Spacer()
            TitleColumnCell(title = "${localZhiXingStrings.current.zAxis}", height = 60.dp, content = DoorZInput(state))
            Spacer()
            TitleColumnCell(title = localZhiXingStrings.current.minimumWidth, height = 60.dp, content = DoorMinWidthInput(state))
            Spacer()
            TitleColumnCell(title = localZhiXingStrings.current.maximumWidth, height = 60.dp, content = DoorMaxWidthInput(state))
            Spacer()
            TitleColumnCell(title = localZhiXingStrings.current.maximumDepth, height = 60.dp, content = DoorOperationMaxDepthCell(state))
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp), contentAlignment = Alignment.CenterEnd) {
            // The enabled check needs minWidth strictly below maxWidth: 0.8 and 1.2 enable the
            // button, while 1.0 and 1.0 disable it. The click handler is kept across
            // recompositions until the state object changes, and it sends "create" with 0.
            ZXStandardButtonGreen(localZhiXingStrings.current.create, onClick = remember(state) {{ state.sendToListener("create", 0) }}, state.creatable.value && (state.minWidth.value < state.maxWidth.value))
        }
}
