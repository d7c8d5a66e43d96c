/*
 * Wraps content so the Swing look and feel is configured before that content composes.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable

import com.jalnevia.component.theme.configureSwingLookAndFeel

fun ContentWithTheme(content: @Composable () -> Unit): @Composable () -> Unit = {
        configureSwingLookAndFeel()
        content()
}
