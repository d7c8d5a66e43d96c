/*
 * Shows a person's x-scope range as one read-only text, the min and max each suffixed with m, e.g.
 * 2.0 and 8.5 give "2.0m, 8.5m"; the change callback does nothing.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXTextInput

class XScopeRangeInput(private val state: PeopleEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val value = "${state.xScopeMin.value}m, ${state.xScopeMax.value}m"
        val onValueChanging = remember {
            { _: String -> }
        }
        ZXTextInput(
            value,
            onValueChanging,
            readOnly = true
        )
    }
}
