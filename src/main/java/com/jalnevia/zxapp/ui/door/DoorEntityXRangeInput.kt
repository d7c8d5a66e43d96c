/*
 * Shows the door's x range as one line of text built from xMin and xMax, each followed by an m
 * unit.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXTextInput

@Composable
fun RowScope.DoorEntityXRangeInput(state: DoorEntityState) {
    val value = "${state.xMin.value}m, ${state.xMax.value}m"
    val onChange: (String) -> Unit = remember { { _ -> } }
    ZXTextInput(value, onChange, enabled = true)
}
