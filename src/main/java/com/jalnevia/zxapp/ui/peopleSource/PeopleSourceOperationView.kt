/*
 * Builds the occupant source creation panel. It registers the state as a main-window listener
 * while the panel is shown and fills one collapsible panel with the form. Three scope extensions
 * supply the form's geometry, door and room choices.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun peopleSourceOperationView(state: PeopleSourceOperationState) {
    // Keyed on state, so a new state gets registered and the disposer for the previous one runs.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        PeopleSourceOperationViewDisposer(state)
    }
    CollapsiblePanel(localZhiXingStrings.current.createOccupantSource) {
        PeopleSourceOperationViewContent(state)
    }
}

// From a rectangle: the first corner, the opposite corner, then the z value.
@Composable
fun ColumnPanelScope.cubeEntityOperationView(state: PeopleSourceOperationState) {
    Row {
        CubeMinXInput(state)(this)
        CubeMinYInput(state)(this)
    }
    Row {
        CubeMaxXInput(state)(this)
        CubeMaxYInput(state)(this)
    }
    Row {
        CubeZValueInput(state)(this)
    }
}

@Composable
fun ColumnPanelScope.doorChooseView(state: PeopleSourceOperationState) {
    // Door and room pickers each sit in a titled cell. The room content is called directly rather
    // than built and then invoked with the cell scope.
    TitleColumnCell(localZhiXingStrings.current.door) {
        DoorChooseSelect(state)(this)
    }
}

@Composable
fun ColumnPanelScope.roomChooseView(state: PeopleSourceOperationState) {
    TitleColumnCell(localZhiXingStrings.current.room) {
        RoomChooseContent(state)
    }
}
