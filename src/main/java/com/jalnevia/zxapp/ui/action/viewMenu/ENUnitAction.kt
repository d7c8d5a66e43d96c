/*
 * Unit menu entry labeled with the localized enUnit texts and toolbar icon; clicking it does
 * nothing, since UnitAction's performAction is empty.
 */
package com.jalnevia.zxapp.ui.action.viewMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.enUnit
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

class ENUnitAction(
    mainWindowState: MainWindowState
) : UnitAction(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.enUnit
        desc = I18NUtil.currentSetting.enUnitDescription
        icon = Icons.toolbar.enUnit
    }
}
