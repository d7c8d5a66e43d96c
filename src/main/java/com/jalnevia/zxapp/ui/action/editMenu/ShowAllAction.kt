/*
 * Menu action that calls show on each BaseItem returned by the tree state's getChildren, rather
 * than on the selection as ShowAction does.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class ShowAllAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.showAll
        desc = I18NUtil.currentSetting.showAllObjects
    }

    override fun performAction() {
        this.mainWindowState.domain.outlineTree.rsTreeState.getChildren()
            .filterIsInstance<BaseItem>()
            .filter { it.isVisibleExist() && it.showAble }
            .forEach { item ->
                item.show()
            }
    }

}
