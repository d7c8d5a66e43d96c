/*
 * Renders the input for the mirror tool's custom Y value, reading and writing state.customY; the
 * field is enabled only while state.isCustom is true.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
fun RowScope.MirrorCustomYRowContent(
    state: MirrorToolOperationState
) {
    val setCustomY = remember(state) { { value: Double -> state.customY = value } }
    ZXDoubleInput(
        value = state.customY,
        onValueChange = setCustomY,
        enabled = state.isCustom
    )
}
