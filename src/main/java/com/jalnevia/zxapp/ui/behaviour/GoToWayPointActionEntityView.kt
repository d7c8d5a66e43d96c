package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToWayPointCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Builds the panel body for a waypoint action. The x, y and z fields are read-only here, and only
 * the arrival radius can be edited.
 */
private fun goToWayPointActionEntityViewContent(
    state: GoToWayPointActionState,
    mainWindowState: MainWindowState,
): @Composable (ColumnPanelScope.() -> Unit) = {
    TitleColumnCell("${LocalZhiXingStrings.current.xAxis}", height = 60.dp) {
        // The value is read from Compose state, so an entity update that changes it recomposes
        // this cell.
        val posX = state.posX.value
        ZXFloatInput(posX, {

        }, "m", enable = false, interact = null)
    }

    TitleColumnCell("${LocalZhiXingStrings.current.yAxis}", height = 60.dp) {
        val posY = state.posY.value
        ZXFloatInput(posY, {

        }, "m", enable = false, interact = null)
    }

    TitleColumnCell("${LocalZhiXingStrings.current.zAxis}", height = 60.dp) {
        val posZ = state.posZ.value
        ZXFloatInput(posZ, {

        }, "m", enable = false, interact = null)
    }

    TitleColumnCell(LocalZhiXingStrings.current.arrivalRadius, height = 60.dp) {
        val reachRadius = state.reachRadius.value
        // Values of zero or less are rejected. An accepted edit goes through the history manager
        // as a command, so it can be undone.
        ZXFloatInput(reachRadius, {

        }, "m", checkValueLegal = { it > 0 }, interact = { pv, v ->
            mainWindowState.domain.historyCommandManager.executeCommand(
                UpdateGoToWayPointCommand(state.entity, true).apply {
                    // The pair is the previous value and then the new one, so the command holds
                    // both sides of the change.
                    this.reachRadius = pv to v
                }
            )
        })
    }
}
