/*
 * Edit-menu undo action with a localized name, the same text as its description, and a toolbar
 * icon. It hands all of its work to the domain's historyCommandManager.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.UndoGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class UndoAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.undo
        desc = I18NUtil.currentSetting.undo
        icon = Icons.Toolbar.UndoGreen
    }

    override fun performAction() {
        this.mainWindowState.domain.historyCommandManager.undo()
    }

}
