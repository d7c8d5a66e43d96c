/*
 * Receiver scope for ColumnPanel content, letting items request a separator gap.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable

interface ColumnPanelScope {
    @Composable
    fun Spacer()
}
