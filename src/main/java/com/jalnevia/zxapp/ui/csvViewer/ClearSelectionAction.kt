/*
 * Wraps a caller-supplied callback in an Action labelled with the localized clear-options text and
 * a Ctrl+Shift+A hint, with no icon; performing it only runs that callback.
 */
package com.jalnevia.zxapp.ui.csvViewer

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ClearSelectionAction(
    mainWindowState: MainWindowState,
    private val onClick: () -> Unit
) : Action(mainWindowState) {
    init {
        name = "${I18NUtil.currentSetting.clearOptions}  Ctrl+Shift+A"
        desc = I18NUtil.currentSetting.clearOptions
        icon = null
    }
    override fun performAction() {
        onClick()
    }
}
