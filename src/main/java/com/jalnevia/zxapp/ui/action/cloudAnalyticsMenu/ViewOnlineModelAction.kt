/*
 * Menu action that opens the web view dialog to show the model online; its name doubles as its
 * description, and it has no icon.
 */
package com.jalnevia.zxapp.ui.action.cloudAnalyticsMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ViewOnlineModelAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.viewOnlineModel
        desc = I18NUtil.currentSetting.viewOnlineModel
        icon = null
    }

    override fun performAction() {
        mainWindowState.dialogMgr.webviewDialog.viewModelOnline()
    }
}
