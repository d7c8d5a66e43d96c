/*
 * Serves as a disposable effect's result: on dispose, the move state is unregistered as a listener
 * of the main window state.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.DisposableEffectResult

/**
 * 移动工具操作面板销毁清理器
 * 在面板关闭时取消注册消息监听器
 */
class MoveToolOperationDisposable(private val state: MoveToolOperationState) : DisposableEffectResult {
    override fun dispose() {
        // 取消注册事件监听
        state.mainWindowState.unregisterListener(state)
    }
}
