/*
 * Shows a picker over animationList for one vehicle shape. Each pick is wrapped in an
 * UpdateVehicleShapeCommand and run by the main window's history command manager instead of
 * writing the state directly.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.vehicleShape.UpdateVehicleShapeCommand
import com.jalnevia.zxapp.model.entity.vehicleShape.animationList
import com.jalnevia.zxapp.ui.common.ZXSelect

internal class VehicleShapeAnimationSelect(private val state: VehicleShapeEntityState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The selected index comes from indexOf, which gives -1 when the current animation is not
        // in animationList.
        ZXSelect(
            list = animationList,
            index = animationList.indexOf(state.animation.value),
            onSelect = {
                UpdateVehicleShapeCommand(
                    state.vehicle
                ).apply {
                    // The old value is read from the vehicle itself and the new one from
                    // animationList at the picked index, so the command carries both sides of the
                    // change.
                    animation = Pair(state.vehicle.animation, animationList[it])
                }.let { state.mainWindowState.domain.historyCommandManager.executeCommand(it) }
            }
        )
    }
}
