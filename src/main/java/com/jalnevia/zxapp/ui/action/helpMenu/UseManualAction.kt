/*
 * Help-menu action with localized labels and no icon; performing it passes the manual path to
 * openManual, built by appending a fixed PDF file name to the platform resource path.
 */
package com.jalnevia.zxapp.ui.action.helpMenu

import com.jalnevia.manual.openManual
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.platform.resourcePath
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class UseManualAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.userManual
        desc = I18NUtil.currentSetting.manual
        icon = null
    }

    override fun performAction() {
        openManual("$resourcePath/zhixingManual.pdf")
    }
}
