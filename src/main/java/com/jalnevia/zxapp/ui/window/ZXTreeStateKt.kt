package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberZXTreeState(
    state: MainWindowState,
    block: (ZXTreeState) -> Unit,
) = remember {
    ZXTreeState(state).also(block)
}
