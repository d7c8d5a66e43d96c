/*
 * Supplies the right bar's back-panel header title, picking text from the bar state according to
 * its current bar type.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.ui.window.MainWindowState

class BackPanelState(
    val mainWindowState: MainWindowState,
    val barState: RightBarState
) {

    fun back() {
    }

    val title: String
        get() {
            // Edit and Group fall back to an empty string when nothing is selected; since this
            // when has no else branch, a new RightBarType value must be handled here.
            return when (barState.barType) {
                RightBarType.GraphicToolOperate -> barState.toolType.title
                RightBarType.Edit -> barState.selectEntityItem?.itemName() ?: ""
                RightBarType.Group -> barState.selectGroupItem?.itemName() ?: ""
                RightBarType.Empty -> ""
                RightBarType.Custom -> barState.customType.title
            }
        }

    fun couldBack(): Boolean {
        return false
    }
}
