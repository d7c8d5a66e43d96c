/*
 * Renders the input for the mirror tool's custom Z value, reading and writing state.customZ; the
 * field is enabled only while state.isCustom is true.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
fun RowScope.MirrorCustomZRowContent(
    state: MirrorToolOperationState
) {
    val setCustomZ = remember(state) { { value: Double -> state.customZ = value } }
    ZXDoubleInput(
        value = state.customZ,
        onValueChange = setCustomZ,
        enabled = state.isCustom
    )
}
