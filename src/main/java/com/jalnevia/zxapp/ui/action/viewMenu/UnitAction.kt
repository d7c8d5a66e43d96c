/*
 * Base for the unit entries; performAction does nothing, so clicking one changes no setting here.
 */
package com.jalnevia.zxapp.ui.action.viewMenu

import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class UnitAction(mainWindowState: MainWindowState) : Action(mainWindowState){
    override fun performAction() {
    }
}
