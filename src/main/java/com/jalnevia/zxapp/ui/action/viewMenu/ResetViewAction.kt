/*
 * Menu action whose only effect is raising the onCameraResetView event through the main window
 * state; the event name string must match what receivers of notifyEvent expect.
 */
package com.jalnevia.zxapp.ui.action.viewMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.graphicstop
import com.jalnevia.component.ico.icons.graphicstop.resetViewGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ResetViewAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.resetView
        desc = I18NUtil.currentSetting.resetAllObjectViews
        icon = Icons.graphicstop.resetViewGreen
    }
    override fun performAction() {
        // Each click sends the event again; nothing is checked or returned.
        mainWindowState.notifyEvent("onCameraResetView")
    }
}
