/*
 * Builds the room entity panel from top to bottom: placement options, a count-or-density choice,
 * profile and behaviour share tables, and an add-people button. The count and density radio cells
 * both read and write the single useDensity flag in addPeopleToAreaState. The two share tables are
 * plain maps remembered per state. The portion setters edit those maps in place, and the
 * add-people button receives the same instances.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.common.ColumnCell
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.PortionTableState
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.propertyPortionSetterView

@Composable
internal fun ColumnPanelScope.RoomEntityPanelContent(state: RoomEntityState) {

    TitleColumnCell(LocalZhiXingStrings.current.placement) {
        RoomEntityRadioOptions(state)
    }

    // The count cell is selected while useDensity is false, and the density cell while it is true.
    // Each click sets the flag outright, so exactly one of the two cells is selected.
    RadioColumnCell(LocalZhiXingStrings.current.count, RadioColumnState(
        isSelected = !state.addPeopleToAreaState.useDensity.value,
        onClick = remember(state) {
            {
                state.addPeopleToAreaState.useDensity.value = false
            }
        }
    )) {
        CountInputContent(state).Content()
    }

    RadioColumnCell(
        title = LocalZhiXingStrings.current.density,
        state = RadioColumnState(
            isSelected = state.addPeopleToAreaState.useDensity.value,
            onClick = remember(state) { { state.addPeopleToAreaState.useDensity.value = true } }
        )
    ) {
        with(RoomEntityDensityRow(state)) { invoke() }
    }

    // Every profile starts at 0, the first one gets the whole share
    val profileProportionTable = remember(state) { mutableMapOf<BaseEntity, Float>().apply {
        state.mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity.forEach {
            put(it, 0f)
        }
        // This put overwrites the 0 that the loop set for the first entry. With three profiles A,
        // B and C, the table becomes {A: 1, B: 0, C: 0}. Indexing [0] requires at least one
        // profile to exist.
        put(state.mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity[0], 1f)
    } }
    TitleColumnCell(title = LocalZhiXingStrings.current.profileDistributionSettings)
    // onValueChange writes straight into the remembered map, so edits survive recomposition.
    // Because the map is not snapshot state, a write does not by itself trigger recomposition.
    propertyPortionSetterView(
        title = LocalZhiXingStrings.current.profile,
        allocation = profileProportionTable,
        showName = remember { { if (it is PeopleProfileEntity) it.name else "" } },
        onValueChange = remember(profileProportionTable) { { k, v -> profileProportionTable[k] = v } },
        portionTableState = PortionTableState()
    )

    // This table is built the same way as the profile table, but from the behaviour list, which
    // also needs at least one entry.
    val behaviourProportionTable = remember(state) { mutableMapOf<BaseEntity, Float>().apply {
        state.mainWindowState.domain.behaviourManager.listOfBehaviourEntity.forEach {
            put(it, 0f)
        }
        put(state.mainWindowState.domain.behaviourManager.listOfBehaviourEntity[0], 1f)
    } }
    TitleColumnCell(title = LocalZhiXingStrings.current.behaviorProportionSettings)
    propertyPortionSetterView(
        title = LocalZhiXingStrings.current.behavior,
        allocation = behaviourProportionTable,
        showName = remember { { if (it is BehaviourEntity) it.name else "" } },
        onValueChange = remember(behaviourProportionTable) { { k, v -> behaviourProportionTable[k] = v } },
        portionTableState = PortionTableState()
    )

    Spacer(modifier = Modifier.height(30.dp))

    ColumnCell(height = 30.dp) {
        // The button gets the same map instances that the setters above edit, not copies of them.
        AddPeopleButtonContent(state, profileProportionTable, behaviourProportionTable).Content()
    }

}
