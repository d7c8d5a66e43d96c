/*
 * Edit-menu action that redoes the last undone command through the domain's history command
 * manager.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.redoGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class RedoAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    /**
     * Label, tooltip text and icon are read once, from the language setting current at
     * construction.
     */
    init {
        name = I18NUtil.currentSetting.redo
        desc = I18NUtil.currentSetting.redo
        icon = Icons.toolbar.redoGreen
    }
    override fun performAction() {
        mainWindowState.domain.historyCommandManager.redo()
    }
}
