package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty row content, used where a slot needs a lambda but shows nothing.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {
}
