package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * Z轴范围（只读）
 */
class PeopleEntityZScopeInput(
    private val state: PeopleEntityState
): @Composable RowScope.() -> Unit{
    @Composable
    override fun invoke(p1: RowScope) {
        // Shown for display only, like the Y range, with the same "min m, max m" format and no
        // edit handler.
        ZXTextInput(value = "${state.zScopeMin.value}m, ${state.zScopeMax.value}m",{}, enabled = false)
    }
}
