/*
 * Hides the outline tree's selected items, acting only on BaseItem entries; each one is hidden on
 * its own, with no confirmation or follow-up event.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

class HideAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.hide
        desc = I18NUtil.currentSetting.hideSelectedObjects
    }

    override fun performAction() {
        mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems()
            .filterIsInstance<BaseItem>()
            .mapNotNull {
                // Items failing either check are skipped without any message.
                if (it.isVisibleExist()  && it.hideAble) {
                    it
                } else null
            }.takeIf { it.isNotEmpty() }?.forEach {
                it.hide()
            }
    }
}
