/*
 * Returns row content that shows a room entity's Y bounds on one line, minimum then maximum, each
 * suffixed with "m" and joined by a comma, in a text field that accepts no edits.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXTextInput

fun RoomEntityYRangeInput(state: RoomEntityState): @Composable (RowScope.() -> Unit) = {
        val text = "" + state.yMin.value + "m" + ", " +   state.yMax.value + "m"
        // The field is read-only, so edits are ignored
        val onValueChanged = remember {  { text: String ->
        } }
        ZXTextInput(text, onValueChanged, readOnly = true)
}
