/*
 * Menu action that gets a floor-sorting command from the floor manager and runs it through the
 * history command manager.
 */
package com.jalnevia.zxapp.ui.action

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * 排序到楼层中的action
 */
class SortInFloorsAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.sortIntoFloors
    }
    override fun performAction() {
        // On a null command the action stops before reaching history.
        val command =
        mainWindowState.domain.floorManager.sortEntityToFloor() ?: return
        mainWindowState.domain.historyCommandManager.executeCommand(command)
    }
}
