package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXTextInput

class RoomEntityXRangeInput(private val state: RoomEntityState) : @Composable (RowScope.(Composer, Int) -> Unit) {
    @Composable
    override fun invoke(p1: RowScope, composer: Composer, p3: Int) {
        // Shows the read-only X extent as "min m, max m", for example "0.0m, 4.5m".
        val text = "" + state.xMin.value + "m" + ", " +   state.xMax.value + "m"
        // The field is read-only, so edits are ignored
        val onValueChanged = remember {  { text: String ->
        } }
        // Range text only reflects state, so changes to xMin or xMax appear on the next
        // recomposition.
        ZXTextInput(text, onValueChanged, readOnly = true)
    }
}
