/*
 * Toolbar result action that only supplies a localized name, description and green 2D icon;
 * clicking it runs ResultAction's empty performAction and does nothing.
 */
package com.jalnevia.zxapp.ui.action.resultsMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.result2dGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

class Result2DAction(mainWindowState: MainWindowState) : ResultAction(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.twoDResults
        desc = I18NUtil.currentSetting.showTwoDResults
        icon = Icons.toolbar.result2dGreen
    }
}
