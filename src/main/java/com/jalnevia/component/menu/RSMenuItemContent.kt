/*
 * Wraps one IRSMenuItem as a callable that takes a RowScope, ignores it, and renders
 * item.MenuView().
 */
package com.jalnevia.component.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class RSMenuItemContent(private val item: IRSMenuItem) {
    @Composable
    operator fun invoke(scope: RowScope) = item.MenuView()
}
