/*
 * Renders the input for the mirror tool's custom W value, reading and writing state.customW; the
 * field is enabled only while state.isCustom is true.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
fun RowScope.MirrorCustomWRowContent(
    state: MirrorToolOperationState
) {
    val setCustomW = remember(state) { { value: Double -> state.customW = value } }
    ZXDoubleInput(
        value = state.customW,
        onValueChange = setCustomW,
        enabled = state.isCustom
    )
}
