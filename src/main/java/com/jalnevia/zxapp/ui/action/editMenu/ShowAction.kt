/*
 * Menu action that calls show on the selected outline-tree items. Its name and desc come from the
 * current I18NUtil setting when the action is built.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ShowAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.show
        desc = I18NUtil.currentSetting.showSelectedObjects
    }

    override fun performAction() {
        // Selected entries that are not BaseItem, or that fail either check below, are skipped
        // without notice, and an empty selection does nothing.
        mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems().filterIsInstance<BaseItem>()
            .filter {
                it.isVisibleExist() && it.showAble
            }.forEach { item ->
                item.show()
            }
    }


}
