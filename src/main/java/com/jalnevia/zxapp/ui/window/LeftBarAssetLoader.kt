/*
 * Starts asset loading through the domain held by the left bar's main window state.
 */
package com.jalnevia.zxapp.ui.window

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadLeftBarAssets(data: ZXTreeState) {
    // 加载资产
    data.mainWindowState.domain.loadAssets()
}
