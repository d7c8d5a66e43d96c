@file:JvmName("LeftBarStateKt")

package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 记住基于 [state] 创建的 [LeftBarState]
 */
@Composable
fun rememberLeftBarState(state: MainWindowState) = remember{ LeftBarState(state) }
