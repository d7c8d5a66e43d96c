package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 左侧栏的状态，持有主窗口状态 [mainWindowState]
 */
class LeftBarState(val mainWindowState: MainWindowState) {
}

/**
 * 记住基于 [state] 创建的 [LeftBarState]
 */
@Composable
fun rememberLeftBarState(state: MainWindowState) = remember{ LeftBarState(state) }
