/*
 * Clear-options menu action: it clears nothing itself and only sends "cleanOptionEvent" through
 * the domain, leaving the work to whatever handles it; name and description share one text.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * 清空选项的时候触发
 */
class CleanOptionAction(mainWindowState: MainWindowState) : Action(mainWindowState) {

    init {
        name = I18NUtil.currentSetting.clearOptions
        desc = I18NUtil.currentSetting.clearOptions
    }

    override fun performAction() {
        mainWindowState.domain.notifyEvent(
            "cleanOptionEvent"
        )
    }
}
