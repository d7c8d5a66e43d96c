/*
 * Menu action labelled with the show-legend text and no icon; performing it only runs onClick, so
 * the caller keeps and flips any legend state.
 */
package com.jalnevia.zxapp.ui.csvViewer

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class SwitchLegendAction(mainWindowState: MainWindowState, private val onClick: () -> Unit) :
        Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.showLegend
        desc = I18NUtil.currentSetting.showLegend
        icon = null
    }

    override fun performAction() {
        onClick()
    }
}
