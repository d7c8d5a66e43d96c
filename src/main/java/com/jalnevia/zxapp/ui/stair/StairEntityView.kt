/*
 * Wraps the stair content in a collapsible panel with a localized title. The state is registered
 * as a listener on the main window only while this view is composed.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun stairEntityView(state: StairEntityState) {
    // Keyed on state: if a new state arrives, the old one is unregistered before the new one is
    // registered.
    DisposableEffect(state) {
        // 注册通知监听器
        state.mainWindowState.registerListener(state)
        // 返回dispose函数
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    // 使用折叠面板包装实体内容
    CollapsiblePanel(localZhiXingStrings.current.stair) {
        // The panel's receiver is passed to the function returned by StairEntityViewContent.
        StairEntityViewContent(state)(this)
    }
}
