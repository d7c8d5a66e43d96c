/*
 * Select-all menu action labelled with a Ctrl+A hint; performing it only runs the onClick
 * callback, which does the actual selecting.
 */
package com.jalnevia.zxapp.ui.csvViewer

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class SelectAllAction(mainWindowState: MainWindowState, private val onClick: () -> Unit) :
        Action(mainWindowState) {
    init {
        name = "${I18NUtil.currentSetting.selectAll}    Ctrl+A"
        desc = I18NUtil.currentSetting.selectAll
        icon = null
    }

    override fun performAction() {
        onClick()
    }
}
