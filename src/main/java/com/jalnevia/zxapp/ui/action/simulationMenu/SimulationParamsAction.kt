/*
 * Simulation menu action that only asks the dialog manager to open the simulation parameters
 * dialog, using the same localized text as both its name and its description.
 */
package com.jalnevia.zxapp.ui.action.simulationMenu

import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.newGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class SimulationParamsAction(mainWindowState: MainWindowState) :
    Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.simulationParameters
        desc = I18NUtil.currentSetting.simulationParameters
        icon = com.jalnevia.component.ico.Icons.toolbar.newGreen
    }

    override fun performAction() {
        mainWindowState.dialogMgr.popupSimulationParams()
    }
}
