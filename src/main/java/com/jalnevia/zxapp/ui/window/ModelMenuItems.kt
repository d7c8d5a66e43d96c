/*
 * Holds shared composable menu content; invoking noItems adds no entries to the receiving
 * MenuScope.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal object ModelMenuItems {
    // Empty menu content
    val noItems: @Composable() MenuScope.() -> Unit = @Composable {
    }
}
