/*
 * Help-menu action with localized name and description and no icon; performing it asks the main
 * window's dialog manager to open the license management view.
 */
package com.jalnevia.zxapp.ui.action.helpMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class LicenseAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.license
        desc = I18NUtil.currentSetting.licenseManagement
        icon = null
    }

    override fun performAction() {
        mainWindowState.dialogMgr.popupLicenseManagerView()
    }
}
