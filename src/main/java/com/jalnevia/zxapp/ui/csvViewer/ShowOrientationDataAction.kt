/*
 * Menu action for including directional data, with the same text as label and description and no
 * icon; performing it only runs onClick, which owns the toggle state.
 */
package com.jalnevia.zxapp.ui.csvViewer

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ShowOrientationDataAction(mainWindowState: MainWindowState, private val onClick: () -> Unit) :
        Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.includeDirectionalData
        desc = I18NUtil.currentSetting.includeDirectionalData
        icon = null
    }

    override fun performAction() {
        onClick()
    }
}
