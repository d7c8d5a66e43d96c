/*
 * Help-menu action that takes its name and description from the current localized settings and,
 * when performed, asks the main window's dialog manager to open the about view.
 */
package com.jalnevia.zxapp.ui.action.helpMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class AboutAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.about
        desc = I18NUtil.currentSetting.aboutUs
    }

    override fun performAction() {
        mainWindowState.dialogMgr.popupAboutView()
    }
}
