package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * Z轴范围（只读）
 */
fun PeopleEntityZScopeInput(
    state: PeopleEntityState
): @Composable RowScope.() -> Unit = {
        // Shown for display only, like the Y range, with the same "min m, max m" format and no
        // edit handler.
        ZXTextInput(value = "${state.zScopeMin.value}m, ${state.zScopeMax.value}m",{}, enabled = false)
}
