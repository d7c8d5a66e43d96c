/*
 * Lays out a people profile's characteristic settings as a column of labelled cells inside a
 * ColumnPanelScope, reading each shown value from PeopleProfileEntityState. Both checkbox edits
 * build an UpdatePeopleProfileCharacteristicCommand holding an old/new pair and pass it to the
 * domain's history command manager. The entity is not written to directly here. The shape type
 * decides the extra cells: Cylinder adds diameter, height, the narrow-geometry checkbox and
 * minimum diameter, while Polygon adds a vehicle shape picker. Priority, speed, shape, the
 * congestion checkbox and the reduction factor appear for every shape.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.valueSelector.ValueSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueSelectorView

class PeopleProfileEntityViewCells(
    private val state: PeopleProfileEntityState,
) {
    @Composable
    fun ColumnPanelScope.invoke() {
        TitleColumnCell(
            title = localZhiXingStrings.current.priorityLevel,
            content = { PeopleProfilePriorityInput(state)(this) },
        )

        // Because remember has no keys, the same getter lambda is kept across recompositions. It
        // casts the given entity to PeopleProfileEntity, so passing any other BaseEntity would
        // throw ClassCastException.
        valueSelectorView(
            ValueSelectorState(
                mainWindowState = state.mainWindowState,
                entity = state.peopleProfileEntity.characteristic.speed,
                owner = state.peopleProfileEntity,
                getFunc = remember { { entity: BaseEntity -> (entity as PeopleProfileEntity).characteristic.speed } },
            )
        )
        TitleColumnCell(
            title = localZhiXingStrings.current.shape,
            content = PeopleProfileEntityShapeSelector(state),
        )
        if (state.characteristic.shapeType.value == ShapeType.Cylinder) {
            valueSelectorView(
                ValueSelectorState(
                    mainWindowState = state.mainWindowState,
                    entity = state.peopleProfileEntity.characteristic.diameter,
                    owner = state.peopleProfileEntity,
                    getFunc = remember { { entity: BaseEntity -> (entity as PeopleProfileEntity).characteristic.diameter } },
                )
            )
            //身高
            valueSelectorView(
                ValueSelectorState(
                    mainWindowState = state.mainWindowState,
                    entity = state.peopleProfileEntity.characteristic.height,
                    owner = state.peopleProfileEntity,
                    getFunc = remember { { entity: BaseEntity -> (entity as PeopleProfileEntity).characteristic.height } },
                )
            )
            // Keyed on state, so the callback is rebuilt only when a different state object is
            // passed. The old value is read from the entity when the checkbox is clicked, not when
            // the cell is composed.
            val moveThroughNarrowChanged = remember(state) {
                { value: Boolean ->
                    val peopleProfileCommand = UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity)
                    val domain = state.mainWindowState.domain
                    // The first value is the flag the entity holds now and the second is the
                    // requested one. For example, ticking an unticked box gives (false, true).
                    peopleProfileCommand.reduceToMoveThroughNarrow = Pair(
                        state.peopleProfileEntity.characteristic.reduceToMoveThroughNarrow,
                        value
                    )
                    domain.historyCommandManager.executeCommand(peopleProfileCommand)
                }
            }
            CheckboxColumnCell(
                title = localZhiXingStrings.current.reduceDiameterToPassThroughNarrowGeometry,
                state = CheckboxColumnState(
                    isChecked = state.characteristic.reduceToMoveThroughNarrow.value,
                    onCheckedChange = moveThroughNarrowChanged,
                ),
            )
            TitleColumnCell(
                title = localZhiXingStrings.current.minimumDiameter,
                content = PeopleProfileEntityMinimumDiameterInput(state),
            )
        }

        if (state.characteristic.shapeType.value == ShapeType.Polygon) {
            val listedShapes = state.mainWindowState.domain.vehicleShapeManager.listOfVehicleShapeEntity
            // The names keep the list's order, so shapeNames[i] labels listedShapes[i] in the
            // selector.
            val shapeNames = listedShapes.map { it.name }
            TitleColumnCell(
                title = localZhiXingStrings.current.vehicleShape,
                content = PeopleProfileEntityVehicleSelector(
                    vehicleNames = shapeNames,
                    state = state,
                    vehicles = listedShapes,
                )
            )
        }

        // This sits outside both shape branches, so the congestion checkbox is shown whatever the
        // shape type. It uses the same old/new pair pattern as the narrow-geometry checkbox.
        val congestionChanged = remember(state) {
            { value: Boolean ->
                val peopleProfileCommand = UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity)
                val domain = state.mainWindowState.domain
                peopleProfileCommand.reduceToResolveCongestion = Pair(
                    state.peopleProfileEntity.characteristic.reduceToResolveCongestion,
                    value
                )
                domain.historyCommandManager.executeCommand(peopleProfileCommand)
            }
        }
        CheckboxColumnCell(
            title = localZhiXingStrings.current.reduceDiameterToResolveCongestion,
            state = CheckboxColumnState(
                isChecked = state.characteristic.reduceToResolveCongestion.value,
                onCheckedChange = congestionChanged,
            ),
        )
        TitleColumnCell(
            title = localZhiXingStrings.current.reductionFactor,
            content = { PeopleProfileReductionInput(state)(this) },
        )
    }
}
