/*
 * Builds the confirm and cancel buttons of a transform tool panel as a BoxScope lambda. The row
 * fills its box, and End arrangement with Top alignment places the buttons at the top right,
 * confirm first. Both buttons pass their clicks to the ToolOperationState that was handed in.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite

fun ToolOperationButtonPartContent(
    confirmName: String,
    state: ToolOperationState
): @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Confirm is enabled only while state.finishable is true, but cancel is always
            // enabled.
            ZXStandardButtonGreen(confirmName, { state.confirm() }, enabled = state.finishable)
            Spacer(modifier = Modifier.width(4.dp))
            ZXStandardButtonWhite(
                localZhiXingStrings.current.cancel, { state.cancel() }, enabled = true
            )
        }
}
