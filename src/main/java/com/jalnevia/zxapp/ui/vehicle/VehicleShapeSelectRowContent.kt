/*
 * Renders a dropdown row for choosing a base vehicle shape, backed by two states owned by the
 * caller. The options are the names of the manager's vehicle shapes. Picking one writes that
 * entity into baseOnVehicleShape, and the control is enabled only while isBaseOn is true.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

class VehicleShapeSelectRowContent(private val mainWindowState: MainWindowState, private val baseOnVehicleShape: MutableState<VehicleShapeEntity>, private val isBaseOn: MutableState<Boolean>) {
    @Composable
    fun RowScope.Content() {
        Box(modifier = Modifier.fillMaxWidth()) {
            val list = mainWindowState.domain.vehicleShapeManager.listOfVehicleShapeEntity.map { it.name }
            // If the selected shape is not in the manager's list, indexOf yields -1, which is
            // passed to ZXSelect unchanged.
            val indexOf = mainWindowState.domain.vehicleShapeManager.listOfVehicleShapeEntity.indexOf(baseOnVehicleShape.value)
            ZXSelect(
                list, indexOf,
                { baseOnVehicleShape.value = mainWindowState.domain.vehicleShapeManager.listOfVehicleShapeEntity[it] },
                enabled = isBaseOn.value,
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200)
            )
        }
    }
}
