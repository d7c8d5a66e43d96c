package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.ui.common.ZXSelect

/** 车辆类型选项 */
internal class PeopleProfileEntityVehicleSelector(
    private val vehicleNames: List<String>,
    private val state: PeopleProfileEntityState,
    private val vehicles: List<VehicleShapeEntity>
) : @Composable
(RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null or unknown vehicle name gives index -1, showing no selection.
        ZXSelect(
            list = vehicleNames,
            index = vehicleNames.indexOf(state.characteristic.vehicleShape.value?.name),
            onSelect = {
                val domain = state.mainWindowState.domain
                domain.historyCommandManager.executeCommand(
                    UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity).apply {
                        // The command stores vehicle ids, old one null when no vehicle is set;
                        // vehicleNames and vehicles must share order, since the picked index is
                        // used in both.
                        vehicleShapeEntityId = Pair(state.peopleProfileEntity.characteristic.vehicleShapeEntity?.id?.id, vehicles[it].id.id)
                    })
            })
    }
}
