package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * The remember has no key, so a later, different MainWindowState keeps the first TopBarState.
 */
@Composable
fun rememberTopBarState(state: MainWindowState) = remember {
    TopBarState(state)
}
