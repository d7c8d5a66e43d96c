/*
 * Draws the default right-bar panel: two checkboxes and a floor height input, each bound to a
 * DefaultViewState property. Each property's setter updates both the Compose state and the floor
 * manager. The auto-create-floors checkbox can only be changed while auto-sort is checked.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

@Composable
internal fun ColumnPanelScope.DefaultViewColumnContent(state: DefaultViewState) {
    CheckboxColumnCell(
        title = LocalZhiXingStrings.current.autoSortEgressComponents,
        state = CheckboxColumnState(
            isChecked = state.autoSortEgress,
            onCheckedChange = remember(state) { { value -> state.autoSortEgress = value } }
        )
    )
    Spacer()
    CheckboxColumnCell(
        title = LocalZhiXingStrings.current.automaticallyCreateFloors,
        state = CheckboxColumnState(
            isChecked = state.autoCreateFloor,
            onCheckedChange = remember(state) { { value -> state.autoCreateFloor = value } }
        ),
        enabled = state.autoSortEgress
    )
    TitleColumnCell(title = LocalZhiXingStrings.current.floorHeight) {
        FloorHeightContent(state)
    }
}

/**
 * Height of new floors, written straight to the floor manager.
 */
@Composable
private fun FloorHeightContent(state: DefaultViewState) {
    // This lambda is not wrapped in remember, so a new one is built on every recomposition.
    ZXDoubleInput(value = state.floorHeight, onValueChange = { state.floorHeight = it }, unit = "m")
}
