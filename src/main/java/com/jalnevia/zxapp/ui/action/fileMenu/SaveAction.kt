/*
 * Save action with a localized name, an identical description and a toolbar icon. performAction
 * calls mainWindowState.save with no afterSave or onCancel callbacks, unlike checkModelToSave,
 * which passes both.
 */
package com.jalnevia.zxapp.ui.action.fileMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.SaveGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class SaveAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.save
        desc = I18NUtil.currentSetting.save
        icon = Icons.Toolbar.SaveGreen
    }

    override fun performAction() {
        this.mainWindowState.save()
    }


}
