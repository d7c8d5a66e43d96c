/*
 * Compose effect cleanup that removes the given accessor state from the main window's listeners
 * when disposed.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.valueSelector.LogNormalValueAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Return an instance from a DisposableEffect block; Compose calls dispose when the effect leaves
 * composition or its keys change.
 */
class LogNormalValueProviderEntityOnDispose(
    private val mainWindowState: MainWindowState,
    private val state: LogNormalValueAccessorState
) : DisposableEffectResult {
    // 重写 dispose 方法，在组合被释放时执行。
    override fun dispose() {
        // 从主窗口状态中取消注册当前状态监听器。
        mainWindowState.unregisterListener(state)
    }
}
