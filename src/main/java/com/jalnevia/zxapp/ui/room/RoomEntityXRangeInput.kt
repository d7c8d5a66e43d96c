/*
 * Returns row content that shows a room entity's X bounds on one line, minimum then maximum, each
 * suffixed with "m" and joined by a comma, in a text field that accepts no edits.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXTextInput

fun RoomEntityXRangeInput(state: RoomEntityState): @Composable (RowScope.() -> Unit) = {
        val text = "" + state.xMin.value + "m" + ", " +   state.xMax.value + "m"
        // The field is read-only, so edits are ignored
        val onValueChanged = remember {  { text: String ->
        } }
        ZXTextInput(text, onValueChanged, readOnly = true)
}
