/*
 * Renders the input for the mirror tool's custom X value, reading and writing state.customX; the
 * field is enabled only while state.isCustom is true.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
fun RowScope.MirrorCustomXRowContent(
    state: MirrorToolOperationState
) {
    val setCustomX = remember(state) { { value: Double -> state.customX = value } }
    ZXDoubleInput(
        value = state.customX,
        onValueChange = setCustomX,
        enabled = state.isCustom
    )
}
