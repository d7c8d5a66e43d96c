package com.jalnevia.zxapp.ui.action.fileMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.NewGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * File-menu action that starts a fresh project.
 */
class NewAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.new
        desc = I18NUtil.currentSetting.createANewProject
        icon = Icons.Toolbar.NewGreen
    }

    override fun performAction() {
        // Reset runs only after the save prompt resolves; if the user cancels, the project stays
        // as it is.
        checkModelToSave(mainWindowState) {
            clearAndReset(mainWindowState)
        }
    }
}
