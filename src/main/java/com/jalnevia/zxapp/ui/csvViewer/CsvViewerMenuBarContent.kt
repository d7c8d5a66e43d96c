/*
 * Builds the CSV viewer's menu bar from the actions and flags in CSVViewerState, grouping them
 * under File, Edit, View and Mode menus titled by the current localized strings.
 */
package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuBarScope
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.Item
import com.jalnevia.zxapp.ui.window.RadioButtonItem

class CsvViewerMenuBarContent(val state: CSVViewerState) {

    @Composable
    operator fun MenuBarScope.invoke() {
        Menu(LocalZhiXingStrings.current.file) {
            Item(state.openCSVAction)
            Item(state.quitAction)
        }
        Menu(LocalZhiXingStrings.current.edit) {
            Item(state.selectAllAction)
            Item(state.clearSelectionAction)
        }
        Menu(LocalZhiXingStrings.current.view) {
            // Each radio item reads its checked value from the state at every recomposition; only
            // the orientation item is given an enabled flag.
            RadioButtonItem(state.showOrientationDataAction, state.showOrientationData.value, null, enabled = state.showOrientationDataEnable.value)
            RadioButtonItem(state.switchLegendAction, state.showLegendData.value, null)
        }
        Menu(LocalZhiXingStrings.current.mode) {
            // Mode menu has no entries, so selecting it does nothing.
        }
    }
}
