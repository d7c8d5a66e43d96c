package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable

import com.jalnevia.component.theme.configureSwingLookAndFeel

class ContentWithTheme(private val content: @Composable () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Runs before content so Swing parts inside it pick up the configured look and feel.
        configureSwingLookAndFeel()
        content()
    }
}
