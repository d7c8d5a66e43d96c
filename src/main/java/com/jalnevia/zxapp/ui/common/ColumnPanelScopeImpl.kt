/*
 * Backs ColumnPanelScope with the gap lambda from ColumnPanel, so each Spacer() call draws one
 * gap.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable

internal class ColumnPanelScopeImpl(
    private val displaySpacer: @Composable () -> Unit
): ColumnPanelScope {

    @Composable
    override fun Spacer() {
        displaySpacer()
    }
}
