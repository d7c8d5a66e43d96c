package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * remember has no keys, so the first MainWindowState is kept even if a different one is passed
 * later.
 */
@Composable
fun rememberRightBarState(state: MainWindowState) = remember {
    RightBarState(state)
}
