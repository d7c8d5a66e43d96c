package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * Y轴范围（只读）
 */
class PeopleEntityYScopeInput(
    private val state: PeopleEntityState
): @Composable RowScope.() -> Unit{
    @Composable
    override fun invoke(p1: RowScope) {
        // Shown for display only; the blank change handler and disable keep it from being edited.
        // Example: 0.5 and 2.0 read "0.5m, 2.0m".
        ZXTextInput(value = "${state.yScopeMin.value}m, ${state.yScopeMax.value}m",{}, enabled = false)
    }
}
