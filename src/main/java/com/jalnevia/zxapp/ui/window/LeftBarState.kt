package com.jalnevia.zxapp.ui.window

/**
 * 左侧栏的状态，持有主窗口状态 [mainWindowState]
 */
class LeftBarState(val mainWindowState: MainWindowState) {
}
