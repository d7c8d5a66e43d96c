/*
 * Removes the given state from its main window's listeners when this composable leaves the
 * composition; the Unit key sets the effect up only once.
 */
package com.jalnevia.zxapp.ui.extractRoom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

// ================================================================
// 消息监听器释放
// ================================================================
@Composable
fun ExtractRoomMessageListenerDisposer(state: ExtractRoomOperationState) {
    DisposableEffect(Unit) {
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
}
