/*
 * Provides the row content that edits the move tool's Y offset through a double input.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput

internal fun MoveYInputContent(state: MoveToolOperationState): @Composable RowScope.() -> Unit = {
        val scope = this
        with(scope) {
            // remember(state) reuses one callback until a different state object is passed.
            ZXDoubleInput(state.moveY, onValueChange = remember(state) { {
                state.moveY = it
            } })
        }
}
