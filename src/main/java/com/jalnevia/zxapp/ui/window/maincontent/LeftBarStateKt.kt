package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * 用 [rememberLeftBarState] 初始化具有记忆性的 [LeftBarState].
 */
@Composable
fun rememberLeftBarState(state: MainWindowState) = remember { LeftBarState(state) }
